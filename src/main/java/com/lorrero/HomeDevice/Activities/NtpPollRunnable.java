/*
 * Reposts itself on timeHandler every 1000 ms and sends message 4 on each run, giving a one-second
 * tick until it is removed.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

class NtpPollRunnable implements Runnable {
    final NTPPage ntpPage;

    NtpPollRunnable(NTPPage p) {
        this.ntpPage = p;
    }

    public void run() {
        this.ntpPage.timeHandler.postDelayed(this, 1000);
        Message msg = Message.obtain();
        msg.what = 4;
        this.ntpPage.timeHandler.sendMessage(msg);
    }
}
