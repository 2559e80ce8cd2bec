/*
 * Retry button of the ONT error dialog. It closes the dialog and, after 500 ms, sends code 3 to
 * the launch page's handler, which LaunchPageHandler maps to a new ONT check.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.os.Message;

class WifiRetryDialogListener implements DialogInterface.OnClickListener {
    final LaunchPageHandler handler;

    WifiRetryDialogListener(LaunchPageHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Message msg = Message.obtain();
        msg.what = 3;
        this.handler.launchPage.handler.sendMessageDelayed(msg,500);
    }
}
