/*
 * Fetches the WAN list once, at construction, and looks up its entries by oid; a nonzero code from
 * getWanList aborts construction with a RuntimeException.
 */
package com.lorrero.HomeDevice.network;

import com.lorrero.HomeDevice.Getable.WanListData;
import com.lorrero.HomeDevice.Getable.WanOverview;
import com.lorrero.HomeDevice.net.HttpApiHolder;

public class WanOverviewFinder {
	
	private WanListData wanList = new WanListData();

	public WanOverviewFinder() {
		if (HttpApiHolder.getInstance().getWanList(wanList) != 0) {
			throw new RuntimeException();
		}
	}
	
	public WanOverview findByOid(int instanceId) {
		for (WanOverview wan : wanList.wan_list) {
			if (wan.oid == instanceId) {
				return wan;
			}
		}
		// Returns null when no entry's oid matches, so callers must check for null.
		return null;
	}
}
