/*
 * One wireless network's state: an enable flag, a Status string and the SSID.
 */
package com.lorrero.HomeDevice.Getable;

public class WirelessStatus {
	public boolean Enable;
    public String  Status;
	public String SSID;
}
