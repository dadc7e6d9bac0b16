package com.lanvebex.smaexe.station.jaxb;

/**
 * Thin facade; each toJson delegates unchanged to JsonSerializer.
 */
public class SMAExeFileAccessJsonHandler {
	
	public static String	toJson( Directory d ) {
		return JsonSerializer.toJson( d );
	}
	
	public static Directory fromJson( String JSONSring ) 
	{
		return new Directory();
	}
	public static String 	toJson( OSFiles f ){
		return JsonSerializer.toJson( f );
	}	
	public static void 		checkJson( String JSONString ){
	}

}
