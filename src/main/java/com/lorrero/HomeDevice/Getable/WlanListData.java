/*
 * Wraps the array of WlanOverView summaries; it is null until assigned.
 */
package com.lorrero.HomeDevice.Getable;

public class WlanListData {

	public WlanOverView[] wlan_list;
}
