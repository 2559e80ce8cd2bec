package com.lorrero.HomeDevice.Postable;

/**
 * Enable is an int, while the other two fields are strings.
 */
public class ConfigMacFilter {
	public String excludeMode;
	// include or exclude
	public int Enable;
	// enable the mac filter
	public String mac_address;
	// the mac address of the filter 
}
