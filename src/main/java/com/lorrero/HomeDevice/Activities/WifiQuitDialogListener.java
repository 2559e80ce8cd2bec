/*
 * Quit button of the ONT error dialog. It closes the dialog and sends code 0 to the launch page's
 * handler, which LaunchPageHandler maps to ending the process.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.os.Message;

class WifiQuitDialogListener implements DialogInterface.OnClickListener {
    final LaunchPageHandler handler;

    WifiQuitDialogListener(LaunchPageHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        Message msg = Message.obtain();
        msg.what = 0;
        this.handler.launchPage.handler.sendMessage(msg);
    }
}
