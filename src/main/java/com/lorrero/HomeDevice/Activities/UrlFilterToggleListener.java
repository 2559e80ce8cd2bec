package com.lorrero.HomeDevice.Activities;

import android.widget.CompoundButton;

class UrlFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
  final UrlfilterPage urlfilterPage;

  UrlFilterToggleListener(UrlfilterPage page) {
	  urlfilterPage = page;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Saves on every change in either direction, before the page is reloaded and the controls
    // are re-enabled.
    urlfilterPage.saveFilter();
    urlfilterPage.onRefresh();
    urlfilterPage.updateControlsEnabled();
  }
}
