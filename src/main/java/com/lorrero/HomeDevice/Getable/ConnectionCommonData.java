/*
 * Gathers the settings and state that IP and PPP connections share; IpConnection and PPPConnection
 * each nest one as common_data. It mixes IPv4, IPv6, DNS, NAT and firewall flags with identifiers
 * and counters. It nests IpStatics for traffic totals, and IPV6AddrPrefix and IPV6Address for IPv6
 * details. Every field is public and starts uninitialized, so ints read 0, booleans false and
 * strings and nested objects null until they are assigned.
 */
package com.lorrero.HomeDevice.Getable;

public class ConnectionCommonData {

    public String Name;
    public boolean Enable;
    public String ConnectionType;
    public String PossibleConnectionTypes;
    public String ConnectionStatus;
    public String X_ASB_COM_IfName;
    public int X_ASB_COM_ConnectionId;
    public String X_CT_COM_ServiceList;
    public boolean X_CT_COM_IPv6Enable;
    public boolean X_ASB_COM_IGMPEnabled;
    public boolean X_ASB_COM_MLDEnabled;
    public boolean X_ASB_COM_IPv6PrefixDelegationEnabled;
    /**
     * Nested traffic counters; null until assigned, so check it before reading the counters.
     */
    public IpStatics status;
    public boolean X_ASB_COM_IPv4Enabled;
    public boolean X_ASB_COM_IPv6Enabled;
    public String X_ASB_COM_IPv6ConnStatus;
    public String X_ASB_COM_IPv6AddressingType;
    public int X_ASB_COM_Dhcp6cForAddress;
    public int X_ASB_COM_Dhcp6cPid;
    public String X_ASB_COM_IPv6SitePrefix;
    public String X_ASB_COM_IPv6DNSServers;
    public int X_ASB_COM_LastConnected;
    public String X_CT_COM_LanInterface;
    public int X_ASB_COM_IPv6SitePrefixPltime;
    public int X_ASB_COM_IPv6SitePrefixVltime;
    public String X_ASB_COM_DefaultIPv6Gateway;
    public String X_ASB_COM_ExternalIPv6Address;
    public String DNSServers;
    public boolean X_ASB_COM_FirewallEnabled;
    public boolean DNSEnabled;
    public boolean DNSOverrideAllowed;
    public boolean NATEnabled;
    public boolean X_ASB_COM_FullconeNATEnabled;
    /**
     * This count is stored on its own, and nothing in this class keeps it in step with any list of
     * mappings.
     */
    public int PortMappingNumberOfEntries;
    public String MACAddress;
    public boolean MACAddressOverride;
    public String ExternalIPAddress;
    public int Uptime;
    public int ShapingRate;
    public int ShapingBurstSize;
    public int X_ASB_COM_UnnumberedModel;
    /**
     * Only one prefix and one address are held here, not a list of them.
     */
    public IPV6AddrPrefix ipv6prefix;
    public IPV6Address ipv6addr;
}
