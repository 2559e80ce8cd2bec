/*
 * Wraps an array of DMZData entries; it is null until assigned.
 */
package com.lorrero.HomeDevice.Getable;

public class DMZListData {
	public DMZData[] dmz;
}
