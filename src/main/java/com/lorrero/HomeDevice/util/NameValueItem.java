/*
 * Name and value pair, fixed at construction, with an optional extra that can be changed later.
 * toString returns the value, so a widget that renders items through toString shows the value.
 */
package com.lorrero.HomeDevice.util;

public class NameValueItem {

	private String name;
	
	private String value;

	/**
	 * Stays null when the two-argument constructor is used and setExtra is never called.
	 */
	private String extra;

	public NameValueItem(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public NameValueItem(String name, String value, String extra) {
		this.name = name;
		this.value = value;
		this.extra = extra;
	}

	public String getName() {
		return name;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getValue() {
		return value;
	}

	public String getExtra() {
		return extra;
	}
	
	@Override
	public String toString() {
		return value;
	}
}
