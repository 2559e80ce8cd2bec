/*
 * Plain holder of seven public DDNS strings, with no methods or validation.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigDDNS {
	public String domain;
	public String enable;
	public String ifname;
	public String provider;
	public String ddnsusername;
	public String ddnsuserpswd;
	public String ddnsswd;
}
