/*
 * One IPv6 prefix with Alias, Origin and ChildPrefixBits, all held as strings.
 */
package com.lorrero.HomeDevice.Getable;

public class IPV6AddrPrefix {
    public String Alias;
    public String Prefix;
    public String Origin;
    public String ChildPrefixBits;
}
