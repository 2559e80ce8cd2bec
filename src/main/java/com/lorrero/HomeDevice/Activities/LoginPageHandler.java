/*
 * Any message, whatever its code, is passed to the base handler and then clears the login page's
 * exitPending flag.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class LoginPageHandler extends Handler {
    final LoginPage loginPage;

    LoginPageHandler(LoginPage p) {
        this.loginPage = p;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.loginPage.exitPending = false;
    }
}
