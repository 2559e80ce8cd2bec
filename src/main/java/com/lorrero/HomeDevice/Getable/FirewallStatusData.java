/*
 * Firewall state: an on/off flag plus a Level string.
 */
package com.lorrero.HomeDevice.Getable;

public class FirewallStatusData {

    public boolean Enable;
    public String Level;

}
