package com.lanvebex.vplm.modeler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import matrix.db.Context;

/**
 * Stand-in for the PLM platform's session manager (not the real platform): hands out the contexts
 * that the host's part registered by name.
 */
public class PLMSessionManager {

	private static final PLMSessionManager s_manager = new PLMSessionManager();

	private final Map<String, Context> m_contexts = new ConcurrentHashMap<String, Context>();

	public static PLMSessionManager getPLMSessionManager() {
		return s_manager;
	}

	/**
	 * The host's part: registers a context under a name.
	 */
	public void registerContext(String scName, Context context) {
		m_contexts.put(scName, context);
	}

	public Context pushM1Context(String scName) {
		return m_contexts.get(scName);
	}

	public void popM1Context(String scName) {
	}
}
