/*
 * Wraps the array of DDNSData entries; it is null until assigned.
 */
package com.lorrero.HomeDevice.Getable;

public class DDNSStatusData {
   public DDNSData[] ddns;

}
