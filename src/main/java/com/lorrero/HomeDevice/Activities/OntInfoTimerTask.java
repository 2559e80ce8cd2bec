/*
 * Reposts itself on refreshHandler every 1000 ms and sends message 4 on each run, driving the
 * uptime tick until it is removed.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

class OntInfoTimerTask implements Runnable {
    final OntInfoPage ontInfoPage;

    OntInfoTimerTask(OntInfoPage p) {
        this.ontInfoPage = p;
    }

    public void run() {
        this.ontInfoPage.refreshHandler.postDelayed(this, 1000);
        Message msg = Message.obtain();
        msg.what = 4;
        this.ontInfoPage.refreshHandler.sendMessage(msg);
    }
}
