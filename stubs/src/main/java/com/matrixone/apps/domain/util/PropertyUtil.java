package com.matrixone.apps.domain.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import matrix.db.Context;

/**
 * Stand-in for the PLM platform's admin properties (not the real platform): values by key, in
 * memory for this process.
 */
public class PropertyUtil {

	private static final Map<String, String> s_properties = new ConcurrentHashMap<String, String>();

	public static String getAdminProperty(Context context, String scAdminType, String scAdminName, String scKey) {
		return s_properties.get(scKey);
	}

	public static void setAdminProperty(Context context, String scAdminType, String scAdminName, String scKey, String scValue) {
		s_properties.put(scKey, scValue);
	}
}
