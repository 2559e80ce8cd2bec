/*
 * Handles messages on the URL filter page handler. Code 4 is the code the add and delete listeners
 * queue 100 ms after each request.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class UrlfilterHandler extends Handler {
  final UrlfilterPage urlfilterPage;

  UrlfilterHandler(UrlfilterPage page) {
		urlfilterPage = page;
  }

  public void handleMessage(Message message) {
    super.handleMessage(message);
    // Only code 4 is handled; it reloads the page.
    if(message.what == 4) {
    	urlfilterPage.onRefresh();
    }
  }
}
