/*
 * Shows the page's internal-client layout while the DMZ toggle is on, and sets it to GONE so it
 * takes no space while off.
 */
package com.lorrero.HomeDevice.Activities;

class DmzCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final DMZPage page;

	DmzCheckedChangeListener(DMZPage page) {
		this.page = page;
	}

	public void onCheckedChanged(android.widget.CompoundButton buttonView,
			boolean isChecked) {
		page.internalClientLayout.setVisibility(isChecked ? android.view.View.VISIBLE : android.view.View.GONE);
	}
}
