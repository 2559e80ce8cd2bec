/*
 * One DMZ entry: an enable flag and the InternalClient string, tagged by oid.
 */
package com.lorrero.HomeDevice.Getable;

public class DMZData {
   public int oid;
   public boolean Enable ;
   public String InternalClient;
}
