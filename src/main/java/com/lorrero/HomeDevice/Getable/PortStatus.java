/*
 * One port's state: an enable flag and a Status string.
 */
package com.lorrero.HomeDevice.Getable;

public class PortStatus {
     public boolean Enable;
     public String Status;
}
