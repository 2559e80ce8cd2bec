package com.lorrero.HomeDevice.Activities;

import android.util.Log;

import com.lorrero.HomeDevice.util.NameValueItem;

class DmzItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final DMZPage page;

	DmzItemSelectedListener(DMZPage dmzpage) {
		super();
		page = dmzpage;
	}

	/**
	 * Loads the selected rule's enable flag and internal client address into the form.
	 */
	public void onItemSelected(android.widget.AdapterView adapterview,
			android.view.View view, int i, long l) {
		Log.w("alu", (new StringBuilder("id = "))
				.append(((NameValueItem) adapterview.getSelectedItem()).getName())
				.toString());
		NameValueItem namevalueitem = (NameValueItem) adapterview.getSelectedItem();
		// Items with no extra value are skipped; otherwise the extra is parsed as an index into
		// dmzList.dmz.
		if (namevalueitem.getExtra() != null && namevalueitem.getExtra().length() > 0) {
			int j = Integer.parseInt(((NameValueItem) adapterview.getSelectedItem()).getExtra());
			String s = page.dmzList.dmz[j].InternalClient;
			page.dmzToggle.setChecked(page.dmzList.dmz[j].Enable);
			page.internalClientLayout.setup(page.context, s);
		}
	}

	public void onNothingSelected(android.widget.AdapterView adapterview) {
	}
}
