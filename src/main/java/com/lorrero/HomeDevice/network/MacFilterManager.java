/*
 * Reads the router's MAC filter state once, decides for each hardware address whether that device
 * may connect, and edits the filter list to block a device or let it back in. In FORWARD mode the
 * list holds the allowed addresses; in any other mode the listed addresses are blocked. Each
 * change posts a request and then refetches the status into the same object, so later containsMac
 * and mode checks see the new list. The local device, as detected by LocalDeviceChecker, always
 * counts as allowed.
 */
package com.lorrero.HomeDevice.network;

import android.content.Context;
import android.util.Log;

import com.lorrero.HomeDevice.Getable.MacFilter;
import com.lorrero.HomeDevice.Getable.MacFilterStatusData;
import com.lorrero.HomeDevice.Postable.AddMacFilter;
import com.lorrero.HomeDevice.Postable.ConfigMacFilter;
import com.lorrero.HomeDevice.Postable.DelMacFilter;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public class MacFilterManager {

	private MacFilterStatusData macFilterData;

	/**
	 * A failed fetch is logged and leaves no data, so isAllowed denies every other device.
	 */
	public MacFilterManager() {
		macFilterData = new MacFilterStatusData();
		int ret = HttpApiHolder.getInstance().getMacFilterStatus(macFilterData);
		if (ret != 0) {
			Log.w("ONT", "can't get mac filter data");
			macFilterData = null;
		}
	}

	private int getFilterId(String hwAddr) {
		// The result is -1 when no data was loaded or no entry has this address.
		int id = -1;

		if (macFilterData == null)
			return id;

		for (MacFilter f : macFilterData.mac_filter_list) {
			if (f.MacAddress.equals(hwAddr)) {
				return f.oid;
			}
		}
		return id;
	}

	private boolean isForwardMode() {
		return macFilterData.ExcludeMode.equals("FORWARD");
	}

	private void enableBlockedMode() {
		ConfigMacFilter cmf = new ConfigMacFilter();
		cmf.Enable = 1;
		cmf.excludeMode = "BLOCKED";
		HttpApiHolder.getInstance().configMacFilter(cmf);
		HttpApiHolder.getInstance().getMacFilterStatus(macFilterData);
	}

	private void removeMacFilter(String hwAddr) {
		DelMacFilter dmf = new DelMacFilter();
		dmf.oid = getFilterId(hwAddr);
		HttpApiHolder.getInstance().delMacFilter(dmf);
		HttpApiHolder.getInstance().getMacFilterStatus(macFilterData);
	}

	private void addMacFilter(String hwAddr) {
		if (!containsMac(hwAddr)) {
			AddMacFilter amf = new AddMacFilter();
			amf.mac_address = hwAddr;
			HttpApiHolder.getInstance().addMacFilter(amf);
			HttpApiHolder.getInstance().getMacFilterStatus(macFilterData);
		}
	}

	public boolean isFilterEnabled() {
		return macFilterData != null && macFilterData.Enable;
	}

	public boolean containsMac(String macAddress) {
		if (macFilterData == null) {
			return false;
		}

		for (MacFilter filter : macFilterData.mac_filter_list) {

			if (filter.MacAddress.equals(macAddress)) {
				return true;
			}

		}
		return false;
	}

	public boolean isAllowed(String hwAddr, Context context) {
		boolean ret = true;
		if (LocalDeviceChecker.isLocalDevice(hwAddr, context)) {
			// it is local device
			ret = true;
		} else {
			if (macFilterData == null) {
				AluUtils.showToast("can't get mac filter list", context);
				ret = false;
			} else {
				// With filtering off, every device is allowed. In FORWARD mode a listed address
				// gives true and an unlisted one gives false; in other modes a listed address
				// gives false and an unlisted one keeps true.
				if (macFilterData.Enable) {
					if (containsMac(hwAddr)) {
						ret = isForwardMode();
					} else {
						if (isForwardMode()) {
							ret = false;
						}
					}
				}
			}
		}

		return ret;
	}

	public void updateRuleForDevice(String hwAddr, Context context) {
		// This only acts on a device that is currently denied, and it grants access: FORWARD mode
		// adds the address to the allow list, and other modes drop it from the block list.
		if (!isAllowed(hwAddr, context)) {
			if (isFilterEnabled()) {
				if (isForwardMode()) {
					addMacFilter(hwAddr);
				} else {
					if (containsMac(hwAddr)) {
						removeMacFilter(hwAddr);
					}
				}				
			}
		}
	}

	public void setDeviceAccess(String hwAddr, Context context) {
		if (LocalDeviceChecker.isLocalDevice(hwAddr, context)) {
			// check if it is local device
			AluUtils.showToast("Can not disable local device's right", context);
		} else {
			// isAllowed returns false when no data was loaded, so macFilterData is non-null inside
			// this branch.
			if (isAllowed(hwAddr, context)) {
				// currently allowed: block it
				if (!macFilterData.Enable) {
					enableBlockedMode();
				}
				if (isForwardMode()) {
					if (containsMac(hwAddr)) {
						removeMacFilter(hwAddr);
					}
				} else {
					addMacFilter(hwAddr);
				}
			}
		}

	}
}
