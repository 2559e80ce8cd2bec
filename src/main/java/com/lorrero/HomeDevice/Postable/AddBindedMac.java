/*
 * Plain data holder with the public string fields bindmac and bindip, and no methods.
 */
package com.lorrero.HomeDevice.Postable;

public class AddBindedMac {
	public String bindmac;
	public String bindip;
}
