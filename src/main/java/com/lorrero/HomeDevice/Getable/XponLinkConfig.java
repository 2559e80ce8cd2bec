/*
 * xPON link settings: an enable flag, plus Mode and the VLAN ID and 802.1p marks as ints.
 */
package com.lorrero.HomeDevice.Getable;

public class XponLinkConfig {

	public boolean Enable;
	public int Mode;
	public int VLANIDMark;
	public int P_802_1pMark;
}
