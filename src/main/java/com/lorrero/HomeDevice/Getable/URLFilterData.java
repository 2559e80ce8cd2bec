/*
 * URL filter settings: an enable flag, the ExcludeMode string and the URLData entries.
 */
package com.lorrero.HomeDevice.Getable;

public class URLFilterData {
    public boolean Enable;
    public String ExcludeMode;
    public URLData[] urlListObj;

}
