package com.matrixone.apps.domain.util;

import com.matrixone.apps.domain.DomainObject;

import matrix.db.Context;

/**
 * Stand-in for the PLM platform's person helper (not the real platform): the user's Person object
 * is added on first use, modifiable by that user.
 */
public class PersonUtil {

	public static String getPersonObjectID(Context context) throws FrameworkException {
		String scId = "Person." + context.getUser();
		if (DomainObject.physicalIdOf(scId) == null) {
			DomainObject.addObject(scId, "PERSON-" + context.getUser(), "Person", context.getUser());
		}
		return scId;
	}
}
