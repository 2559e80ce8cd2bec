/*
 * Plain holder of an int dos_protection_enable and a string firewall_level, with no logic.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigFireWall {
	public int dos_protection_enable;
	public String firewall_level;
}
