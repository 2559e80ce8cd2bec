/*
 * Calls statusPage.refresh for each code-4 message on this handler's thread and ignores every
 * other code.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class StatusOverviewHandler extends Handler {
  final StatusOverviewPage statusPage;

  public StatusOverviewHandler(StatusOverviewPage page) {
	  statusPage = page;
  }

  public void handleMessage(Message msg) {
    switch (msg.what)
    {
    case 4:
      statusPage.refresh();
      break;
    }
  }
}
