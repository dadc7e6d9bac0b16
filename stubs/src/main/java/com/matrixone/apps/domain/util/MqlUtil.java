package com.matrixone.apps.domain.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import matrix.db.Context;

/**
 * Stand-in for the PLM platform's MQL command runner (not the real platform): only the four page
 * commands that 002_smaexe sends, over pages held in memory for this process; $n is args[n-1].
 */
public class MqlUtil {

	private static final Map<String, String> s_pages = new ConcurrentHashMap<String, String>();

	public static String mqlCommand(Context context, String scCommand, boolean qPrivileged, String[] args) throws FrameworkException {
		String scName = args[0];
		switch (scCommand.trim().replaceAll("\\s+", " ")) {
		case "list page $1":
			return s_pages.containsKey(scName) ? scName : "";
		case "add page $1 content $2":
			if (s_pages.putIfAbsent(scName, args[1]) != null) {
				throw new FrameworkException("Page " + scName + " already exists");
			}
			return "";
		case "modify page $1 content $2":
			if (s_pages.replace(scName, args[1]) == null) {
				throw new FrameworkException("Page " + scName + " does not exist");
			}
			return "";
		case "print page $1 select $2 dump":
			if ("content".equals(args[1]) && s_pages.containsKey(scName)) {
				return s_pages.get(scName);
			}
			throw new FrameworkException("Cannot print " + args[1] + " of page " + scName);
		default:
			throw new FrameworkException("Unsupported command: " + scCommand);
		}
	}
}
