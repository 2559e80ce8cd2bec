/*
 * Retry button of the Wi-Fi error dialog. It closes the dialog and, after 500 ms, sends code 2 to
 * the launch page's handler, which LaunchPageHandler maps to a new Wi-Fi check.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.os.Message;

class RetryLaterDialogListener implements DialogInterface.OnClickListener {
    final LaunchPageHandler handler;

    RetryLaterDialogListener(LaunchPageHandler h) {
        this.handler = h;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Message msg = Message.obtain();
        msg.what = 2;
        this.handler.launchPage.handler.sendMessageDelayed(msg,500);
    }
}
