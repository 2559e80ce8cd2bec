/*
 * Maps a MAC address's vendor prefix to a drawable icon, and falls back to the unknown-vendor icon
 * when the prefix is not in the map.
 */
package com.lorrero.HomeDevice.network;

import android.annotation.SuppressLint;

import com.lorrero.HomeDevice.R;

import java.util.HashMap;

public class VendorIconLookup {
	@SuppressLint("UseSparseArrays")
	private static final HashMap vendorByMac = new VendorIconMap();

	public static int lookupVendorIcon(String mac) {
		// The first eight characters, with colons removed, are parsed as hex: "00:1A:2B:..." gives
		// 0x001A2B = 6699. A shorter string or non-hex text throws.
		Integer key = Integer.valueOf(mac.substring(0, 8).replaceAll(":", ""), 16);
		Integer icon = (Integer)vendorByMac.get(key);
		if (icon == null) {
			icon = R.drawable.vendor_unknow;
		}

		return icon.intValue();
	}
}
