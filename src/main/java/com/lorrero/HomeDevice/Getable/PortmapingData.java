/*
 * Groups an array of PortmapsData mappings under one oid.
 */
package com.lorrero.HomeDevice.Getable;

public class PortmapingData {
   public int oid;
   public PortmapsData[] portmaps;
}
