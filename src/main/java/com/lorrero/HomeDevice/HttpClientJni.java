/*
 * Declares the static JNI bridge to the native library alu, which the static block loads when the
 * class is first initialised. After setUrl, login and the get and post methods each take a single
 * data object. Get methods pass an object for the native side to fill, and post methods pass an
 * object whose fields describe a configuration change or the addition or removal of an entry.
 * Every call except setUrl returns an int status. The activities here treat a 0 result from
 * HttpApiHolder's getters as success and read the filled object only then.
 */
package com.lorrero.HomeDevice;

import com.lorrero.HomeDevice.Getable.ALGData;
import com.lorrero.HomeDevice.Getable.DDNSStatusData;
import com.lorrero.HomeDevice.Getable.DMZListData;
import com.lorrero.HomeDevice.Getable.DeviceStatusData;
import com.lorrero.HomeDevice.Getable.DhcpV4ServerStatusData;
import com.lorrero.HomeDevice.Getable.DnsStatusData;
import com.lorrero.HomeDevice.Getable.EthernetStatusData;
import com.lorrero.HomeDevice.Getable.FirewallStatusData;
import com.lorrero.HomeDevice.Getable.IndexData;
import com.lorrero.HomeDevice.Getable.IpFilterStatusData;
import com.lorrero.HomeDevice.Getable.MacFilterStatusData;
import com.lorrero.HomeDevice.Getable.OntCapabilityData;
import com.lorrero.HomeDevice.Getable.PonStatusData;
import com.lorrero.HomeDevice.Getable.PortmapsListData;
import com.lorrero.HomeDevice.Getable.RoutStatusData;
import com.lorrero.HomeDevice.Getable.SNTPStatusData;
import com.lorrero.HomeDevice.Getable.StorageStatusData;
import com.lorrero.HomeDevice.Getable.URLFilterData;
import com.lorrero.HomeDevice.Getable.WanListData;
import com.lorrero.HomeDevice.Getable.WanStatusData;
import com.lorrero.HomeDevice.Getable.WlanListData;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.AddBindedMac;
import com.lorrero.HomeDevice.Postable.AddDomainToDomain;
import com.lorrero.HomeDevice.Postable.AddDomainToIp;
import com.lorrero.HomeDevice.Postable.AddIpFilter;
import com.lorrero.HomeDevice.Postable.AddMacFilter;
import com.lorrero.HomeDevice.Postable.AddPortForwarding;
import com.lorrero.HomeDevice.Postable.AddRoute;
import com.lorrero.HomeDevice.Postable.AddURL;
import com.lorrero.HomeDevice.Postable.ConfigALG;
import com.lorrero.HomeDevice.Postable.ConfigDDNS;
import com.lorrero.HomeDevice.Postable.ConfigDHCP;
import com.lorrero.HomeDevice.Postable.ConfigDMZ;
import com.lorrero.HomeDevice.Postable.ConfigDeviceAlias;
import com.lorrero.HomeDevice.Postable.ConfigFireWall;
import com.lorrero.HomeDevice.Postable.ConfigIpFilter;
import com.lorrero.HomeDevice.Postable.ConfigMacFilter;
import com.lorrero.HomeDevice.Postable.ConfigPassword;
import com.lorrero.HomeDevice.Postable.ConfigSNTP;
import com.lorrero.HomeDevice.Postable.ConfigURLFilter;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.Postable.DelBindedMac;
import com.lorrero.HomeDevice.Postable.DelDomainToDomain;
import com.lorrero.HomeDevice.Postable.DelDomainToIp;
import com.lorrero.HomeDevice.Postable.DelIpFilter;
import com.lorrero.HomeDevice.Postable.DelMacFilter;
import com.lorrero.HomeDevice.Postable.DelPortForwarding;
import com.lorrero.HomeDevice.Postable.DelRoute;
import com.lorrero.HomeDevice.Postable.DelURL;
import com.lorrero.HomeDevice.Postable.LoginData;

/**
 * Holds no state of its own; any state between calls, such as the URL set by setUrl, is kept on
 * the native side.
 */
public class HttpClientJni 
{
	/**
	 * Returns nothing, so no status is available from this call.
	 */
	public native static void setUrl(String url) ;
	
	/**
	 * Returns an int status like the other calls; the credentials travel in the LoginData object.
	 */
	public native static int login(LoginData login);
	/**
	 * Each getter takes a caller-allocated object; the pages in this code create or reuse one and
	 * read its fields only after a 0 result.
	 */
	public native static int getIndexData(IndexData indexData);
	public native static int getWanListData(WanListData wanListData);
	public native static int getALGData(ALGData data);
	public native static int getDDNSStatusData(DDNSStatusData data);
	public native static int getDMZListData(DMZListData data);
	public native static int getEthernetStatusData(EthernetStatusData data);
	public native static int getOntCapabilityData(OntCapabilityData data);
	public native static int getPonStatusData(PonStatusData data);
	public native static int getPortmapsListData(PortmapsListData data);
	public native static int getSNTPStatusData(SNTPStatusData data);
	public native static int getStorageStatusData(StorageStatusData data);
	public native static int getDnsStatusData(DnsStatusData data);
	public native static int getFirewallStatusData(FirewallStatusData data);
	public native static int getDhcpV4ServerStatusData(DhcpV4ServerStatusData data);
	public native static int getDeviceStatusData(DeviceStatusData data);
	public native static int getRoutStatusData(RoutStatusData data);
	public native static int getURLFilterData(URLFilterData data);
	public native static int getIpFilterStatusData(IpFilterStatusData data);
	public native static int getMacFilterStatusData(MacFilterStatusData data);
	
	public native static int getWlanListData(WlanListData wlanList);
	/**
	 * These two take an index beside the data object to pick a single WAN or WLAN entry; the range
	 * of valid indexes is set on the native side.
	 */
	public native static int getWanStatusData(int index, WanStatusData wanStatusData);
	public native static int getWlanStatusData(int index, WlanStatusData wlanStatusData);

	/**
	 * Each post method sends the fields of its argument and returns an int status; the pages here
	 * ignore that status.
	 */
	public native static int postConfigWiFi(ConfigWiFi wiFi);
	public native static int postConfigALG(ConfigALG data);
	public native static int postConfigDDNS(ConfigDDNS config);
	/**
	 * Add and Del methods come in pairs per table (port forwarding, routes, URLs, IP and MAC
	 * filters, domain mappings, bound MACs), each with its own request type.
	 */
	public native static int postAddPortForwarding(AddPortForwarding data);
	public native static int postDelPortForwarding(DelPortForwarding data);
	public native static int postConfigDMZ(ConfigDMZ data);
	public native static int postConfigSNTP(ConfigSNTP data);
	public native static int postConfigFireWall(ConfigFireWall data);
	public native static int postConfigPassword(ConfigPassword data);
	public native static int postConfigDeviceAlias(ConfigDeviceAlias data);
	public native static int postConfigDHCP(ConfigDHCP data);
	public native static int postAddRoute(AddRoute data);
	public native static int postDelRoute(DelRoute data);
	public native static int postConfigURLFilter(ConfigURLFilter data);
	public native static int postAddURL(AddURL data);
	public native static int postDelURL(DelURL data);
	public native static int postAddIpFilter(AddIpFilter data);
	public native static int postDelIpFilter(DelIpFilter data);
	public native static int postConfigIpFilter(ConfigIpFilter data);
	public native static int postAddMacFilter(AddMacFilter data);
	public native static int postDelMacFilter(DelMacFilter data);
	public native static int postConfigMacFilter(ConfigMacFilter data);
	public native static int postAddDomainToIp(AddDomainToIp data);
	public native static int postDelDomainToIp(DelDomainToIp data);
	public native static int postAddDomainToDomain(AddDomainToDomain data);
	public native static int postDelDomainToDomain(DelDomainToDomain data);
	public native static int postAddBindedMac(AddBindedMac data);
	public native static int postDelBindedMac(DelBindedMac data);

	static {
		// Runs once at class initialisation, before any native method can be called; on Android
		// the name alu maps to libalu.so, and failure throws UnsatisfiedLinkError. SpeedTestJni
		// loads the same name, and repeated loads of one library name in the same class loader are
		// ignored.
		System.loadLibrary("alu");
	}


}
