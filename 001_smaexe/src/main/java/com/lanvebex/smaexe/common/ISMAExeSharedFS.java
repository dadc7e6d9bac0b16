/*
 * Describes a shared file system through three strings: its name, a description and its path.
 */
package com.lanvebex.smaexe.common;

public interface ISMAExeSharedFS {
	
	public String getName();
	public String getDescription();
	public String getPath();

}
