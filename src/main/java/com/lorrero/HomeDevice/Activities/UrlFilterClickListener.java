/*
 * Opens the add-URL dialog by forwarding each click to the page's showAddDialog.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

class UrlFilterClickListener implements View.OnClickListener {
  final UrlfilterPage urlfilterPage;

  UrlFilterClickListener(UrlfilterPage page) {
	  urlfilterPage = page;
  }

  public void onClick(View v) {
	  urlfilterPage.showAddDialog();
  }
}
