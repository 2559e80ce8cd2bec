/*
 * Click handler that only opens the IP filter page's add dialog.
 */
package com.lorrero.HomeDevice.Activities;

class IpFilterClickListener implements android.view.View.OnClickListener {
	final IPfilterPage page;

	IpFilterClickListener(IPfilterPage page) {
		this.page = page;
	}

	public void onClick(android.view.View view) {
		page.showAddDialog();
	}
}
