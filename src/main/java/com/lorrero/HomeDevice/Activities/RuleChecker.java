/*
 * Decides whether an existing IpBlackFilter duplicates a rule being added. In mode "0" it compares
 * interface, source IP, destination IP and app name. In any other mode it compares interface, the
 * WAN-side source IP and app name. In both, the four port bounds must also match when the page
 * reports the app name as a port protocol.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.Getable.IpBlackFilter;
import com.lorrero.HomeDevice.util.AluUtils;

class RuleChecker {
    final IPfilterPage page;
    String mode;
    String iface;
    String sourceIp;
    String destIp;
    String wanSourceIp;
    String appName;
    PortRange portRange;

    public RuleChecker(IPfilterPage page, String mode, String iface, String sourceIp,
            String destIp, String wanSourceIp, String appName, PortRange portRange) {
        this.page = page;
        this.mode = mode;
        this.iface = iface;
        this.sourceIp = sourceIp;
        this.destIp = destIp;
        this.wanSourceIp = wanSourceIp;
        this.appName = appName;
        this.portRange = portRange;
    }

    /**
     * Returns true on a match and shows the toast as a side effect, so calling it for each stored
     * filter can show one toast per duplicate found.
     */
    public boolean matchesRule(IpBlackFilter filter) {
        boolean hasRule = false;
        if (this.mode.equals("0")) {
            if (filter.ClassInterface.equals(iface) && filter.SourceIPAddress.equals(sourceIp)
                    && filter.DestinationIPAddress.equals(destIp) && filter.AppName.equals(appName)) {
                // A non-port protocol matches on addresses and app alone; a port protocol also
                // needs PortRange.matches, so the same addresses with other ports are a new rule.
                if (!page.isPortProtocol(filter.AppName)) {
                    AluUtils.showToast("The rule has existed yet!", page.context);
                    hasRule = true;
                } else if (portRange.matches(filter.SourcePortStart, filter.SourcePortEnd,
                        filter.DestinationPortStart, filter.DestinationPortEnd)) {
                    AluUtils.showToast("The rule has existed yet!", page.context);
                    hasRule = true;
                }
            }
        } else if (filter.ClassInterface.equals(iface) && filter.SourceIPAddress.equals(wanSourceIp)
                && filter.AppName.equals(appName)) {
            if (!page.isPortProtocol(filter.AppName)) {
                AluUtils.showToast("The rule has existed yet!", page.context);
                hasRule = true;
            } else if (portRange.matches(filter.SourcePortStart, filter.SourcePortEnd,
                    filter.DestinationPortStart, filter.DestinationPortEnd)) {
                AluUtils.showToast("The rule has existed yet!", page.context);
                hasRule = true;
            }
        }
        return hasRule;
    }
}
