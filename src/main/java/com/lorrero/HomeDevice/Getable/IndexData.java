/*
 * Top-level summary: the connected devices, the link status and the parent_control flag.
 */
package com.lorrero.HomeDevice.Getable;

public class IndexData {

    public Device[] devices_list;
    public LinkStatus link_status;
    public boolean parent_control;
}
