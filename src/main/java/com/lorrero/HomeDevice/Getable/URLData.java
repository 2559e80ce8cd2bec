/*
 * One URL filter entry: UrlAddress and PortNumber, tagged by oid.
 */
package com.lorrero.HomeDevice.Getable;

public class URLData {
    public int oid;
    public String UrlAddress;
    public int PortNumber;
}
