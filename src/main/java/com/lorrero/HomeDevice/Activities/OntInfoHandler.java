/*
 * Each message 4 adds one to the page's uptime counter and reformats it, so one message a second
 * counts seconds.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class OntInfoHandler extends Handler {
    final OntInfoPage ontInfoPage;

    OntInfoHandler(OntInfoPage p) {
        this.ontInfoPage = p;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 4) {
            this.ontInfoPage.uptime++;
            this.ontInfoPage.formatUptime(this.ontInfoPage.uptime);
        }
    }
}
