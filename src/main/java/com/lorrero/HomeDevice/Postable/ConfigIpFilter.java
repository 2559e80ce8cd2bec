package com.lorrero.HomeDevice.Postable;

/**
 * Holds one int field, which defaults to 0 when not set.
 */
public class ConfigIpFilter {
	public int Enable;// enable or disable ip filter
}
