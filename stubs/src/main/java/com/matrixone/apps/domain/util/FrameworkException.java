package com.matrixone.apps.domain.util;

/**
 * Stand-in for the PLM platform's framework exception (not the real platform).
 */
public class FrameworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public FrameworkException(String scMessage) {
		super(scMessage);
	}
}
