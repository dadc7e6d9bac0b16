package com.matrixone.apps.domain.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import matrix.db.Context;

/**
 * Stand-in for the PLM platform's object cache (not the real platform): objects by key, in memory
 * for this process.
 */
public class CacheUtil {

	private static final Map<String, Object> s_cache = new ConcurrentHashMap<String, Object>();

	public static Object getCacheObject(Context context, String scKey) {
		return s_cache.get(scKey);
	}

	public static void setCacheObject(Context context, String scKey, Object value) {
		s_cache.put(scKey, value);
	}
}
