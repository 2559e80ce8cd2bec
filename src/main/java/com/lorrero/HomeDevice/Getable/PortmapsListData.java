/*
 * Top-level wrapper: an array of PortmapingData groups, null until assigned.
 */
package com.lorrero.HomeDevice.Getable;

public class PortmapsListData {

	public PortmapingData[] port_mappings;
}
