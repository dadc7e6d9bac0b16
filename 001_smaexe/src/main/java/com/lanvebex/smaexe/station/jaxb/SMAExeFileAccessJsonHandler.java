/*
 * Converts between Directory trees and JSON text. Writing is passed on to JsonSerializer. Reading
 * goes through a strict Gson parse, then a hand-written walk rebuilds Directory and OSFiles
 * objects key by key. fromJson and checkJson share parse, so both reject the same malformed input
 * with IllegalArgumentException.
 */
package com.lanvebex.smaexe.station.jaxb;

import java.io.IOException;
import java.io.StringReader;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public class SMAExeFileAccessJsonHandler {
	
	public static String	toJson( Directory d ) {
		return JsonSerializer.toJson( d );
	}
	
	/**
	 * Reads back what toJson( Directory ) writes; throws IllegalArgumentException on text that is
	 * not well-formed JSON.
	 */
	public static Directory fromJson( String JSONString ) 
	{
		return toDirectory( parse( JSONString ).getAsJsonObject() );
	}
	public static String 	toJson( OSFiles f ){
		return JsonSerializer.toJson( f );
	}	
	public static void 		checkJson( String JSONString ){
		// Only validates; the parsed tree is discarded.
		parse( JSONString );
	}

	private static JsonElement parse( String JSONString ){
		try {
			JsonReader reader = new JsonReader( new StringReader( JSONString ) );
			// Strict mode rejects lenient syntax such as comments or unquoted names.
			reader.setStrictness( Strictness.STRICT );
			JsonElement element = new Gson().getAdapter( JsonElement.class ).read( reader );
			// One read stops after the first value, so without this check trailing text such as a
			// second {} would be accepted.
			if ( reader.peek() != JsonToken.END_DOCUMENT ) {
				throw new JsonParseException( "Unexpected text after the JSON value" );
			}
			return element;
		} catch ( IOException | JsonParseException e ) {
			throw new IllegalArgumentException( "Not well-formed JSON: " + e.getMessage(), e );
		}
	}

	private static Directory toDirectory( JsonObject o ){
		Directory d = new Directory();
		d.setName( o.get( "name" ).getAsString() );
		d.setDirectory( o.get( "isDirectory" ).getAsBoolean() );
		d.setLastModified( o.get( "lastModified" ).getAsString() );
		// Each list is rebuilt in array order, so the written order is kept.
		for ( JsonElement f : o.getAsJsonArray( "fileList" ) ) {
			d.getFileList().add( toFile( f.getAsJsonObject() ) );
		}
		for ( JsonElement sub : o.getAsJsonArray( "directoryList" ) ) {
			d.getDirectoryList().add( toDirectory( sub.getAsJsonObject() ) );
		}
		return d;
	}

	private static OSFiles toFile( JsonObject o ){
		OSFiles f = new OSFiles();
		f.setName( o.get( "name" ).getAsString() );
		f.setFileEncoding( o.get( "fileEncoding" ).getAsString() );
		f.setFileSize( o.get( "fileSize" ).getAsLong() );
		f.setFile( o.get( "isFile" ).getAsBoolean() );
		// endPoint and contents are optional, matching the serializer, which omits them when null;
		// every other key read here must be present.
		if ( o.has( "endPoint" ) ) f.setEndPt( o.get( "endPoint" ).getAsInt() );
		// The date is read from "modified", the key the serializer writes.
		f.setLastModified( o.get( "modified" ).getAsString() );
		if ( o.has( "contents" ) ) f.setContents( o.get( "contents" ).getAsString() );
		return f;
	}

}
