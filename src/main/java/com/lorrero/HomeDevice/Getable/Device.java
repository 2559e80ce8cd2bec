/*
 * Describes one host as listed in IndexData.devices_list: names, IP and MAC addresses, address
 * source, interface type and whether it is active.
 */
package com.lorrero.HomeDevice.Getable;

public class Device {
    public String HostName;
    public String Alias;
    public boolean Active;
    public String IPAddress;
    public String AddressSource;
    public String MACAddress;
    public String InterfaceType;
    public int oid;
}
