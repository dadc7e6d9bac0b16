/*
 * Builds an authentication ticket from parallel key and value arrays and returns it as a
 * one-element array. An optional server name can ride on the value array as one extra value. The
 * M1 context pushed first is popped either on the early return or in the finally block.
 */
package com.lanvebex.smaexe.plm.services;

import com.lanvebex.vplm.modeler.PLMSessionManager;
import com.lanvebex.vplm.procQL.JavaInvocationWrapper;

import java.util.Arrays;

import matrix.db.Context;

public class SMAExeGetTicket extends JavaInvocationWrapper {

	protected Object[] doInvoke(String iContext, Object[] iArgs, boolean[] iOccurrence ) throws Exception {
		
		Context lContext = PLMSessionManager.getPLMSessionManager().pushM1Context(iContext);
		
		if( iArgs == null || iArgs.length == 0) {
			PLMSessionManager.getPLMSessionManager().popM1Context(iContext);
			return null;
		}
			
		Object[] lKeyObjects = (Object[])iArgs[0];
		// Copies into a String[]; an element that is not a String makes this throw
		// ArrayStoreException.
		String lKeys[] = Arrays.copyOf(lKeyObjects, lKeyObjects.length, String[].class);
		String lValues[] = (String[])iArgs[1];
		String lAuthString = null;
		String lServerName = "";
	
		// an extra trailing value carries the server name
		if (lValues.length == lKeys.length + 1){
			lServerName = lValues[lKeys.length];
			String[] lValuesBis = new String[lKeys.length];
			for (int i = 0; i < lKeys.length; i++)
			{
				lValuesBis[i] = lValues[i];
				}
			lValues = lValuesBis;
		}
		
		try {
			if( "Dummy".equalsIgnoreCase(lServerName) || null == lServerName || lServerName.length() == 0 ) 
				lServerName = SMAExePlmServices.getDefaultServerName(lContext);
			lAuthString = SMAExePlmServices.getTicketWithPLMKeys(lKeys, lValues, lContext, lServerName);
		} catch (Exception e) {
			throw e;
		} finally {
			PLMSessionManager.getPLMSessionManager().popM1Context(iContext);
		}
		return new Object[] {lAuthString};
	}
}
