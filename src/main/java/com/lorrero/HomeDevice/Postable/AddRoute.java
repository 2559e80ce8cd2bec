/*
 * Plain holder of five public route strings; masklen stays a string and is never parsed.
 */
package com.lorrero.HomeDevice.Postable;

public class AddRoute {
	public String dstip;
	public String en_route;
	public String gw;
	public String iface;
	public String masklen;

}
