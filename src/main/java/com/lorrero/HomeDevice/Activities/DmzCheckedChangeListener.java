package com.lorrero.HomeDevice.Activities;

class DmzCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final DMZPage page;

	DmzCheckedChangeListener(DMZPage dmzpage) {
		super();
		page = dmzpage;
	}

	public void onCheckedChanged(android.widget.CompoundButton compoundbutton,
			boolean flag) {
		// The internal client field shows only while checked; GONE also frees its layout space.
		page.internalClientLayout.setVisibility(flag ? android.view.View.VISIBLE : android.view.View.GONE);
	}
}
