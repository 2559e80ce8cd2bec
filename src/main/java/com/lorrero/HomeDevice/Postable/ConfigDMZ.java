/*
 * Plain holder of four public strings for DMZ settings, with no methods.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigDMZ {
	public String dmzAddr;
	public String dmzEnable;
	public String servername;
	public String wanif;
}
