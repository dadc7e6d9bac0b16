package com.lanvebex.vplm.data.service;

import com.matrixone.apps.domain.DomainObject;

/**
 * Stand-in for the PLM platform's id analyser (not the real platform), over the in-memory objects.
 */
public class PLMIDAnalyser {

	/**
	 * The physical id of the object whose id that is, null when no object has that id.
	 */
	public static String getPhysicalID(String scId) {
		return DomainObject.physicalIdOf(scId);
	}
}
