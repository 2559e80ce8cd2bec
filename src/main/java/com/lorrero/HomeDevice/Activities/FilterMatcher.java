/*
 * Holds an interface, source IP, app name and port range, and tests whether an existing
 * IpBlackFilter has the same values; ports are compared only when the page reports the filter's
 * app name as a port protocol.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.Getable.IpBlackFilter;

class FilterMatcher {
    final IPfilterPage page;
    String iface;
    String sourceIp;
    String appName;
    PortRange portRange;

    public FilterMatcher(IPfilterPage page, String iface, String sourceIp, String appName,
            PortRange portRange) {
        this.page = page;
        this.iface = iface;
        this.sourceIp = sourceIp;
        this.appName = appName;
        this.portRange = portRange;
    }

    /**
     * Each equals call is made on the filter's value, so a null field there throws
     * NullPointerException.
     */
    public boolean matches(IpBlackFilter ipfilter) {
        return ipfilter.ClassInterface.equals(iface)
                && ipfilter.SourceIPAddress.equals(sourceIp)
                && ipfilter.AppName.equals(appName)
                && (!page.isPortProtocol(ipfilter.AppName) || portRange.matches(
                        ipfilter.SourcePortStart, ipfilter.SourcePortEnd,
                        ipfilter.DestinationPortStart, ipfilter.DestinationPortEnd));
    }
}
