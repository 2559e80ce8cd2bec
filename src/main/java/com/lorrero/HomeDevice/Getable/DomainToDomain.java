/*
 * Pairs SdomainName with DdomainName as one mapping, tagged by oid.
 */
package com.lorrero.HomeDevice.Getable;

public class DomainToDomain {
    public String SdomainName;
    public String DdomainName;
    public int oid;

}
