/*
 * Builds JSON text by hand for a Directory tree and its OSFiles, without a JSON library.
 * directoryBuilder writes a directory's name, flag and date. It then recurses through the file
 * list via fileBuilder and through the sub-directory list via itself, so nesting depth follows
 * tree depth. Only names and file contents pass through escape; the other values are written as
 * the getters return them.
 */
package com.lanvebex.smaexe.station.jaxb;

import java.util.ArrayList;

public class JsonSerializer {

	public static String toJson( Directory o ) {

		return directoryBuilder( o );
	}

	public static String toJson( OSFiles o ){
		return fileBuilder( o ).toString();
	}

	public static String directoryBuilder ( Directory d ){
		StringBuilder newDirectory = new StringBuilder();
		newDirectory.append(
				"{" 	+	"\"name\":\"" 		  	+	escape( d.getName() )	+ "\","		+
				"\"isDirectory\":" 		+	d.isDirectory() 		+ "," 				+	
				"\"lastModified\":\""   + 	d.getLastModified() 	+ "\"," 			+
				"\"fileList\":["
				);	
				ArrayList<OSFiles> fileList = d.getFileList();
				// Commas go only between elements, so an empty list yields [].
				for( int i = 0; i < fileList.size(); i++){
					newDirectory.append( fileBuilder( 	fileList.get( i ) ) );
					if( i < fileList.size()-1 ) newDirectory.append( "," );
				}				
				newDirectory.append( "],\"directoryList\":[");
				ArrayList<Directory> directoryList = d.getDirectoryList();
				for(int i = 0; i < directoryList.size(); i++){
					newDirectory.append( directoryBuilder( 	directoryList.get( i ) ) );
					if( i < directoryList.size() -1 ) newDirectory.append( ",");
			   }
				newDirectory.append( "]}" );								

		return newDirectory.toString();
	}

	private static StringBuilder fileBuilder( OSFiles  f ){
		StringBuilder newFiles = new StringBuilder();
		newFiles.append(
				 "{" 	+	"\"name\":\"" 		  	+	escape( f.getName() )	+ "\","		+				 
				 "\"fileEncoding\":\"" 	+	f.getFileEncoding() 	+ "\","				+
				 "\"fileSize\":"			+   f.getFileSize()		 	+ ","				+
				 "\"isFile\":" 			+	f.isFile()
				 );
		// endPoint is written unquoted, as a JSON number, and is left out when unset.
		if ( f.getEndPt() !=  null)     newFiles.append(",\"endPoint\":" + f.getEndPt() );  
		// The closing quote for this value is not written here. The contents key starts with it,
		// or the final append supplies it when there are no contents.
		newFiles.append( ",\"modified\":\"" 	+   f.getLastModified() 		);
		if ( f.getContents() != null) {
			newFiles.append( "\",\"contents\":\"" );
			newFiles.append( escape( f.getContents() ) );
		}
	    newFiles.append("\"}");
		return newFiles;
	}

	// Escape characters that are not allowed inside a JSON string, in names and contents
	private static String escape( String s ){
		if ( s == null ) return null;
		// Backslashes are doubled first, so the backslashes that later replacements add are not
		// doubled again. For example, a tab becomes backslash followed by t.
		return s.replace("\\", "\\\\").replaceAll("\n", "\\\\n").replaceAll("\t", "\\\\t")
				.replaceAll("\r","\\\\r").replaceAll("\b","\\\\b").replaceAll("\f", "\\\\f").replace("\"", "\\\"");
	}
}
