package com.lorrero.HomeDevice.Activities;

import android.widget.CompoundButton;

class UrlFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
  final UrlfilterPage urlfilterPage;

  UrlFilterToggleListener(UrlfilterPage page) {
	  urlfilterPage = page;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Saves on every change in either direction, before the spinner is rebuilt and the controls
    // are re-enabled.
    urlfilterPage.saveFilter();
    urlfilterPage.setupModeSpinner();
    urlfilterPage.updateControlsEnabled();
  }
}
