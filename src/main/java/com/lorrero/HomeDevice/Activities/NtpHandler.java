/*
 * Message 4, sent once a second by the poll runnable, advances the NTP page's time by one; message
 * 11 reloads its settings.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class NtpHandler extends Handler {
    final NTPPage ntpPage;

    NtpHandler(NTPPage p) {
        this.ntpPage = p;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 4) {
            this.ntpPage.advanceTime(1);
        }
        else if (msg.what == 11) {
            this.ntpPage.loadSettings();
        }
    }
}
