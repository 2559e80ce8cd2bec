/*
 * Confirming the quit dialog starts the launcher home activity through MainMenuPage, then
 * System.exit(0) ends the process, so the home screen is in front rather than a return to this
 * app.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Sure button of the quit dialog: brings the home screen forward, then ends the whole process.
 */
class QuitConfirmListener implements DialogInterface.OnClickListener {
    final MainMenuPage mainMenuPage;

    QuitConfirmListener(MainMenuPage p) {
        this.mainMenuPage = p;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        this.mainMenuPage.startActivity(home);
        System.exit(0);
    }
}
