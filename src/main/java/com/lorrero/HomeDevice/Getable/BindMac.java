/*
 * Holds one binding entry: the Chaddr and Yiaddr strings plus an integer oid.
 */
package com.lorrero.HomeDevice.Getable;

public class BindMac {
    public String Chaddr;
    public String Yiaddr;
    public int oid;

}
