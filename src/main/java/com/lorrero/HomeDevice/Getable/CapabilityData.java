/*
 * Describes one capability: its CGI, Format and Method strings and whether it is enabled.
 */
package com.lorrero.HomeDevice.Getable;

public class CapabilityData {
    public String CGI;
    public String Capability;
    public boolean Enable;
    public String Format;
    public String Method;

}
