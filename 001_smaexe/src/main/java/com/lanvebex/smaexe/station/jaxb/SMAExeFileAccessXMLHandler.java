/*
 * Marshals a Directory tree, including its OSFiles, to an XML string through JAXB, creating a new
 * JAXBContext and Marshaller on every call.
 */
package com.lanvebex.smaexe.station.jaxb;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class SMAExeFileAccessXMLHandler {

	/**
	 * A JAXBException is thrown on as an IllegalStateException.
	 */
	public static String toXML(Directory rootDirectory, boolean header, boolean formatted) {
		StringWriter sWriter = new StringWriter();
		try {
			// Both classes are listed so that the context binds each of them.
			JAXBContext jaxbContext = JAXBContext.newInstance( Directory.class, OSFiles.class );			
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			// When formatted is true, the output is indented with line breaks.
			jaxbMarshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, formatted );		
			// Omit the XML declaration when no header is wanted
			jaxbMarshaller.setProperty( Marshaller.JAXB_FRAGMENT, !header );				
			jaxbMarshaller.marshal( rootDirectory, sWriter);
		} catch (JAXBException e) {
			System.out.println("I hate you");
			throw new IllegalStateException( e );
		}
		return sWriter.toString();
	}

}
