/*
 * Plain holder of Wi-Fi settings as public fields, with no methods or validation. Values such as
 * isReboot, wl_channel and wl_power are ints, while wl_enable, the radius ports and the keys stay
 * strings, so callers must fill each field with its declared type.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigWiFi {
	public int isReboot;
	public int port_mode;
	public String radius_port;
	public String radius_port2;
	public String radius_pwd;
	public String radius_pwd2;
	public String radius_ser;
	public String radius_ser2;
	public String wepKey1;
	public String wepKeyBit;
	public String wl_Iso;
	public int wl_NChannelwidth;
	public int wl_broad;
	public int wl_channel;
	public int wl_en;
	public String wl_enable;
	public String wl_encryptmode;
	public int wl_id;
	public String wl_mac;
	public String wl_mode;
	public int wl_power;
	public String wl_ssid;
	public String wl_weptype;
	public String wl_wpaver;
	public int wl_wps;
	public String wl_wpsmode;
	public String wpaKey;
	public String wpaenc;
	
}
