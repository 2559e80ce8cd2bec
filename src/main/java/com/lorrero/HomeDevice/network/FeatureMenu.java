/*
 * Decides which menus and tabs the app shows from two inputs: a static advanced flag set through
 * enableAdvanced, and device capabilities fetched from the HTTP API when create builds an
 * instance. The constructor copies the matching capability entries into boolean fields. The menu
 * builders read those fields and the static flag on every call, so an existing instance still sees
 * an enableAdvanced made after it was created. Each menu is an array of MenuItem2 entries that
 * pair a string resource with a page class, in array order.
 */
package com.lorrero.HomeDevice.network;

import com.lorrero.HomeDevice.Activities.ALGPage;
import com.lorrero.HomeDevice.Activities.AdvanceSettingPage;
import com.lorrero.HomeDevice.Activities.DDNSlistPage;
import com.lorrero.HomeDevice.Activities.DHCPPage;
import com.lorrero.HomeDevice.Activities.DMZPage;
import com.lorrero.HomeDevice.Activities.DNSMainPage;
import com.lorrero.HomeDevice.Activities.FirewallPage;
import com.lorrero.HomeDevice.Activities.HomeNetwork;
import com.lorrero.HomeDevice.Activities.IPfilterPage;
import com.lorrero.HomeDevice.Activities.LanOverViewPage;
import com.lorrero.HomeDevice.Activities.MacfilterPage;
import com.lorrero.HomeDevice.Activities.NTPPage;
import com.lorrero.HomeDevice.Activities.OntInfoPage;
import com.lorrero.HomeDevice.Activities.OpticsPage;
import com.lorrero.HomeDevice.Activities.PasswordPage;
import com.lorrero.HomeDevice.Activities.PortforwardPage;
import com.lorrero.HomeDevice.Activities.RoutingPage;
import com.lorrero.HomeDevice.Activities.SpeedtestPage;
import com.lorrero.HomeDevice.Activities.StatusMainPage;
import com.lorrero.HomeDevice.Activities.StatusOverviewPage;
import com.lorrero.HomeDevice.Activities.UrlfilterPage;
import com.lorrero.HomeDevice.Activities.WanPage;
import com.lorrero.HomeDevice.Activities.Wifi2GHzPage;
import com.lorrero.HomeDevice.Activities.WifiOverviewPage;
import com.lorrero.HomeDevice.AluWidgets.MenuItem2;
import com.lorrero.HomeDevice.Getable.CapabilityData;
import com.lorrero.HomeDevice.Getable.OntCapabilityData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;

import java.util.ArrayList;

public class FeatureMenu {
    /**
     * Static, so every instance shares it, and nothing here sets it back to false once
     * enableAdvanced has run.
     */
    private static boolean advancedEnabled = false;
    private boolean wifi5G = false;
    /**
     * These defaults stand when the capability fetch fails or the device omits a capability: GPON
     * speed starts on and the other three start off.
     */
    private boolean gponSpeed = true;
    private boolean wifiPortMode = false;
    private boolean sameChannelInBandwidths = false;

    public static void enableAdvanced() {
        advancedEnabled = true;
    }

    public static FeatureMenu create() {
        return new FeatureMenu();
    }

    private FeatureMenu() {
        OntCapabilityData ontCapability = new OntCapabilityData();
        // Zero means success; any other code skips the loop and keeps the field defaults.
        int ret = HttpApiHolder.getInstance().getOntCapability(ontCapability);
        if (ret == 0) {
            // Names are compared exactly and case-sensitively, and unknown names are ignored. If a
            // name appears twice, the later entry's Enable value wins.
            for (CapabilityData d : ontCapability.Capabilities) {
                if (d.Capability.equals("WIFI5G")) {
                    wifi5G = d.Enable;
                } else if (d.Capability.equals("GPONSPEED")) {
                    gponSpeed = d.Enable;
                } else if (d.Capability.equals("WiFIPortMode")) {
                    wifiPortMode = d.Enable;
                } else if (d.Capability.equals("WiFiSameChannelInBandwidths")) {
                    sameChannelInBandwidths = d.Enable;
                }
            }
        }
    }

    public boolean isPortModeAvailable() {
        // Port mode needs both the advanced flag and the device capability; if either is false the
        // result is false.
        if (advancedEnabled && wifiPortMode) {
            return true;
        }
        return false;
    }

    public boolean isSameChannelInBandwidths() {
        return sameChannelInBandwidths;
    }

    public boolean isGponSpeedEnabled() {
        return gponSpeed;
    }

    public MenuItem2[] getOverviewMenu() {
        MenuItem2[] items;

        // The advanced overview has five items, adding the WAN page between LAN status and optics;
        // the plain one has four.
        if (advancedEnabled) {
            items = new MenuItem2[] { new MenuItem2(R.string.overview_status, StatusOverviewPage.class),
                    new MenuItem2(R.string.device_status, OntInfoPage.class),
                    new MenuItem2(R.string.lan_status, LanOverViewPage.class),
                    new MenuItem2(R.string.setting_wan, WanPage.class),
                    new MenuItem2(R.string.optics_status, OpticsPage.class) };
        } else {
            items = new MenuItem2[] { new MenuItem2(R.string.overview_status, StatusOverviewPage.class),
                    new MenuItem2(R.string.device_status, OntInfoPage.class),
                    new MenuItem2(R.string.lan_status, LanOverViewPage.class),
                    new MenuItem2(R.string.optics_status, OpticsPage.class) };
        }

        return items;
    }

    public MenuItem2[] getSettingsMenu() {

        MenuItem2[] items;

        // Both variants hold twelve items. The advanced one adds routing after DHCP but leaves out
        // the password page, which the plain variant keeps as its last entry.
        if (advancedEnabled) {
            items = new MenuItem2[] { new MenuItem2(R.string.dhcp_setting, DHCPPage.class),
                    new MenuItem2(R.string.route_setting, RoutingPage.class),
                    new MenuItem2(R.string.dns_setting, DNSMainPage.class),
                    new MenuItem2(R.string.firewall_setting, FirewallPage.class),
                    new MenuItem2(R.string.macfilter_setting, MacfilterPage.class),
                    new MenuItem2(R.string.ip_filter_setting, IPfilterPage.class),
                    new MenuItem2(R.string.urlfilter_setting, UrlfilterPage.class),
                    new MenuItem2(R.string.dmz_setting, DMZPage.class),
                    new MenuItem2(R.string.alg_setting, ALGPage.class),
                    new MenuItem2(R.string.port_forwarding_setting, PortforwardPage.class),
                    new MenuItem2(R.string.ntp_setting, NTPPage.class),
                    new MenuItem2(R.string.ddns_setting, DDNSlistPage.class) };
        } else {
            items = new MenuItem2[] { new MenuItem2(R.string.dhcp_setting, DHCPPage.class),
                    new MenuItem2(R.string.dns_setting, DNSMainPage.class),
                    new MenuItem2(R.string.firewall_setting, FirewallPage.class),
                    new MenuItem2(R.string.macfilter_setting, MacfilterPage.class),
                    new MenuItem2(R.string.ip_filter_setting, IPfilterPage.class),
                    new MenuItem2(R.string.urlfilter_setting, UrlfilterPage.class),
                    new MenuItem2(R.string.dmz_setting, DMZPage.class),
                    new MenuItem2(R.string.alg_setting, ALGPage.class),
                    new MenuItem2(R.string.port_forwarding_setting, PortforwardPage.class),
                    new MenuItem2(R.string.ntp_setting, NTPPage.class),
                    new MenuItem2(R.string.ddns_setting, DDNSlistPage.class),
                    new MenuItem2(R.string.password_setting, PasswordPage.class) };

        }

        return items;
    }

    public MenuItem2[] getMainTabs() {
        // The capacity of 5 matches the five tabs that are always added below.
        ArrayList<MenuItem2> list = new ArrayList<MenuItem2>(5);

        list.add(new MenuItem2(R.string.view_of_home_network, StatusMainPage.class, R.drawable.logo_overview, R.color.overview));
        list.add(new MenuItem2(R.string.devices_list, HomeNetwork.class, R.drawable.logo_homenetwork, R.color.homenetwork));
        list.add(new MenuItem2(R.string.speedtest, SpeedtestPage.class, R.drawable.logo_speedtest, R.color.speedtest));
        Class wifiPage;
        // With the WIFI5G capability the Wi-Fi tab opens WifiOverviewPage; otherwise, including
        // when the fetch failed, it opens Wifi2GHzPage.
        if (wifi5G) {
            wifiPage = WifiOverviewPage.class;
        } else {
            wifiPage = Wifi2GHzPage.class;
        }
        list.add(new MenuItem2(R.string.wifi_setting, wifiPage, R.drawable.logo_wifisetting, R.color.wifisetting));
        list.add(new MenuItem2(R.string.advance_setting, AdvanceSettingPage.class, R.drawable.logo_advancedsetting, R.color.advancesetting));

        return list.toArray(new MenuItem2[0]);
    }
}
