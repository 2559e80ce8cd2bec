package com.lorrero.HomeDevice.Activities;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class UrlFilterModeListener implements AdapterView.OnItemSelectedListener {
	final UrlfilterPage urlfilterPage;

	UrlFilterModeListener(UrlfilterPage page) {
		urlfilterPage = page;
}

  public void onItemSelected(AdapterView<?> spinner, View view, int selection, long id) {
    Log.w("alu", "mode select " + selection);

    // Saves and reloads the page on each selection. Unlike the toggle listener, it leaves the
    // enabled state of the controls alone.
    urlfilterPage.saveFilter();
    urlfilterPage.onRefresh();
  }

  public void onNothingSelected(AdapterView<?> parent){}
}
