/*
 * Link overview: GPON byte totals and port state, plus the state of each LAN port and each
 * wireless network.
 */
package com.lorrero.HomeDevice.Getable;

public class LinkStatus {
    public GponSpeed gpon_speed;
    public PortStatus gpon_status;
    public PortStatus[] lan_status;
    public WirelessStatus[] wireless_status;
}
