/*
 * Plain holder of the hostalias and hostname strings plus an int oid.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigDeviceAlias {
	public String hostalias;
	public String hostname;
	public int oid;

}
