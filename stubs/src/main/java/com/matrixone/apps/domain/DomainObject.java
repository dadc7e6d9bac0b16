package com.matrixone.apps.domain;

import com.matrixone.apps.domain.util.FrameworkException;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import matrix.db.Access;
import matrix.db.Context;

/**
 * Stand-in for the PLM platform's business objects (not the real platform): objects held in
 * memory for this process, each with an id, a physical id, a type and the users who may modify it.
 */
public class DomainObject {

	private static final Map<String, DomainObject> s_objects = new ConcurrentHashMap<String, DomainObject>();

	private final String m_scId;
	private final String m_scPhysicalId;
	private final String m_scType;
	private final Set<String> m_modifiers;

	private DomainObject(String scId, String scPhysicalId, String scType, Set<String> modifiers) {
		this.m_scId = scId;
		this.m_scPhysicalId = scPhysicalId;
		this.m_scType = scType;
		this.m_modifiers = modifiers;
	}

	/**
	 * The host's part: adds (or replaces) an object that the given users may modify.
	 */
	public static void addObject(String scId, String scPhysicalId, String scType, String... modifiers) {
		s_objects.put(scId, new DomainObject(scId, scPhysicalId, scType, new HashSet<String>(Arrays.asList(modifiers))));
	}

	/**
	 * Finds an object by its id or its physical id.
	 */
	public static DomainObject newInstance(Context context, String scId) throws FrameworkException {
		DomainObject found = s_objects.get(scId);
		if (found == null) {
			for (DomainObject object : s_objects.values()) {
				if (object.m_scPhysicalId.equals(scId)) {
					found = object;
				}
			}
		}
		if (found == null) {
			throw new FrameworkException("No business object with id " + scId);
		}
		return found;
	}

	/**
	 * The physical id of the object whose id that is, or null.
	 */
	public static String physicalIdOf(String scId) {
		DomainObject object = s_objects.get(scId);
		return object == null ? null : object.m_scPhysicalId;
	}

	public String getInfo(Context context, String scSelect) throws FrameworkException {
		if ("type".equals(scSelect)) {
			return m_scType;
		}
		if ("physicalid".equals(scSelect)) {
			return m_scPhysicalId;
		}
		throw new FrameworkException("Unknown select " + scSelect);
	}

	public Access getAccessMask(Context context) {
		return new Access(m_modifiers.contains(context.getUser()));
	}

	public String getObjectId(Context context) {
		return m_scId;
	}
}
