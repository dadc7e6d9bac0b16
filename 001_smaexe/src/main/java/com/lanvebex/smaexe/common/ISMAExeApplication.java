/*
 * Exposes an application's name, version, executable path and working directory, each as a string.
 */
package com.lanvebex.smaexe.common;

public interface ISMAExeApplication
{
    public String getName();
    public String getVersion();
    public String getExecPath();
    public String getWorkingDirectory();
}
