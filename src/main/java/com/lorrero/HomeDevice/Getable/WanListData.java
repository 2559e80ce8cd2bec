/*
 * Wraps the array of WanOverview summaries; it is null until assigned.
 */
package com.lorrero.HomeDevice.Getable;

public class WanListData {
    public WanOverview[] wan_list;
}
