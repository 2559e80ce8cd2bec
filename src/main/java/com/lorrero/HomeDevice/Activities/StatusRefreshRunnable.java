/*
 * Drives a repeating refresh of the status page through its handler.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

class StatusRefreshRunnable implements Runnable {
  final StatusOverviewPage statusPage;

  StatusRefreshRunnable(StatusOverviewPage page) {
    statusPage = page;
  }

  public void run() {
    // The runnable reschedules itself first, so it runs every 2000 ms until removed from the
    // handler. Each run also sends a code-4 message.
    statusPage.handler.postDelayed(this, 2000L);

    Message msg = Message.obtain();
    msg.what = 4;
    statusPage.handler.sendMessage(msg);
  }
}
