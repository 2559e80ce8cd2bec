/*
 * Builds a ConfigWiFi request from a WLAN status record by copying each setting across. Boolean
 * flags are converted with BooleanUtil, and the encryption mode string comes from WlanSecurity.
 */
package com.lorrero.HomeDevice.network;

import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.net.BooleanUtil;

public class WifiConfigBuilder {
	public static ConfigWiFi buildConfigWiFi(WlanStatusData wlan) {
		ConfigWiFi cw = new ConfigWiFi();
		
		// A null record yields a ConfigWiFi left with its constructor defaults instead of an
		// exception.
		if (wlan != null) {
			cw.wl_id = wlan.oid;
			// wl_enable takes BooleanUtil's on/off form, while wl_en, wl_broad and wl_wps take its
			// integer form.
			cw.wl_enable = BooleanUtil.toOnOff(wlan.X_CT_COM_APModuleEnable);
			cw.wl_mode = wlan.Standard;
			cw.wl_channel = wlan.Channel;
			cw.wl_power = wlan.X_ASB_COM_Powerlevel;
			// wl_mac here and wl_Iso below are always sent empty, and isReboot is always 0,
			// whatever the record holds.
			cw.wl_mac = "";
			cw.wl_ssid = wlan.SSID;
			cw.wl_en = BooleanUtil.toInt(wlan.Enable);
			cw.wl_broad = BooleanUtil.toInt(wlan.X_CT_COM_SSIDHide);
			cw.wl_encryptmode = new WlanSecurity(wlan).toString();
			cw.wl_weptype = wlan.BasicAuthenticationMode;
			cw.wepKeyBit = wlan.WEPEncryptionLevel;
			cw.wepKey1 = wlan.WEPKey;
			cw.wl_wpaver = wlan.BeaconType;
			cw.wpaenc = wlan.WPAEncryptionModes;

			cw.wl_Iso = "";
			cw.wl_wps = BooleanUtil.toInt(wlan.WPSEnable);
			cw.wl_wpsmode = wlan.WPSMode;
			cw.radius_ser = wlan.radiusServerIp;
			cw.radius_port = wlan.radiusPort;
			cw.radius_ser2 = wlan.X_ASB_COM_radiusServerIp2;
			cw.radius_port2 = wlan.X_ASB_COM_radiusPort2;
			cw.radius_pwd = wlan.radiusPassword;
			cw.radius_pwd2 = wlan.X_ASB_COM_radiusPassword2;
			cw.wpaKey = wlan.PreSharedKey;
			cw.wl_NChannelwidth = wlan.X_CT_COM_ChannelWidth;
			cw.port_mode = wlan.X_ASB_COM_routeMode;
			cw.isReboot = 0;
			
		}
		
		return cw;
	}
}
