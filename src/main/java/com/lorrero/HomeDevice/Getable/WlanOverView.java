/*
 * Short wireless entry: oid, SSID, Type and an enable flag.
 */
package com.lorrero.HomeDevice.Getable;

public class WlanOverView {
	public int oid;
    public String SSID;
    public String Type;
    public boolean Enable;
}
