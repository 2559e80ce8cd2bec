/*
 * Dialog button handler that only cancels the dialog; onClick never reads the stored MainMenuPage
 * reference.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final MainMenuPage mainMenuPage;

    DialogCancelListener(MainMenuPage p) {
        this.mainMenuPage = p;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
