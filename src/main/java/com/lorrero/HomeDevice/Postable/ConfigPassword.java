/*
 * Plain holder of three strings: pswdNew, pswdOld and pswdMsg.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigPassword {
	public String pswdNew;
	public String pswdOld;
	public String pswdMsg;

}
