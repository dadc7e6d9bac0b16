package com.lanvebex.smaexe.station.jaxb;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A directory of a listing: its files and subdirectories. Serialized as XML element "Directory",
 * and to JSON by JsonSerializer.
 */
@XmlRootElement( name="Directory" )
public class Directory {

	private String 	name;
	private boolean isDirectory;
	private String	modified;
	private ArrayList<OSFiles>		fileList		= new ArrayList<OSFiles>();
	private ArrayList<Directory>	directoryList	= new ArrayList<Directory>();

	public Directory(){
		super();
	}

	/**
	 * Always marks the entry as a directory; files and subdirectories are added to the live lists.
	 */
	public Directory( String name, String lastMod ){
		super();
		this.setName( name );
		this.setLastModified( lastMod );
		this.setDirectory( true );
	}

	@XmlAttribute( name="isDirectory" )
	public boolean isDirectory(){
		return isDirectory;
	}
	// Returns the directory path
	@XmlAttribute( name="Path" )
	public String getName() {
		return name;
	}
	// Returns the last modified date
	@XmlElement( name="lastModified")
	public String getLastModified(){
		return modified;
	}
	// Returns the live list of files
	@XmlElement( name="File" )
	public ArrayList<OSFiles> getFileList(){
		return fileList;
	}
	// Returns the live list of subdirectories
	@XmlElement( name="Directory" )
	public ArrayList<Directory> getDirectoryList(){
		return directoryList;
	}
	public void setName( String directory ){
		this.name = directory;
	}
	//	Sets the last modified date
	public void setLastModified( String lastModified){
		this.modified = lastModified;
	}
	public void setDirectory( boolean isDirectory ){
		this.isDirectory = isDirectory;
	}
}
