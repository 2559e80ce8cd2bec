/*
 * Reacts to the device page's toggle by reading the shown device's MAC address from the shared
 * index data and updating MAC filtering through the page's filter object.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.util.AluUtils;

class DeviceInfoCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final DeviceInfoPage page;

	DeviceInfoCheckedListener(DeviceInfoPage page) {
		this.page = page;
	}

	public void onCheckedChanged(android.widget.CompoundButton buttonView,
			boolean isChecked) {
		// deviceIndex must be a valid index into the shared devices_list, or this throws.
		String mac = AluUtils.indexData.devices_list[page.deviceIndex].MACAddress;
		if (isChecked) {
			page.macFilter.updateRuleForDevice(mac, page.context);
		} else if (page.macFilter.isFilterEnabled()) {
			page.macFilter.setDeviceAccess(mac, page.context);
		} else {
			// When the toggle is turned off while the filter is disabled, the page's dialog is
			// shown instead of changing access.
			page.showEnableFilterDialog();
		}
	}
}
