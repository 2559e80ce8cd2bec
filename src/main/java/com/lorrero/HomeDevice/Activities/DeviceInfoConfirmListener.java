package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.util.AluUtils;

class DeviceInfoConfirmListener implements android.content.DialogInterface.OnClickListener {
	final DeviceInfoPage page;

	DeviceInfoConfirmListener(DeviceInfoPage page) {
		this.page = page;
	}

	/**
	 * Confirming blocks this device (enabling the filter first if it is off), then tells the page
	 * the dialog is done.
	 */
	public void onClick(android.content.DialogInterface dialog, int which) {
		String mac = AluUtils.indexData.devices_list[page.deviceIndex].MACAddress;
		page.macFilter.setDeviceAccess(mac, page.context);
		page.scheduleRefresh();
	}
}
