/*
 * Plain holder of eight SNTP strings; interval and time are kept as strings, not numbers.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigSNTP {
	public String interval;
	public String ntpEnabled;
	public String ntpServer1;
	public String ntpServer2;
	public String ntpServerOther1;
	public String ntpServerOther2;
	public String time;
	public String timezone;
}
