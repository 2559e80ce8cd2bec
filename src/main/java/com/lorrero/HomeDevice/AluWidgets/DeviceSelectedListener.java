/*
 * Keeps the IP field of an InternalClientLayout in step with its device spinner. Picking a known
 * device copies in its address and locks the last field; picking the first entry restores the
 * default address and unlocks it.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.view.View;
import android.widget.AdapterView;

class DeviceSelectedListener implements AdapterView.OnItemSelectedListener {
	final InternalClientLayout layout;
	final String defaultValue;
	
	DeviceSelectedListener(InternalClientLayout layout, String defaultValue) {
		this.layout = layout;
		this.defaultValue = defaultValue;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		// Position 0 is the manual entry that InternalClientLayout puts ahead of the resolved
		// devices.
		if (position != 0) {
			layout.ipText.setValue(layout.deviceSpinner.getStringValue());
			
			layout.ipText.setEditable(false);
		} else {
			layout.ipText.setValue(defaultValue);
			layout.ipText.setEditable(true);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
