package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.util.AluUtils;

class DeviceInfoCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final DeviceInfoPage page;

	DeviceInfoCheckedListener(DeviceInfoPage deviceinfopage) {
		super();
		page = deviceinfopage;
	}

	public void onCheckedChanged(android.widget.CompoundButton compoundbutton,
			boolean flag) {
		String s = AluUtils.indexData.devices_list[page.deviceIndex].MACAddress;
		if (flag) {
			page.macFilter.updateRuleForDevice(s, page.context);
		} else if (page.macFilter.isFilterEnabled()) {
			page.macFilter.setDeviceAccess(s, page.context);
		} else {
			page.showEnableFilterDialog();
		}
	}
}
