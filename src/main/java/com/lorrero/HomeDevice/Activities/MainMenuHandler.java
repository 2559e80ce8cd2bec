/*
 * Message code 0 clears the main menu page's exitPending flag. Every other code is ignored and is
 * not passed to the base handler.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class MainMenuHandler extends Handler {
    final MainMenuPage mainMenuPage;

    public MainMenuHandler(MainMenuPage p) {
        this.mainMenuPage = p;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.mainMenuPage.exitPending = false;
                break;
        }
    }
}
