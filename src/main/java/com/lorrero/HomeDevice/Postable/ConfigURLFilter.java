/*
 * Plain holder of an int url_config_enable and a string url_exclude_mode, with no logic.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigURLFilter {
	public int url_config_enable;
	public String url_exclude_mode;

}
