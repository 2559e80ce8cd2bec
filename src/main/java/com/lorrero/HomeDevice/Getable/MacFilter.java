/*
 * One MAC filter entry: a MacAddress string tagged by oid.
 */
package com.lorrero.HomeDevice.Getable;

public class MacFilter {
    public int oid;
    public String MacAddress;

}
