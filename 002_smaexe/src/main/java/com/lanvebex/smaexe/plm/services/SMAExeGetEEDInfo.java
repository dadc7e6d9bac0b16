/*
 * Resolves a server name from the first argument and returns that server's EED information as a
 * one-element array, all inside a pushed M1 context.
 */
package com.lanvebex.smaexe.plm.services;

import com.lanvebex.vplm.modeler.PLMSessionManager;
import com.lanvebex.vplm.procQL.JavaInvocationWrapper;

import matrix.db.Context;

public class SMAExeGetEEDInfo extends JavaInvocationWrapper {

	protected Object[] doInvoke(String iContext, Object[] iArgs, boolean[] iOccurrence ) throws Exception {
		Context lContext = PLMSessionManager.getPLMSessionManager().pushM1Context(iContext);
		try {
			String lServerName = (String) iArgs[0];
			// A null, empty or "Dummy" name falls back to the default server; the "Dummy"
			// comparison comes first and is null-tolerant.
			if( "Dummy".equalsIgnoreCase(lServerName) || null == lServerName || lServerName.length() == 0 ) 
			lServerName = SMAExePlmServices.getDefaultServerName(lContext);
			return new Object[] { SMAExePlmServices.getEEDInfo(lContext, lServerName) };
		} 
		catch (Exception e) {
			throw e;
		} finally {
			// Runs on success and on failure, so the pop always matches the push.
			PLMSessionManager.getPLMSessionManager().popM1Context(iContext);
		}
	}
}
