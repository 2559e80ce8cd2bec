/*
 * Plain holder with a single public int oid field.
 */
package com.lorrero.HomeDevice.Postable;

public class DelDomainToDomain {
	public int oid;
}
