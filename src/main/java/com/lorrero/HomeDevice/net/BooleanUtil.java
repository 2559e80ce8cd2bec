/*
 * Converts a boolean to the integer 1 or 0, or to the text "on" or "off".
 */
package com.lorrero.HomeDevice.net;

public class BooleanUtil {

	public static int toInt(boolean value) {
		return value ? 1 : 0;
	}
	
	public static String toOnOff(boolean on) {
		return on ? "on" : "off";
	}
}
