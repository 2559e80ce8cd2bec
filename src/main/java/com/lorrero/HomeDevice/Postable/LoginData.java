/*
 * Plain holder of the login name and pswd strings, with no methods.
 */
package com.lorrero.HomeDevice.Postable;

public class LoginData {
	public String name;
	public String pswd;// user password
}
