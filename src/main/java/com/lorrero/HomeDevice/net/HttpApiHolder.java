/*
 * Holds a single JniHttpApi, created when the class loads, and shares it through getInstance.
 */
package com.lorrero.HomeDevice.net;

public class HttpApiHolder {
	
	private static HttpApi instance = new JniHttpApi();
	
	public static HttpApi getInstance() {
		return instance;
	}
}
