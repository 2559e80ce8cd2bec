// Stand-in for the native "alu" library and the home gateway behind it: a Robolectric shadow of
// HttpClientJni that answers every call from an in-memory model of one gateway, held as the
// Getable classes themselves. Gets copy the model into the object passed in, posts change it.
package com.lorrero.HomeDevice;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.lorrero.HomeDevice.Getable.*;
import com.lorrero.HomeDevice.Postable.*;

@Implements(value = HttpClientJni.class, isInAndroidSdk = false)
public class ShadowHttpClientJni {
	public static final String USER = "user";
	public static final String USER_PASSWORD = "user1234";
	/** The advanced user the app looks for. */
	public static final String ADVANCED_USER = "ALU";
	public static final String ADVANCED_PASSWORD = "alu12345";
	/** System property holding the gateway's LAN address (default 127.0.0.1), read by reset(). */
	public static final String LAN_IP_PROPERTY = "gateway.lan.ip";

	/** The gateway's state; each get copies one of these out. */
	public static class Gateway {
		public IndexData index;
		public DeviceStatusData device;
		public EthernetStatusData lan;
		public DhcpV4ServerStatusData dhcp;
		public WanListData wanList;
		public WanStatusData[] wans;
		public WlanListData wlanList;
		public WlanStatusData[] wlans;
		public OntCapabilityData capability;
		public PonStatusData pon;
		public ALGData alg;
		public DDNSStatusData ddns;
		public DMZListData dmz;
		public PortmapsListData portmaps;
		public SNTPStatusData sntp;
		public StorageStatusData storage;
		public DnsStatusData dns;
		public FirewallStatusData firewall;
		public RoutStatusData route;
		public URLFilterData urlFilter;
		public IpFilterStatusData ipFilter;
		public MacFilterStatusData macFilter;
	}

	private static Gateway gw;
	private static final Map<String, String> accounts = new HashMap<>();
	private static String loggedIn;
	private static String url;
	private static long started;
	private static long clockShift; // seconds added to UTC for the SNTP clock
	private static int nextOid;
	private static int posts; // posts received since reset()

	static {
		reset();
	}

	public static synchronized Gateway model() {
		return gw;
	}

	/** How many posts (changes sent) the gateway received since reset(). */
	public static synchronized int posts() {
		return posts;
	}

	/** Sets the gateway's clock, the time its SNTP status reports. */
	public static synchronized void setClock(LocalDateTime time) {
		clockShift = time.toEpochSecond(ZoneOffset.UTC) - System.currentTimeMillis() / 1000;
	}

	/** The address last given to setUrl, or null. */
	public static synchronized String url() {
		return url;
	}

	/** Restores the starting state: accounts, no url set, and the model below. */
	public static synchronized void reset() {
		String lanIp = System.getProperty(LAN_IP_PROPERTY, "127.0.0.1");
		String p = lanIp.substring(0, lanIp.lastIndexOf('.') + 1);
		String wanPath = "InternetGatewayDevice.WANDevice.1.WANConnectionDevice.1.WANIPConnection.1.";
		accounts.clear();
		accounts.put(USER, USER_PASSWORD);
		accounts.put(ADVANCED_USER, ADVANCED_PASSWORD);
		loggedIn = null;
		url = null;
		started = System.currentTimeMillis();
		clockShift = 0;
		nextOid = 10;
		posts = 0;
		Gateway g = new Gateway();
		g.index = make(IndexData.class, "devices_list", new Device[] {
				make(Device.class, "oid", oid(), "HostName", "laptop-anna", "Active", true, "IPAddress", p + "100",
						"AddressSource", "DHCP", "MACAddress", "00:26:B0:4A:11:02", "InterfaceType", "802.11"),
				make(Device.class, "oid", oid(), "HostName", "desktop-office", "Alias", "Office PC", "Active", true,
						"IPAddress", p + "101", "AddressSource", "DHCP", "MACAddress", "00:08:74:12:34:56",
						"InterfaceType", "Ethernet"),
				make(Device.class, "oid", oid(), "HostName", "phone-ben", "Active", true, "IPAddress", p + "102",
						"AddressSource", "DHCP", "MACAddress", "00:01:4A:9C:20:31", "InterfaceType", "802.11"),
				make(Device.class, "oid", oid(), "HostName", "tv-living", "Active", false, "IPAddress", p + "103",
						"AddressSource", "DHCP", "MACAddress", "30:CD:A7:65:43:21", "InterfaceType", "Ethernet") },
				"link_status", make(LinkStatus.class,
						"gpon_status", make(PortStatus.class, "Enable", true, "Status", "Up"),
						"lan_status", new PortStatus[] { make(PortStatus.class, "Enable", true, "Status", "Up"),
								make(PortStatus.class, "Enable", true, "Status", "Down"),
								make(PortStatus.class, "Enable", true, "Status", "Up"),
								make(PortStatus.class, "Enable", true, "Status", "Down") },
						"wireless_status", new WirelessStatus[2]));
		g.device = make(DeviceStatusData.class, "Vendor", "Lorrero", "SerialNumber", "LRRO0A1B2C3D",
				"AdditionalSoftwareVersion", "BOOT-1.0.4", "HardwareVersion", "HG-100 rev.B", "ProductClass", "HG-100",
				"SoftwareVersion", "3.2.10", "X_ASB_COM_Chipset", "SoC-A1");
		g.lan = make(EthernetStatusData.class, "Enable", true, "MACAddress", "02:1E:80:AB:CD:01",
				"IPInterfaceIPAddress", lanIp, "IPInterfaceSubnetMask", "255.255.255.0");
		g.dhcp = make(DhcpV4ServerStatusData.class,
				"bind_mac", new BindMac[] { make(BindMac.class, "oid", oid(), "Chaddr", "00:08:74:12:34:56",
						"Yiaddr", p + "101") },
				"dhcp_status", make(DhcpV4Server.class, "DHCPServerEnable", true, "MinAddress", p + "100",
						"MaxAddress", p + "199", "SubnetMask", "255.255.255.0", "DNSServers", lanIp,
						"DomainName", "home", "IPRouters", lanIp, "DHCPLeaseTime", 86400,
						"IPInterfaceNumberOfEntries", 1, "IPInterfaceIPAddress", lanIp,
						"IPInterfaceSubnetMask", "255.255.255.0", "DHCPServerConfigurable", true));
		g.wanList = make(WanListData.class, "wan_list", new WanOverview[] {
				make(WanOverview.class, "oid", 1, "type", "ip", "Name", "1_INTERNET_R_VID_100") });
		g.wans = new WanStatusData[] { make(WanStatusData.class, "oid", 1,
				"xponLinkCfg", make(XponLinkConfig.class, "Enable", true, "Mode", 1, "VLANIDMark", 100),
				"WANIPConnectionNumberOfEntries", 1,
				"ipConns", new IpConnection[] { make(IpConnection.class, "oid", 1, "type", "ip",
						"AddressingType", "DHCP", "SubnetMask", "255.255.255.0", "DefaultGateway", "203.0.113.1",
						"MaxMTUSize", 1500, "common_data", make(ConnectionCommonData.class,
								"Name", "1_INTERNET_R_VID_100", "Enable", true, "ConnectionType", "IP_Routed",
								"ConnectionStatus", "Connected", "X_CT_COM_ServiceList", "INTERNET",
								"DNSServers", "198.51.100.53,198.51.100.54", "NATEnabled", true, "DNSEnabled", true,
								"X_ASB_COM_IPv4Enabled", true, "PortMappingNumberOfEntries", 1,
								"MACAddress", "02:1E:80:AB:CD:10", "ExternalIPAddress", "203.0.113.25")) } ) };
		g.wlanList = make(WlanListData.class, "wlan_list", new WlanOverView[] {
				make(WlanOverView.class, "oid", 1, "Type", "2.4G"), make(WlanOverView.class, "oid", 5, "Type", "5G") });
		g.wlans = new WlanStatusData[] {
				make(WlanStatusData.class, "oid", 1, "Enable", true, "X_CT_COM_APModuleEnable", true,
						"SSID", "Home-2G", "BSSID", "02:1E:80:AB:CD:02", "Channel", 6, "ChannelsInUse", "6",
						"Standard", "b,g,n", "BeaconType", "WPAand11i", "WPAAuthenticationMode", "PSKAuthentication",
						"WPAEncryptionModes", "TKIPandAESEncryption", "BasicEncryptionModes", "None",
						"BasicAuthenticationMode", "None", "WEPEncryptionLevel", "104-bit",
						"PreSharedKey", "homewifi24", "WPSEnable", true, "WPSMode", "pbc", "radiusPort", "1812",
						"TransmitPower", 20, "X_ASB_COM_Powerlevel", 100, "X_CT_COM_Powerlevel", 100,
						"X_CT_COM_ChannelWidth", 0, "X_ASB_COM_routeMode", 1),
				make(WlanStatusData.class, "oid", 5, "Enable", true, "X_CT_COM_APModuleEnable", true,
						"SSID", "Home-5G", "BSSID", "02:1E:80:AB:CD:06", "Channel", 36, "ChannelsInUse", "36",
						"Standard", "a,n,ac", "BeaconType", "11i", "WPAAuthenticationMode", "PSKAuthentication",
						"WPAEncryptionModes", "AESEncryption", "BasicEncryptionModes", "None",
						"BasicAuthenticationMode", "None", "WEPEncryptionLevel", "104-bit",
						"PreSharedKey", "homewifi50", "WPSEnable", false, "WPSMode", "pbc", "radiusPort", "1812",
						"TransmitPower", 23, "X_ASB_COM_Powerlevel", 100, "X_CT_COM_Powerlevel", 100,
						"X_CT_COM_ChannelWidth", 2, "X_ASB_COM_routeMode", 1) };
		g.capability = make(OntCapabilityData.class, "Capabilities", new CapabilityData[] {
				make(CapabilityData.class, "Capability", "WIFI5G", "Enable", true),
				make(CapabilityData.class, "Capability", "GPONSPEED", "Enable", true),
				make(CapabilityData.class, "Capability", "WiFIPortMode", "Enable", true),
				make(CapabilityData.class, "Capability", "WiFiSameChannelInBandwidths", "Enable", false) });
		g.pon = make(PonStatusData.class, "TXPower", 2.1f, "RXPower", -18.4f, "TransceiverTemperature", 45.3f,
				"SupplyVottage", 3.29f, "BiasCurrent", 11.8f, "RXPowerLower", -27.0f, "RXPowerUpper", -8.0f);
		g.alg = make(ALGData.class, "FTPEnable", true, "H323Enable", true, "SIPEnable", true, "TFTPEnable", true,
				"RTSPEnable", true);
		g.ddns = make(DDNSStatusData.class, "ddns", new DDNSData[] { make(DDNSData.class, "oid", 1, "Enable", true,
				"ProviderName", "default@dyndns.org", "UserName", "homeuser", "Password", "ddns1234",
				"FullyQualifiedDomainName", "myhome.example.net", "IfName", "ip,1,1,1") });
		g.dmz = make(DMZListData.class, "dmz", new DMZData[] {
				make(DMZData.class, "oid", 1, "Enable", false, "InternalClient", p + "101") });
		g.portmaps = make(PortmapsListData.class, "port_mappings", new PortmapingData[] {
				make(PortmapingData.class, "oid", 1, "portmaps", new PortmapsData[] {
						make(PortmapsData.class, "oid", oid(), "PortMappingEnabled", true, "PortMappingProtocol", "TCP",
								"ExternalPort", 8080, "X_ASB_COM_ExternalPortEnd", 8080, "InternalPort", 80,
								"X_ASB_COM_InternalPortEnd", 80, "InternalClient", p + "101",
								"PortMappingDescription", "web") }) });
		g.sntp = make(SNTPStatusData.class, "Enable", true, "Status", "Synchronized", "NTPServer1", "0.pool.ntp.org",
				"NTPServer2", "1.pool.ntp.org", "LocalTimeZone", "+00:00",
				"LocalTimeZoneName", "Greenwich Mean Time: Dublin, Edinburgh, Lisbon, London",
				"X_CT_COM_NTPSyncInterval", 86400);
		g.storage = make(StorageStatusData.class, "FtpEnable", true, "FtpPort", 21, "FtpUserName", "ftpuser",
				"FtpPassword", "ftp12345", "TelnetPort", 23);
		g.dns = make(DnsStatusData.class,
				"domain_to_domain", new DomainToDomain[] { make(DomainToDomain.class, "oid", oid(),
						"SdomainName", "intranet.home", "DdomainName", "nas.home") },
				"domain_to_ip", new DomainToIp[] { make(DomainToIp.class, "oid", oid(),
						"domainName", "printer.home", "domainAddr", p + "20") });
		g.firewall = make(FirewallStatusData.class, "Enable", true, "Level", "medium");
		g.route = make(RoutStatusData.class, "DefaultConnectionService", wanPath,
				"X_ASB_COM_ActiveDefaultGateway", "203.0.113.1", "ForwardNumberOfEntries", 1,
				"fwdEntrys", new RoutParaData[] { make(RoutParaData.class, "oid", oid(), "Enable", true,
						"Status", "Enabled", "Type", "Network", "DestIPAddress", "10.20.0.0",
						"DestSubnetMask", "255.255.0.0", "GatewayIPAddress", "203.0.113.1", "MTU", 1500,
						"InterfacePath", wanPath) });
		g.urlFilter = make(URLFilterData.class, "ExcludeMode", "Exclude", "urlListObj", new URLData[] {
				make(URLData.class, "oid", oid(), "UrlAddress", "ads.example.com", "PortNumber", 80) });
		g.ipFilter = make(IpFilterStatusData.class, "ip_black_filter_list", new IpBlackFilter[] {
				make(IpBlackFilter.class, "oid", oid(), "FilterName", "d_2024_1_1_t_0_0_0", "ClassInterface", "WAN",
						"AppName", "1", "Protocol", "1", "SourceIPAddress", p + "103",
						"SourceNetMask", "255.255.255.255", "SourcePortStart", 1, "SourcePortEnd", 65535,
						"DestinationIPAddress", "198.51.100.7", "DestinationNetMask", "255.255.255.255",
						"DestinationPortStart", 25, "DestinationPortEnd", 25) });
		g.macFilter = make(MacFilterStatusData.class, "ExcludeMode", "BLOCKED", "mac_filter_list", new MacFilter[] {
				make(MacFilter.class, "oid", oid(), "MacAddress", "30:CD:A7:65:43:21") });
		gw = copy(g, new Gateway());
	}

	// ---- reachability and login ----

	@Implementation
	protected static synchronized void setUrl(String address) {
		url = address;
	}

	/** Only an address whose host is the LAN address reaches the gateway. */
	private static boolean reachable() {
		if (url == null)
			return false;
		String host = url.replaceFirst("^[A-Za-z]+://", "").split("[/:]")[0];
		return host.equals(gw.lan.IPInterfaceIPAddress);
	}

	@Implementation
	protected static synchronized int login(LoginData d) {
		if (!reachable())
			return 1;
		// Passwords are checked against the in-memory table that reset() rebuilds, not against a
		// device. An unknown name looks up null and is rejected with -1. A successful login only
		// records the name, and no get checks it.
		if (d.pswd == null || !d.pswd.equals(accounts.get(d.name)))
			return -1;
		loggedIn = d.name;
		return 0;
	}

	@Implementation
	protected static synchronized int postConfigPassword(ConfigPassword d) {
		return post(() -> {
			if (loggedIn == null || !accounts.get(loggedIn).equals(d.pswdOld))
				throw new IllegalArgumentException("wrong password");
			accounts.put(loggedIn, d.pswdNew);
		});
	}

	// ---- gets ----

	@Implementation
	protected static synchronized int getIndexData(IndexData d) {
		return get(gw.index, d);
	}

	@Implementation
	protected static synchronized int getWanListData(WanListData d) {
		return get(gw.wanList, d);
	}

	@Implementation
	protected static synchronized int getALGData(ALGData d) {
		return get(gw.alg, d);
	}

	@Implementation
	protected static synchronized int getDDNSStatusData(DDNSStatusData d) {
		return get(gw.ddns, d);
	}

	@Implementation
	protected static synchronized int getDMZListData(DMZListData d) {
		return get(gw.dmz, d);
	}

	@Implementation
	protected static synchronized int getEthernetStatusData(EthernetStatusData d) {
		return get(gw.lan, d);
	}

	@Implementation
	protected static synchronized int getOntCapabilityData(OntCapabilityData d) {
		return get(gw.capability, d);
	}

	@Implementation
	protected static synchronized int getPonStatusData(PonStatusData d) {
		return get(gw.pon, d);
	}

	@Implementation
	protected static synchronized int getPortmapsListData(PortmapsListData d) {
		return get(gw.portmaps, d);
	}

	@Implementation
	protected static synchronized int getSNTPStatusData(SNTPStatusData d) {
		return get(gw.sntp, d);
	}

	@Implementation
	protected static synchronized int getStorageStatusData(StorageStatusData d) {
		return get(gw.storage, d);
	}

	@Implementation
	protected static synchronized int getDnsStatusData(DnsStatusData d) {
		return get(gw.dns, d);
	}

	@Implementation
	protected static synchronized int getFirewallStatusData(FirewallStatusData d) {
		return get(gw.firewall, d);
	}

	@Implementation
	protected static synchronized int getDhcpV4ServerStatusData(DhcpV4ServerStatusData d) {
		return get(gw.dhcp, d);
	}

	@Implementation
	protected static synchronized int getDeviceStatusData(DeviceStatusData d) {
		return get(gw.device, d);
	}

	@Implementation
	protected static synchronized int getRoutStatusData(RoutStatusData d) {
		return get(gw.route, d);
	}

	@Implementation
	protected static synchronized int getURLFilterData(URLFilterData d) {
		return get(gw.urlFilter, d);
	}

	@Implementation
	protected static synchronized int getIpFilterStatusData(IpFilterStatusData d) {
		return get(gw.ipFilter, d);
	}

	@Implementation
	protected static synchronized int getMacFilterStatusData(MacFilterStatusData d) {
		return get(gw.macFilter, d);
	}

	@Implementation
	protected static synchronized int getWlanListData(WlanListData d) {
		return get(gw.wlanList, d);
	}

	/** index is the entry's oid; an unknown one is rejected. */
	@Implementation
	protected static synchronized int getWanStatusData(int index, WanStatusData d) {
		for (WanStatusData w : gw.wans)
			if (w.oid == index)
				return get(w, d);
		// An oid that matches no entry gives -1 only when the gateway is reachable. Otherwise it
		// gives 1, the same code get() returns.
		return reachable() ? -1 : 1;
	}

	@Implementation
	protected static synchronized int getWlanStatusData(int index, WlanStatusData d) {
		for (WlanStatusData w : gw.wlans)
			if (w.oid == index)
				return get(w, d);
		return reachable() ? -1 : 1;
	}

	private static int get(Object from, Object to) {
		if (!reachable())
			return 1;
		tick();
		copy(from, to);
		return 0;
	}

	/** Brings the clock-driven values and the WLAN summaries up to date. */
	private static void tick() {
		// None of these counters are measured. Each is the milliseconds since reset() times or
		// divided by a fixed rate. For example, after 2 s (ms = 2000) the LAN TxBytes is 280000
		// and TxPackets is 200. A WLAN that is down reports 0 bytes.
		long ms = System.currentTimeMillis() - started;
		int s = (int) (ms / 1000);
		gw.device.UpTime = s;
		gw.index.link_status.gpon_speed.BytesSent = (int) (ms * 25);
		gw.index.link_status.gpon_speed.BytesReceived = (int) (ms * 150);
		gw.lan.X_ASB_COM_TxBytes = (int) (ms * 140);
		gw.lan.X_ASB_COM_RxBytes = (int) (ms * 24);
		gw.lan.X_ASB_COM_TxPackets = (int) (ms / 10);
		gw.lan.X_ASB_COM_RxPackets = (int) (ms / 40);
		for (WanStatusData w : gw.wans) {
			for (IpConnection c : w.ipConns) {
				c.common_data.Uptime = s;
				c.common_data.status.EthernetBytesSent = (int) (ms * 25);
				c.common_data.status.EthernetBytesReceived = (int) (ms * 150);
				c.common_data.status.EthernetPacketsSent = (int) (ms / 50);
				c.common_data.status.EthernetPacketsReceived = (int) (ms / 9);
			}
		}
		for (int i = 0; i < gw.wlans.length; i++) {
			WlanStatusData w = gw.wlans[i];
			boolean up = w.Enable && w.X_CT_COM_APModuleEnable;
			w.BytesSent = up ? (int) (ms * 60) : 0;
			w.BytesReceived = up ? (int) (ms * 12) : 0;
			w.X_ASB_COM_PacketsSent = w.BytesSent / 1000;
			w.X_ASB_COM_PacketsReceived = w.BytesReceived / 500;
			// wlan_list and wireless_status are indexed in step with wlans. All three arrays must
			// keep the same length and order, and each wireless_status slot must already hold an
			// object.
			gw.wlanList.wlan_list[i].SSID = w.SSID;
			gw.wlanList.wlan_list[i].Enable = w.Enable;
			WirelessStatus ws = gw.index.link_status.wireless_status[i];
			ws.SSID = w.SSID;
			ws.Enable = up;
			ws.Status = up ? "Up" : "Down";
		}
		LocalDateTime t = LocalDateTime.ofEpochSecond(System.currentTimeMillis() / 1000 + clockShift, 0, ZoneOffset.UTC);
		gw.sntp.year = t.getYear();
		gw.sntp.month = t.getMonthValue();
		gw.sntp.day = t.getDayOfMonth();
		gw.sntp.hour = t.getHour();
		gw.sntp.min = t.getMinute();
		gw.sntp.sec = t.getSecond();
	}

	// ---- posts ----

	private interface Change {
		void apply() throws Exception;
	}

	/** 1 when unreachable; a change that fails (bad field, unknown oid) is rejected with -1. */
	private static int post(Change change) {
		if (!reachable())
			return 1;
		// The counter goes up before the change runs. A rejected post is still counted, but one
		// refused because the gateway is unreachable is not.
		posts++;
		try {
			change.apply();
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	@Implementation
	protected static synchronized int postConfigWiFi(ConfigWiFi d) {
		return post(() -> {
			WlanStatusData w = find(gw.wlans, x -> x.oid == d.wl_id);
			w.X_CT_COM_APModuleEnable = on(d.wl_enable);
			w.Enable = d.wl_en == 1;
			w.SSID = d.wl_ssid;
			w.X_CT_COM_SSIDHide = d.wl_broad == 1;
			w.Standard = d.wl_mode;
			w.Channel = d.wl_channel;
			if (d.wl_channel != 0)
				w.ChannelsInUse = String.valueOf(d.wl_channel);
			w.X_CT_COM_ChannelWidth = d.wl_NChannelwidth;
			w.X_ASB_COM_Powerlevel = d.wl_power;
			w.X_CT_COM_Powerlevel = d.wl_power;
			w.X_ASB_COM_routeMode = d.port_mode;
			boolean wpa = "Private".equals(d.wl_encryptmode) || "Enterprise".equals(d.wl_encryptmode);
			w.BeaconType = wpa ? d.wl_wpaver : "None";
			w.BasicEncryptionModes = "WEPEncryption".equals(d.wl_encryptmode) ? "WEPEncryption" : "None";
			w.WPAAuthenticationMode = "Enterprise".equals(d.wl_encryptmode) ? "EAPAuthentication" : "PSKAuthentication";
			w.WPAEncryptionModes = d.wpaenc;
			w.BasicAuthenticationMode = d.wl_weptype;
			w.WEPEncryptionLevel = d.wepKeyBit;
			w.WEPKey = d.wepKey1;
			w.PreSharedKey = d.wpaKey;
			w.WPSEnable = d.wl_wps == 1;
			w.WPSMode = d.wl_wpsmode;
			w.radiusServerIp = d.radius_ser;
			w.radiusPort = d.radius_port;
			w.radiusPassword = d.radius_pwd;
			w.X_ASB_COM_radiusServerIp2 = d.radius_ser2;
			w.X_ASB_COM_radiusPort2 = d.radius_port2;
			w.X_ASB_COM_radiusPassword2 = d.radius_pwd2;
		});
	}

	@Implementation
	protected static synchronized int postConfigALG(ConfigALG d) {
		return post(() -> {
			gw.alg.FTPEnable = on(d.AlgFtpEnabled);
			gw.alg.H323Enable = on(d.AlgH323Enabled);
			gw.alg.IPSECEnable = on(d.AlgIpsecEnabled);
			gw.alg.L2TPEnable = on(d.AlgL2tpEnabled);
			gw.alg.RTSPEnable = on(d.AlgRtspEnabled);
			gw.alg.SIPEnable = on(d.AlgSipEnabled);
			gw.alg.TFTPEnable = on(d.AlgTftpEnabled);
		});
	}

	/** ifname is "type,wanOid,1,wanOid"; the entry with that WAN's oid changes. */
	@Implementation
	protected static synchronized int postConfigDDNS(ConfigDDNS d) {
		return post(() -> {
			int wan = Integer.parseInt(d.ifname.split(",")[1]);
			DDNSData e = find(gw.ddns.ddns, x -> x.oid == wan);
			e.Enable = on(d.enable);
			e.ProviderName = d.provider;
			e.FullyQualifiedDomainName = d.domain;
			e.UserName = d.ddnsusername;
			e.Password = d.ddnsuserpswd;
		});
	}

	/** wanif is "type,wanOid,1". */
	@Implementation
	protected static synchronized int postConfigDMZ(ConfigDMZ d) {
		return post(() -> {
			int wan = Integer.parseInt(d.wanif.split(",")[1]);
			DMZData e = find(gw.dmz.dmz, x -> x.oid == wan);
			e.Enable = on(d.dmzEnable);
			e.InternalClient = d.dmzAddr;
		});
	}

	/**
	 * wanif is "type,wanOid,1". A custom rule (nat_value "0") carries its ports; an application
	 * rule carries entries "app|start|end|inStart|inEnd|set|1~", set 1 being TCP and 2 UDP.
	 */
	@Implementation
	protected static synchronized int postAddPortForwarding(AddPortForwarding d) {
		return post(() -> {
			int wan = Integer.parseInt(d.wanif.split(",")[1]);
			PortmapingData m = find(gw.portmaps.port_mappings, x -> x.oid == wan);
			boolean en = on(d.en_map);
			if (d.nat_value == null || d.nat_value.isEmpty() || d.nat_value.equals("0")) {
				m.portmaps = add(m.portmaps, portmap(en, d.proto, port(d.etPortStart), port(d.etPortEnd),
						port(d.inPortStart), port(d.inPortEnd), d.serverIp, d.appname));
			} else {
				for (String entry : d.nat_value.split("~")) {
					String[] f = entry.split("\\|");
					m.portmaps = add(m.portmaps, portmap(en, f[5].equals("2") ? "UDP" : "TCP", port(f[1]),
							port(f[2]), port(f[3]), port(f[4]), d.serverIp, d.appname));
				}
			}
		});
	}

	private static PortmapsData portmap(boolean en, String proto, int ext, int extEnd, int in, int inEnd,
			String client, String app) {
		int oid = oid();
		return make(PortmapsData.class, "oid", oid, "PortMappingEnabled", en, "PortMappingProtocol", proto,
				"ExternalPort", ext, "X_ASB_COM_ExternalPortEnd", extEnd, "InternalPort", in,
				"X_ASB_COM_InternalPortEnd", inEnd, "InternalClient", client, "X_ASB_COM_AppName", app,
				"PortMappingDescription", en ? "rule " + oid : "");
	}

	/** id is "wanOid,pppConnOid,mappingOid"; the mapping goes by its oid. */
	@Implementation
	protected static synchronized int postDelPortForwarding(DelPortForwarding d) {
		return post(() -> {
			String[] f = d.id.split(",");
			int oid = Integer.parseInt(f[f.length - 1].trim());
			boolean found = false;
			for (PortmapingData m : gw.portmaps.port_mappings) {
				if (Arrays.stream(m.portmaps).anyMatch(x -> x.oid == oid)) {
					m.portmaps = remove(m.portmaps, x -> x.oid == oid);
					found = true;
				}
			}
			if (!found)
				throw new IllegalArgumentException("no such entry");
		});
	}

	/** ntpServer1/2 are "" when the "other" server text is meant; time is only taken with NTP off. */
	@Implementation
	protected static synchronized int postConfigSNTP(ConfigSNTP d) {
		return post(() -> {
			gw.sntp.Enable = on(d.ntpEnabled);
			gw.sntp.NTPServer1 = d.ntpServer1.isEmpty() ? d.ntpServerOther1 : d.ntpServer1;
			gw.sntp.NTPServer2 = d.ntpServer2.isEmpty() ? d.ntpServerOther2 : d.ntpServer2;
			gw.sntp.X_CT_COM_NTPSyncInterval = Integer.parseInt(d.interval.trim());
			String[] tz = d.timezone.split(" ", 2);
			gw.sntp.LocalTimeZone = tz[0];
			gw.sntp.LocalTimeZoneName = tz.length > 1 ? tz[1] : "";
			String[] hm = tz[0].substring(1).split(":");
			int zone = Integer.parseInt(hm[0]) * 3600 + (hm.length > 1 ? Integer.parseInt(hm[1]) * 60 : 0);
			// Any SNTP post sets clockShift to the zone offset alone. This discards a clock set
			// earlier by setClock or by a previous post. For example, "+05:30 ..." gives 5 * 3600
			// + 30 * 60 = 19800 s, and "-03:00 ..." gives -10800.
			clockShift = tz[0].startsWith("-") ? -zone : zone;
			if (!gw.sntp.Enable && d.time != null && !d.time.isEmpty()) {
				// "month/day/year hour:minute:second PM", form-encoded
				String[] t = URLDecoder.decode(d.time, "UTF-8").trim().split("[/ :]+");
				LocalDateTime set = LocalDateTime.of(Integer.parseInt(t[2]), Integer.parseInt(t[0]),
						Integer.parseInt(t[1]), Integer.parseInt(t[3]), Integer.parseInt(t[4]), Integer.parseInt(t[5]));
				clockShift = set.toEpochSecond(ZoneOffset.UTC) - System.currentTimeMillis() / 1000;
			}
		});
	}

	@Implementation
	protected static synchronized int postConfigFireWall(ConfigFireWall d) {
		return post(() -> {
			gw.firewall.Enable = d.dos_protection_enable == 1;
			gw.firewall.Level = d.firewall_level;
		});
	}

	/** hostname carries the device's MAC address. */
	@Implementation
	protected static synchronized int postConfigDeviceAlias(ConfigDeviceAlias d) {
		return post(() -> find(gw.index.devices_list, x -> x.MACAddress.equals(d.hostname)).Alias = d.hostalias);
	}

	/** Lease time comes in minutes. A new LAN address moves the gateway there. */
	@Implementation
	protected static synchronized int postConfigDHCP(ConfigDHCP d) {
		return post(() -> {
			DhcpV4Server s = gw.dhcp.dhcp_status;
			s.DHCPServerEnable = on(d.dhcpEnable);
			if (d.dhcpEthStart != null && !d.dhcpEthStart.isEmpty())
				s.MinAddress = d.dhcpEthStart;
			if (d.dhcpEthEnd != null && !d.dhcpEthEnd.isEmpty())
				s.MaxAddress = d.dhcpEthEnd;
			s.DHCPLeaseTime = d.dhcpLeasedTime * 60;
			// The LAN address doubles as the reachability check, so this post also changes which
			// URL the stub will answer.
			s.IPInterfaceIPAddress = gw.lan.IPInterfaceIPAddress = d.ethIpAddress;
			s.IPInterfaceSubnetMask = gw.lan.IPInterfaceSubnetMask = d.ethSubnetMask;
			s.IPRouters = s.DNSServers = d.ethIpAddress;
		});
	}

	@Implementation
	protected static synchronized int postAddRoute(AddRoute d) {
		return post(() -> {
			gw.route.fwdEntrys = add(gw.route.fwdEntrys, make(RoutParaData.class, "oid", oid(),
					"Enable", on(d.en_route), "Status", on(d.en_route) ? "Enabled" : "Disabled", "Type", "Network",
					"DestIPAddress", d.dstip, "DestSubnetMask", d.masklen, "GatewayIPAddress", d.gw,
					"InterfacePath", d.iface, "MTU", 1500));
			gw.route.ForwardNumberOfEntries = gw.route.fwdEntrys.length;
		});
	}

	@Implementation
	protected static synchronized int postDelRoute(DelRoute d) {
		return post(() -> {
			gw.route.fwdEntrys = remove(gw.route.fwdEntrys, x -> x.oid == d.oid);
			gw.route.ForwardNumberOfEntries = gw.route.fwdEntrys.length;
		});
	}

	@Implementation
	protected static synchronized int postConfigURLFilter(ConfigURLFilter d) {
		return post(() -> {
			gw.urlFilter.Enable = d.url_config_enable == 1;
			gw.urlFilter.ExcludeMode = d.url_exclude_mode;
		});
	}

	@Implementation
	protected static synchronized int postAddURL(AddURL d) {
		return post(() -> gw.urlFilter.urlListObj = add(gw.urlFilter.urlListObj,
				make(URLData.class, "oid", oid(), "UrlAddress", d.url_address, "PortNumber", d.port_num)));
	}

	@Implementation
	protected static synchronized int postDelURL(DelURL d) {
		return post(() -> gw.urlFilter.urlListObj = remove(gw.urlFilter.urlListObj, x -> x.oid == d.oid));
	}

	/**
	 * protocol is the app code the page reads back as AppName. The local side is the chosen
	 * client (serverIp) or, for "0", the typed source address; a LAN (downstream) rule keeps the
	 * remote side as its source and the local side as its destination.
	 */
	@Implementation
	protected static synchronized int postAddIpFilter(AddIpFilter d) {
		return post(() -> {
			boolean lan = "LAN".equals(d.ip_filter_mode);
			String local = d.serverIp == null || d.serverIp.isEmpty() || d.serverIp.equals("0")
					? d.source_ip_address : d.serverIp;
			gw.ipFilter.ip_black_filter_list = add(gw.ipFilter.ip_black_filter_list, make(IpBlackFilter.class,
					"oid", oid(), "FilterName", d.filter_name, "ClassInterface", d.ip_filter_mode,
					"AppName", d.protocol, "Protocol", d.protocol,
					"SourceIPAddress", lan ? d.destination_ip_address : local,
					"SourceNetMask", lan ? d.Dest_NetMask : d.Source_NetMask,
					"DestinationIPAddress", lan ? local : d.destination_ip_address,
					"DestinationNetMask", lan ? d.Source_NetMask : d.Dest_NetMask,
					"SourcePortStart", port(d.source_portnum), "SourcePortEnd", port(d.source_eportnum),
					"DestinationPortStart", port(d.destination_portnum),
					"DestinationPortEnd", port(d.destination_eportnum)));
		});
	}

	/** oid is "oid,appName,interface,source,destination". */
	@Implementation
	protected static synchronized int postDelIpFilter(DelIpFilter d) {
		return post(() -> {
			int oid = Integer.parseInt(d.oid.split(",")[0].trim());
			gw.ipFilter.ip_black_filter_list = remove(gw.ipFilter.ip_black_filter_list, x -> x.oid == oid);
		});
	}

	@Implementation
	protected static synchronized int postConfigIpFilter(ConfigIpFilter d) {
		return post(() -> gw.ipFilter.Enable = d.Enable == 1);
	}

	@Implementation
	protected static synchronized int postAddMacFilter(AddMacFilter d) {
		return post(() -> gw.macFilter.mac_filter_list = add(gw.macFilter.mac_filter_list,
				make(MacFilter.class, "oid", oid(), "MacAddress", d.mac_address)));
	}

	@Implementation
	protected static synchronized int postDelMacFilter(DelMacFilter d) {
		return post(() -> gw.macFilter.mac_filter_list = remove(gw.macFilter.mac_filter_list, x -> x.oid == d.oid));
	}

	/**
	 * A mode change clears the list. A mac_address sent along (the phone's own, when switching to
	 * FORWARD) is listed too.
	 */
	@Implementation
	protected static synchronized int postConfigMacFilter(ConfigMacFilter d) {
		return post(() -> {
			if (!gw.macFilter.ExcludeMode.equals(d.excludeMode))
				gw.macFilter.mac_filter_list = new MacFilter[0];
			gw.macFilter.Enable = d.Enable == 1;
			gw.macFilter.ExcludeMode = d.excludeMode;
			if (d.mac_address != null && !d.mac_address.isEmpty()
					&& Arrays.stream(gw.macFilter.mac_filter_list).noneMatch(x -> d.mac_address.equals(x.MacAddress)))
				gw.macFilter.mac_filter_list = add(gw.macFilter.mac_filter_list,
						make(MacFilter.class, "oid", oid(), "MacAddress", d.mac_address));
		});
	}

	@Implementation
	protected static synchronized int postAddDomainToIp(AddDomainToIp d) {
		return post(() -> gw.dns.domain_to_ip = add(gw.dns.domain_to_ip, make(DomainToIp.class, "oid", oid(),
				"domainName", d.domainName, "domainAddr", d.domainAddr)));
	}

	@Implementation
	protected static synchronized int postDelDomainToIp(DelDomainToIp d) {
		return post(() -> gw.dns.domain_to_ip = remove(gw.dns.domain_to_ip, x -> x.oid == d.oid));
	}

	@Implementation
	protected static synchronized int postAddDomainToDomain(AddDomainToDomain d) {
		return post(() -> gw.dns.domain_to_domain = add(gw.dns.domain_to_domain, make(DomainToDomain.class,
				"oid", oid(), "SdomainName", d.origindomain, "DdomainName", d.newdomain)));
	}

	@Implementation
	protected static synchronized int postDelDomainToDomain(DelDomainToDomain d) {
		return post(() -> gw.dns.domain_to_domain = remove(gw.dns.domain_to_domain, x -> x.oid == d.oid));
	}

	@Implementation
	protected static synchronized int postAddBindedMac(AddBindedMac d) {
		return post(() -> gw.dhcp.bind_mac = add(gw.dhcp.bind_mac, make(BindMac.class, "oid", oid(),
				"Chaddr", d.bindmac, "Yiaddr", d.bindip)));
	}

	@Implementation
	protected static synchronized int postDelBindedMac(DelBindedMac d) {
		return post(() -> gw.dhcp.bind_mac = remove(gw.dhcp.bind_mac, x -> x.oid == d.oid));
	}

	// ---- helpers ----

	private static boolean on(String flag) {
		return "on".equals(flag);
	}

	private static int port(String s) {
		return s == null || s.trim().isEmpty() ? 0 : Integer.parseInt(s.trim());
	}

	private static int oid() {
		return nextOid++;
	}

	private static <T> T find(T[] list, Predicate<T> match) {
		for (T x : list)
			if (match.test(x))
				return x;
		throw new IllegalArgumentException("no such entry");
	}

	private static <T> T[] add(T[] list, T item) {
		T[] longer = Arrays.copyOf(list, list.length + 1);
		longer[list.length] = item;
		return longer;
	}

	private static <T> T[] remove(T[] list, Predicate<T> match) {
		List<T> kept = new ArrayList<>(Arrays.asList(list));
		if (!kept.removeIf(match))
			throw new IllegalArgumentException("no such entry");
		// Passing a zero-length copy of the original array keeps its runtime component type, so
		// the result can be stored back into typed fields such as MacFilter[].
		return kept.toArray(Arrays.copyOf(list, 0));
	}

	/** A new object with the given fields set: make(Type.class, "Field", value, ...). */
	private static <T> T make(Class<T> type, Object... fieldsAndValues) {
		try {
			T o = type.getDeclaredConstructor().newInstance();
			for (int i = 0; i < fieldsAndValues.length; i += 2)
				type.getField((String) fieldsAndValues[i]).set(o, fieldsAndValues[i + 1]);
			return o;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Copies every public field of from into to, deeply (new arrays and objects), so nothing the
	 * caller holds is shared with the model. A null string, array or object comes out as "", an
	 * empty array or a new object filled the same way.
	 */
	private static <T> T copy(Object from, T to) {
		try {
			for (Field f : to.getClass().getFields()) {
				int mod = f.getModifiers();
				// Static, final and "__"-prefixed fields are not copied, so the target keeps its
				// own values for them.
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.getName().startsWith("__"))
					continue;
				Object v = from == null ? null : f.get(from);
				if (!f.getType().isPrimitive())
					v = value(f.getType(), v);
				if (v != null)
					f.set(to, v);
			}
			return to;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object value(Class<?> type, Object v) throws ReflectiveOperationException {
		if (type == String.class)
			return v == null ? "" : v;
		if (type.isArray()) {
			int n = v == null ? 0 : Array.getLength(v);
			Object a = Array.newInstance(type.getComponentType(), n);
			for (int i = 0; i < n; i++)
				Array.set(a, i, value(type.getComponentType(), Array.get(v, i)));
			return a;
		}
		// Any other non-primitive type is filled by a fresh copy() and so needs a public
		// no-argument constructor. A boxed or other type without one throws a
		// ReflectiveOperationException, which copy() rethrows as a RuntimeException.
		return copy(v, type.getDeclaredConstructor().newInstance());
	}
}
