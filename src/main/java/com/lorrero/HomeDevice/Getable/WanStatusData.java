/*
 * Full state of one WAN entry: the xPON link settings plus its PPP and IP connections, each with
 * its own entry count.
 */
package com.lorrero.HomeDevice.Getable;

public class WanStatusData {
	public int oid;
	public XponLinkConfig xponLinkCfg;
    public int WANPPPConnectionNumberOfEntries;
    public PPPConnection[] pppConns;
    public int WANIPConnectionNumberOfEntries;
    public IpConnection[] ipConns;
}
