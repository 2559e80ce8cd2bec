/*
 * Loads the device list from the HTTP API once, at construction, and turns it into display names:
 * a device's alias when it has one, and its host name otherwise. It also maps an IP address to
 * that name.
 */
package com.lorrero.HomeDevice.network;

import com.lorrero.HomeDevice.Getable.Device;
import com.lorrero.HomeDevice.Getable.IndexData;
import com.lorrero.HomeDevice.net.HttpApiHolder;

import java.util.ArrayList;

public class DeviceNameResolver {
	private IndexData indexData;

	public DeviceNameResolver() {
		indexData = new IndexData();
		// A nonzero return code means the fetch failed, so the constructor throws rather than
		// leave an object without a list.
		int ret = HttpApiHolder.getInstance().getIndex(indexData);
		if (ret != 0) {
			throw new RuntimeException();
		}
	}
	
	private String getDisplayName(Device d) {
		if (d.Alias.length() == 0) {
			return d.HostName;
		}
		else {
			return d.Alias;
		}
	}
	
	public String getDisplayNameAt(int n) {
		return getDisplayName(indexData.devices_list[n]);
	}
	
	public String getNameByIp(String ip) {
		// A linear search where the first matching address wins; an unknown address comes back
		// unchanged as its own name.
		for (int i = 0; i < indexData.devices_list.length; i++) {
			if (indexData.devices_list[i].IPAddress.equals(ip)) {
				return getDisplayNameAt(i);
			}
		}
		return ip;
	}
	
	public String[] getDisplayNames() {
		ArrayList<String> list = new ArrayList<String>();
		// The names follow devices_list order, so index i here matches index i of getIpAddresses.
		for (int i = 0; i < indexData.devices_list.length; i++) {
			list.add(getDisplayNameAt(i));
		}
		return list.toArray(new String[0]);
	}
	
	public String[] getIpAddresses() {
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < indexData.devices_list.length; i++) {
			list.add(indexData.devices_list[i].IPAddress);
		}
		return list.toArray(new String[0]);
	}
	
}
