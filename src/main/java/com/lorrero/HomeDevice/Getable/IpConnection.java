/*
 * One IP-based WAN connection, held by WanStatusData in ipConns. Fields it shares with PPP links
 * sit in common_data. This class adds the addressing type, subnet, gateway, MTU values, multicast
 * VLAN and IP mode.
 */
package com.lorrero.HomeDevice.Getable;

public class IpConnection {
    public int oid;
    public String type;
    public ConnectionCommonData common_data;
    public String AddressingType;
    public String SubnetMask;
    public String DefaultGateway;
    public int MaxMTUSize;
    public int FwMark;
    public int InterfaceMtu;
    public int X_CT_COM_MulticastVlan;
    public int X_CT_COM_IPMode;
    public String X_CT_COM_IPv6ConnectionStatus;
}
