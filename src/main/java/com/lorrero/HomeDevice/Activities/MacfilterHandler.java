/*
 * Reloads the MAC filter list when message code 4 arrives. All other codes go to the base handler
 * and are otherwise ignored.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class MacfilterHandler extends Handler {
    final MacfilterPage macfilterPage;

    MacfilterHandler(MacfilterPage p) {
        this.macfilterPage = p;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 4:
                macfilterPage.loadFilters();
                break;

            default:
                break;
        }
    }
}
