/*
 * Plain holder of two strings, id and wanType, with no methods.
 */
package com.lorrero.HomeDevice.Postable;

public class DelPortForwarding {
	public String id;
	public String wanType;
}
