package com.lorrero.HomeDevice.Postable;

/**
 * Single field holder; AluUtils.isMacAddress can check the format beforehand.
 */
public class AddMacFilter {
	public String mac_address;
	//the mac address of the filter 
}
