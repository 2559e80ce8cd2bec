/*
 * Combines the static bindings (bind_mac) with the DHCP server settings (dhcp_status).
 */
package com.lorrero.HomeDevice.Getable;

public class DhcpV4ServerStatusData {
	 public BindMac[] bind_mac;
	 public DhcpV4Server dhcp_status;
}
