/*
 * MAC filter settings: an enable flag, the ExcludeMode string and the list of MacFilter entries.
 */
package com.lorrero.HomeDevice.Getable;

public class MacFilterStatusData {
    public boolean Enable;
    public String ExcludeMode;

    public MacFilter[] mac_filter_list;


}
