package com.lorrero.HomeDevice.Postable;

/**
 * Both fields are strings, and nothing here checks that domainAddr is an address.
 */
public class AddDomainToIp {
	public String domainName;// domain name
	public String domainAddr;// the mapping ip address
}
