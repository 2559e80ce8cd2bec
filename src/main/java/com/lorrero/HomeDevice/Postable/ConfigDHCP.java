/*
 * Plain holder of DHCP settings; dhcpLeasedTime is an int and the rest are strings.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigDHCP {
	public String dhcpEnable;
	public String dhcpEthEnd;
	public String dhcpEthStart;
	public int dhcpLeasedTime;
	public String ethIpAddress;
	public String ethSubnetMask;

}
