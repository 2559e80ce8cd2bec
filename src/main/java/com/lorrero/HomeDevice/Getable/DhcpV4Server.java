/*
 * Holds the DHCPv4 server configuration: the main pool range, subnet, DNS, routers, domain and
 * lease settings, relay settings and reserved or allowed addresses. It also holds a separate
 * enable flag and min/max address pair for each of four device groups (camera, phone, STB,
 * computer). DhcpV4ServerStatusData pairs it with the BindMac list.
 */
package com.lorrero.HomeDevice.Getable;

public class DhcpV4Server {

    public boolean DHCPServerEnable;
    public String MinAddress;
    public String MaxAddress;
    public String SubnetMask;
    public String DNSServers;
    public String DomainName;
    public String IPRouters;
    /**
     * Reserved and allowed addresses are each a single string, not an array.
     */
    public String ReservedAddresses;
    public String AllowedMACAddresses;
    /**
     * The lease time is a plain int, and this class does not fix its unit.
     */
    public int DHCPLeaseTime;
    public String X_ASB_COM_DhcpRelayServer;
    public String AssociatedConnection;
    public boolean X_CT_COM_Camera_DHCPServerEnable;
    public boolean X_CT_COM_Phone_DHCPServerEnable;
    public boolean X_CT_COM_STB_DHCPServerEnable;
    /**
     * This flag is named ServerEnable, while the other three group flags use DHCPServerEnable, so
     * any code that builds these field names from a group name must handle it separately.
     */
    public boolean X_CT_COM_Computer_ServerEnable;
    public String X_CT_COM_Camera_MinAddress;
    public String X_CT_COM_Phone_MinAddress;
    public String X_CT_COM_STB_MinAddress;
    public String X_CT_COM_Computer_MinAddress;
    public String X_CT_COM_Camera_MaxAddress;
    public String X_CT_COM_Phone_MaxAddress;
    public String X_CT_COM_STB_MaxAddress;
    public String X_CT_COM_Computer_MaxAddress;
    public String UseAllocatedWAN;
    public int IPInterfaceNumberOfEntries;
    public String IPInterfaceIPAddress;
    public String IPInterfaceSubnetMask;
    public boolean DHCPServerConfigurable;
    /**
     * The relay setting is an int, while the server switch above is a boolean.
     */
    public int DHCPRelay;
    public String X_ASB_COM_CT_Phone;
    public String X_ASB_COM_CT_STB;
    public String X_ASB_COM_CT_Camera;
    public String PassthroughMACAddress;
    public int PassthroughLease;
}
