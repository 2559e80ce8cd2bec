/*
 * Turns a WLAN status into one security mode string and calls the matching SecurityModeVisitor
 * method. WPA, 11i and WPAand11i beacons using PSK or EAP authentication become Private or
 * Enterprise; every other case falls back to BasicEncryptionModes.
 */
package com.lorrero.HomeDevice.network;

import com.lorrero.HomeDevice.Getable.WlanStatusData;

public class WlanSecurity {
	
	public static String[] modeNames = {
		"None", 
		"WEPEncryption", 
		"Private", 
		"Enterprise"};
	
	private String mode;

	public WlanSecurity(WlanStatusData wlanStatus) {
		mode = resolveMode(wlanStatus);
	}

	public WlanSecurity(String mode) {
		this.mode = mode;
	}
	
	private boolean isWpaBeacon(WlanStatusData wlanStatus) {
		return wlanStatus.BeaconType.equals("WPA") || 
			wlanStatus.BeaconType.equals("11i") ||
			wlanStatus.BeaconType.equals("WPAand11i");
	}
	
	private String resolveMode(WlanStatusData wlanStatus) {
		if (isWpaBeacon(wlanStatus)) {
			if (wlanStatus.WPAAuthenticationMode.equals("PSKAuthentication")) {
				return "Private";
			} else if (wlanStatus.WPAAuthenticationMode.equals("EAPAuthentication")) {
				return "Enterprise";
			}
		}
		// This branch is also reached for WPA beacons with any other authentication mode.
		return wlanStatus.BasicEncryptionModes;
	}
	
	/**
	 * A mode outside the four in modeNames calls no visitor method at all.
	 */
	public void accept(SecurityModeVisitor visitor) {
		if (mode.equals("None")) {
			visitor.visitNone();
		} else if (mode.equals("WEPEncryption")) {
			visitor.visitWep();
		} else if (mode.equals("Private")) {
			visitor.visitPrivate();
		} else if (mode.equals("Enterprise")) {
			visitor.visitEnterprise();
		}
	}
	
	@Override
	public String toString() {
		return mode;
	}
}
