/*
 * Pairs a domainName with its domainAddr as one mapping, tagged by oid.
 */
package com.lorrero.HomeDevice.Getable;

public class DomainToIp {
    public String domainAddr;
    public String domainName;
    public int oid;
}
