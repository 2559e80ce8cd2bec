/*
 * Reads the Wi-Fi MAC from the current connection info and compares it ignoring case, so upper-
 * and lower-case hex forms of one address match, and a null mac never matches.
 */
package com.lorrero.HomeDevice.network;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Tells whether a MAC address is this phone's own Wi-Fi MAC.
 */
public class LocalDeviceChecker {

	public static String getMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	public static boolean isLocalDevice(String mac, Context context) {
		return getMacAddress(context).equalsIgnoreCase(mac);
	}
}
