/*
 * Holds one DDNS entry: provider, login, domain name, interface and an on/off flag, tagged by oid.
 */
package com.lorrero.HomeDevice.Getable;

public class DDNSData {
    public int oid;
    public boolean Enable;
    public String ProviderName;
    public String UserName;
    public String Password;
    public String FullyQualifiedDomainName;
    public String IfName;

}
