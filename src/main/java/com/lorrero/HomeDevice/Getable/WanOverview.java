/*
 * Short WAN entry: oid, type and Name, without the full connection detail.
 */
package com.lorrero.HomeDevice.Getable;

public class WanOverview {
    
	public int oid;
	public String type;
    public String Name;
}
