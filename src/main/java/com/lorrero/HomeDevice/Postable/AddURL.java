/*
 * Plain holder that pairs a url_address string with an int port_num.
 */
package com.lorrero.HomeDevice.Postable;

public class AddURL {
	public String url_address;
	public int port_num;

}
