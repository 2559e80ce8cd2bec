/*
 * Implements HttpApi by delegating each operation to the HttpClientJni static method with the
 * matching name, passing the arguments through and returning its int unchanged. Reads map to
 * get…Data methods, while add, config and del requests map to methods with a post prefix; login
 * and setUrl keep their own names. The class has no fields, so all connection state, including the
 * URL given to setUrl, lives behind HttpClientJni and is shared by every instance.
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
import com.lorrero.HomeDevice.HttpClientJni;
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
 * Because the adapter holds no state, the instance in HttpApiHolder and any instance created
 * elsewhere behave identically.
 */
public class JniHttpApi implements HttpApi {

	/**
	 * Passes the WAN id through unchanged; nothing on the Java side checks its range or whether
	 * the entry exists.
	 */
	@Override
	public int getWanStatus(int OID, WanStatusData data) {
		return HttpClientJni.getWanStatusData(OID, data);
	}

	/**
	 * Works like getWanStatus but for WLAN entries, and the id likewise reaches HttpClientJni
	 * unchecked.
	 */
	@Override
	public int getWlanStatus(int OID, WlanStatusData data) {
		return HttpClientJni.getWlanStatusData(OID, data);
	}

	/**
	 * The names differ only in case here (getAlg becomes getALGData), so search HttpClientJni for
	 * the upper-case form when tracing a call.
	 */
	@Override
	public int getAlg(ALGData data) {
		return HttpClientJni.getALGData(data);
	}

	/**
	 * Same case change: getDdnsStatus becomes getDDNSStatusData.
	 */
	@Override
	public int getDdnsStatus(DDNSStatusData data) {
		return HttpClientJni.getDDNSStatusData(data);
	}
	
	@Override
	public int getDmzList(DMZListData data) {
		return HttpClientJni.getDMZListData(data);
	}

	@Override
	public int getDeviceStatus(DeviceStatusData data) {
		return HttpClientJni.getDeviceStatusData(data);
	}

	@Override
	public int getDhcpV4ServerStatus(DhcpV4ServerStatusData data) {
		return HttpClientJni.getDhcpV4ServerStatusData(data);
	}

	@Override
	public int getDnsStatus(DnsStatusData data) {
		return HttpClientJni.getDnsStatusData(data);
	}

	@Override
	public int getEthernetStatus(EthernetStatusData data) {
		return HttpClientJni.getEthernetStatusData(data);
	}

	@Override
	public int getFirewallStatus(FirewallStatusData data) {
		return HttpClientJni.getFirewallStatusData(data);
	}

	/**
	 * The code comes back raw and is never turned into an exception here; callers such as
	 * WanOverviewFinder check it themselves.
	 */
	@Override
	public int getIndex(IndexData data) {
		return HttpClientJni.getIndexData(data);
	}

	@Override
	public int getIpFilterStatus(IpFilterStatusData data) {
		return HttpClientJni.getIpFilterStatusData(data);
	}

	@Override
	public int getMacFilterStatus(MacFilterStatusData data) {
		return HttpClientJni.getMacFilterStatusData(data);
	}

	@Override
	public int getOntCapability(OntCapabilityData data) {
		return HttpClientJni.getOntCapabilityData(data);
	}

	@Override
	public int getPonStatus(PonStatusData data) {
		return HttpClientJni.getPonStatusData(data);
	}

	@Override
	public int getPortmapsList(PortmapsListData data) {
		return HttpClientJni.getPortmapsListData(data);
	}

	@Override
	public int getRoutStatus(RoutStatusData data) {
		return HttpClientJni.getRoutStatusData(data);
	}

	/**
	 * getSntpStatus becomes getSNTPStatusData, again differing only in case.
	 */
	@Override
	public int getSntpStatus(SNTPStatusData data) {
		return HttpClientJni.getSNTPStatusData(data);
	}

	@Override
	public int getStorageStatus(StorageStatusData data) {
		return HttpClientJni.getStorageStatusData(data);
	}

	/**
	 * getUrlFilter becomes getURLFilterData.
	 */
	@Override
	public int getUrlFilter(URLFilterData data) {
		return HttpClientJni.getURLFilterData(data);
	}

	/**
	 * WanOverviewFinder relies on this call returning 0 before it reads data.wan_list.
	 */
	@Override
	public int getWanList(WanListData data) {
		return HttpClientJni.getWanListData(data);
	}

	@Override
	public int getWlanList(WlanListData data) {
		return HttpClientJni.getWlanListData(data);
	}

	/**
	 * From here on the request methods map to names with a post prefix, and this class passes the
	 * argument along without touching it.
	 */
	@Override
	public int addBindedMac(AddBindedMac data) {
		return HttpClientJni.postAddBindedMac(data);
	}

	@Override
	public int addDomainToDomain(AddDomainToDomain data) {
		return HttpClientJni.postAddDomainToDomain(data);
	}

	@Override
	public int addDomainToIp(AddDomainToIp data) {
		return HttpClientJni.postAddDomainToIp(data);
	}

	@Override
	public int addIpFilter(AddIpFilter data) {
		return HttpClientJni.postAddIpFilter(data);
	}

	@Override
	public int addMacFilter(AddMacFilter data) {
		return HttpClientJni.postAddMacFilter(data);
	}

	@Override
	public int addPortForwarding(AddPortForwarding data) {
		return HttpClientJni.postAddPortForwarding(data);
	}

	@Override
	public int addRoute(AddRoute data) {
		return HttpClientJni.postAddRoute(data);
	}

	/**
	 * addUrl becomes postAddURL, matching the upper-case spelling used by the reads.
	 */
	@Override
	public int addUrl(AddURL data) {
		return HttpClientJni.postAddURL(data);
	}

	@Override
	public int configAlg(ConfigALG data) {
		return HttpClientJni.postConfigALG(data);
	}

	@Override
	public int configDdns(ConfigDDNS data) {
		return HttpClientJni.postConfigDDNS(data);
	}

	@Override
	public int configDhcp(ConfigDHCP data) {
		return HttpClientJni.postConfigDHCP(data);
	}

	@Override
	public int configDmz(ConfigDMZ data) {
		return HttpClientJni.postConfigDMZ(data);
	}

	@Override
	public int configDeviceAlias(ConfigDeviceAlias data) {
		return HttpClientJni.postConfigDeviceAlias(data);
	}

	@Override
	public int configFireWall(ConfigFireWall data) {
		return HttpClientJni.postConfigFireWall(data);
	}

	@Override
	public int configIpFilter(ConfigIpFilter data) {
		return HttpClientJni.postConfigIpFilter(data);
	}

	@Override
	public int configMacFilter(ConfigMacFilter data) {
		return HttpClientJni.postConfigMacFilter(data);
	}

	/**
	 * Like every other request, this one is forwarded without any check of the object's fields on
	 * the Java side.
	 */
	@Override
	public int configPassword(ConfigPassword data) {
		return HttpClientJni.postConfigPassword(data);
	}

	@Override
	public int configSntp(ConfigSNTP data) {
		return HttpClientJni.postConfigSNTP(data);
	}

	@Override
	public int configUrlFilter(ConfigURLFilter data) {
		return HttpClientJni.postConfigURLFilter(data);
	}

	@Override
	public int configWiFi(ConfigWiFi data) {
		return HttpClientJni.postConfigWiFi(data);
	}

	@Override
	public int delBindedMac(DelBindedMac data) {
		return HttpClientJni.postDelBindedMac(data);
	}

	@Override
	public int delDomainToDomain(DelDomainToDomain data) {
		return HttpClientJni.postDelDomainToDomain(data);
	}

	@Override
	public int delDomainToIp(DelDomainToIp data) {
		return HttpClientJni.postDelDomainToIp(data);
	}

	@Override
	public int delIpFilter(DelIpFilter data) {
		return HttpClientJni.postDelIpFilter(data);
	}

	@Override
	public int delMacFilter(DelMacFilter data) {
		return HttpClientJni.postDelMacFilter(data);
	}

	@Override
	public int delPortForwarding(DelPortForwarding data) {
		return HttpClientJni.postDelPortForwarding(data);
	}

	@Override
	public int delRoute(DelRoute data) {
		return HttpClientJni.postDelRoute(data);
	}

	/**
	 * delUrl becomes postDelURL.
	 */
	@Override
	public int delUrl(DelURL data) {
		return HttpClientJni.postDelURL(data);
	}

	/**
	 * login is the one request whose HttpClientJni method has no post prefix.
	 */
	@Override
	public int login(LoginData data) {
		return HttpClientJni.login(data);
	}

	/**
	 * No status reaches the caller from this call, unlike every other operation in the adapter.
	 */
	@Override
	public void setUrl(String url) {
		HttpClientJni.setUrl(url);
	}
}
