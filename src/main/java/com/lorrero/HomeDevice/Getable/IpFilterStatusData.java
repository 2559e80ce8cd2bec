/*
 * Master enable flag for IP filtering, plus its list of IpBlackFilter rules.
 */
package com.lorrero.HomeDevice.Getable;

public class IpFilterStatusData {
    public boolean Enable;
    public IpBlackFilter[] ip_black_filter_list;
}
