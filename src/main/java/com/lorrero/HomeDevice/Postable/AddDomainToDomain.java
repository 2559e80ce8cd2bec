/*
 * Plain data holder with the public strings newdomain and origindomain, and no methods or checks.
 */
package com.lorrero.HomeDevice.Postable;

public class AddDomainToDomain {
	public String newdomain;
	public String origindomain;
}
