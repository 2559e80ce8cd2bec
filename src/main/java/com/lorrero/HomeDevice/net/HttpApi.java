/*
 * Declares every operation the program performs against the home device. Status reads fill a data
 * object supplied by the caller, and add, config and delete requests each take a request object.
 * Every member except setUrl returns an int status code, and WanOverviewFinder treats any nonzero
 * value as failure. Callers get the implementation from HttpApiHolder, whose single instance
 * forwards each call to HttpClientJni.
 */
package com.lorrero.HomeDevice.net;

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
 * Getters write their results into the argument instead of returning them, so the int result
 * carries only the outcome of the request.
 */
public interface HttpApi {
	
	/**
	 * Unlike the other reads, this one also takes an int id that selects which WAN entry to
	 * report; entries listed by getWanList carry an oid field, which WanOverviewFinder matches
	 * against.
	 */
	int getWanStatus(int OID, WanStatusData data);
	
	/**
	 * Follows the same pattern for a WLAN entry; WlanSecurity derives its mode from the
	 * BeaconType, WPAAuthenticationMode and BasicEncryptionModes fields of a WlanStatusData.
	 */
	int getWlanStatus(int OID, WlanStatusData data);
	
	/**
	 * The remaining reads take no id and report one device-wide section each, filling only the
	 * object passed in.
	 */
	int getAlg(ALGData data);
	
	int getDdnsStatus(DDNSStatusData data);
	
	int getDmzList(DMZListData data);
	
	int getDeviceStatus(DeviceStatusData data);
	
	int getDhcpV4ServerStatus(DhcpV4ServerStatusData data);
	
	int getDnsStatus(DnsStatusData data);
	
	int getEthernetStatus(EthernetStatusData data);
	
	int getFirewallStatus(FirewallStatusData data);
	
	int getIndex(IndexData data);
	
	int getIpFilterStatus(IpFilterStatusData data);
	
	int getMacFilterStatus(MacFilterStatusData data);
	
	int getOntCapability(OntCapabilityData data);
	
	int getPonStatus(PonStatusData data);
	
	int getPortmapsList(PortmapsListData data);
	
	int getRoutStatus(RoutStatusData data);
	
	int getSntpStatus(SNTPStatusData data);
	
	int getStorageStatus(StorageStatusData data);
	
	int getUrlFilter(URLFilterData data);
	
	/**
	 * WanOverviewFinder calls this once and reads data.wan_list only after it returns 0.
	 */
	int getWanList(WanListData data);
	
	int getWlanList(WlanListData data);
	
	/**
	 * The add, config and del members below send one request object each and hand back only an int
	 * code, so a caller learns nothing more than success or failure from the return value.
	 */
	int addBindedMac(AddBindedMac data);
	
	int addDomainToDomain(AddDomainToDomain data);
	
	int addDomainToIp(AddDomainToIp data);
	
	int addIpFilter(AddIpFilter data);
	
	int addMacFilter(AddMacFilter data);
	
	int addPortForwarding(AddPortForwarding data);
	
	int addRoute(AddRoute data);
	
	int addUrl(AddURL data);
	
	/**
	 * The config members change a whole section of device settings at once, while the add and del
	 * members change a single entry in a list.
	 */
	int configAlg(ConfigALG data);
	
	int configDdns(ConfigDDNS data);
	
	int configDhcp(ConfigDHCP data);
	
	int configDmz(ConfigDMZ data);
	
	int configDeviceAlias(ConfigDeviceAlias data);
	
	int configFireWall(ConfigFireWall data);
	
	int configIpFilter(ConfigIpFilter data);
	
	int configMacFilter(ConfigMacFilter data);
	
	int configPassword(ConfigPassword data);
	
	int configSntp(ConfigSNTP data);
	
	int configUrlFilter(ConfigURLFilter data);
	
	int configWiFi(ConfigWiFi data);
	
	int delBindedMac(DelBindedMac data);
	
	int delDomainToDomain(DelDomainToDomain data);
	
	int delDomainToIp(DelDomainToIp data);
	
	int delIpFilter(DelIpFilter data);
	
	int delMacFilter(DelMacFilter data);
	
	int delPortForwarding(DelPortForwarding data);
	
	int delRoute(DelRoute data);
	
	int delUrl(DelURL data);
	
	/**
	 * Returns an int code like the other requests; JniHttpApi forwards it to HttpClientJni.login.
	 */
	int login(LoginData data);
	
	/**
	 * This is the only member that returns nothing, so the caller gets no code to check after
	 * setting the URL; the implementation hands the string to HttpClientJni.setUrl.
	 */
	void setUrl(String url);
}
