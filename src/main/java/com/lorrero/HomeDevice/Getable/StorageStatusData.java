/*
 * FTP and Telnet service settings: an enable value, a port and a login for each. FtpEnable is a
 * boolean, while TelnetEnable is an int.
 */
package com.lorrero.HomeDevice.Getable;

public class StorageStatusData {
    public boolean FtpEnable;
    public int FtpPort;
    public String FtpUserName;
    public String FtpPassword;
    public int TelnetEnable;
    public int TelnetPort;
    public String TelnetUserName;
    public String TelnetPassword;

}
