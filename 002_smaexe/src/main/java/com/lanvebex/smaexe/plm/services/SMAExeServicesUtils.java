/*
 * Provides XML output helpers that write into one reusable StringWriter per thread. getXMLWriter
 * clears that buffer and wraps it, the caller writes, then reads the text back through
 * getStringWriter on the same thread.
 */
package com.lanvebex.smaexe.plm.services;

import java.io.StringWriter;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public final class SMAExeServicesUtils {
	private static ThreadLocal<StringWriter> scWriter;
	
	static {
		scWriter = ThreadLocal.withInitial(() -> new StringWriter(512));
	}

	public static XMLStreamWriter getXMLWriter() {
		XMLStreamWriter lWriter = null;
		// Clearing here discards any text an earlier writer on this thread left in the buffer.
		scWriter.get().getBuffer().setLength(0); //reuse this thread's StringWriter
		try {
			// Returns null if the factory cannot create the writer, since the exception is
			// swallowed.
			lWriter = XMLOutputFactory.newInstance().createXMLStreamWriter(scWriter.get());
		} catch (XMLStreamException e) {}
		return lWriter;
	}

	public static StringWriter getStringWriter() {		
		return scWriter.get();
	}

	public static void writeAttribute(XMLStreamWriter iWriter, String iName, String iValue) {
		// A null writer, or an attribute with a null or empty name or value, is skipped silently.
		if( iWriter == null ) return;
		if( valid(iName) && valid(iValue) )
			try {
				iWriter.writeAttribute(iName, iValue);
			} catch (XMLStreamException e) {}
	}

	public static boolean valid(String iValue) {
		return iValue != null && iValue.length() > 0;
	}
}
