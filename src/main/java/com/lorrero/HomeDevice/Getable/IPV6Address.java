/*
 * One IPv6 address; it has the same string fields as IPV6AddrPrefix, with IPAddress in place of
 * Prefix.
 */
package com.lorrero.HomeDevice.Getable;

public class IPV6Address {
    public String Alias;
    public String IPAddress;
    public String Origin;
    public String ChildPrefixBits;
}
