/*
 * Plain holder whose oid is a String, unlike the int oid of the other Del classes.
 */
package com.lorrero.HomeDevice.Postable;

public class DelIpFilter {
	public String oid;
}
