/*
 * Holds one file's metadata and, optionally, its contents and endpoint, for both JAXB binding and
 * the hand-written JSON code. JAXB reads the annotated getters, so XML names come from the
 * annotations rather than the fields. The no-argument constructor leaves contents and endPoint
 * null, which makes the JSON writer omit them.
 */
package com.lanvebex.smaexe.station.jaxb;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement( name="File" )
public class OSFiles {
	
	private String 	name;
	private String  fileEncoding;
	private long  	fileSize;
	private boolean isFile;
	private String	modified;
	private String  contents;
	private String	endPoint;

	public OSFiles(){
		super();
	}
	
	/**
	 * Marks the object as a file; contents and endPoint stay null.
	 */
	public OSFiles( String name, String fileEncoding, long filesize, String lastMod ){
		super();
		this.setName( name );
		this.setFileEncoding( fileEncoding );
		this.setFileSize( filesize );
		this.setLastModified( lastMod );
		this.setFile( true );			
	}

	@XmlAttribute( name="isFile" )
	public boolean isFile(){
		return isFile;
	}
	// Returns the file path
	@XmlAttribute( name="Path" )
	public String getName() {
		return name;
	}
	// Returns the file encoding
	@XmlElement( name="fileEncoding")
	public String getFileEncoding(){
		return fileEncoding;
	}
	// Returns the file Size;
	@XmlElement( name="fileSize")
	public long getFileSize(){
		return fileSize;
	}
	// Returns the last modified date
	@XmlElement( name="lastModified")
	public String getLastModified(){
		// This value goes to XML as lastModified, but to JSON under the key modified.
		return modified;
	}
	// Returns the file contents
	@XmlElement( name="contents" )
	public String getContents(){
		return contents;
	}
	/**
	 * endPoint is stored as a string, and setEndPt converts an int into it, so 42 becomes "42".
	 */
	@XmlElement( name="endPoint")
	public String getEndPt(){
		return endPoint;
	}
	public void setName( String file ){
		this.name = file;
	}
	//	Sets the file encoding
	public void setFileEncoding( String encoding){
		this.fileEncoding = encoding;
	}
	//	Sets the filesize 
	public void setFileSize(long size){
		this.fileSize = size;
	}
	//	Sets the last modified date
	public void setLastModified( String lastModified){
		this.modified = lastModified;
	}
	public void setFile( boolean isFile ){
		this.isFile = isFile;
	}
	public void setContents(String contents){
		this.contents = contents;
	}
	public void setEndPt( int endPt ){
		this.endPoint = Integer.toString( endPt );
	}
}
