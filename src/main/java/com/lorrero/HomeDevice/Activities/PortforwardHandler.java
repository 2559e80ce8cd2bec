/*
 * Reloads the port forward list on message code 4; other codes reach only the base handler.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class PortforwardHandler extends Handler {
    final PortforwardPage portforwardPage;

    PortforwardHandler(PortforwardPage p) {
        this.portforwardPage = p;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 4) {
            portforwardPage.loadList();
        }
    }
}
