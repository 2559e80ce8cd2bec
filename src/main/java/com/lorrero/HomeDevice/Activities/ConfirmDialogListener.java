/*
 * Sends the page's prepared ConfigWiFi request when the confirmation dialog button is pressed,
 * whichever button it is.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;

import com.lorrero.HomeDevice.net.HttpApiHolder;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final WifiModifyPage page;

    ConfirmDialogListener(WifiModifyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HttpApiHolder.getInstance().configWiFi(page.configWiFi);
    }
}
