/*
 * Runs a login when the login button is tapped. It validates the ONT address, points HttpApiHolder
 * at it, sends the user name and password, and routes on the result code. Zero saves the login,
 * sets the static LoginPage.loggedIn flag and opens the main menu. A negative code shows a login
 * error and clears both fields, and a positive code is handed to ReachabilityAlert.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.Postable.LoginData;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.network.FeatureMenu;
import com.lorrero.HomeDevice.network.ReachabilityAlert;
import com.lorrero.HomeDevice.util.AluUtils;

class LoginClickListener implements View.OnClickListener {
    final LoginPage loginPage;

    LoginClickListener(LoginPage p) {
        this.loginPage = p;
    }

    /**
     * Advanced features are enabled only for the exact, case-sensitive user name ALU, and only
     * after a login that returns 0.
     */
    private int authenticate(String username, String password, LoginData loginData) {
        int res = HttpApiHolder.getInstance().login(loginData);
        if (username.equals("ALU") && (res == 0)) {
            FeatureMenu.enableAdvanced();
        }
        return res;
    }

    public void onClick(View v) {
        String username = this.loginPage.userNameText.getText().toString();
        String password = this.loginPage.passwordText.getText().toString();
        LoginData loginData = new LoginData();
        loginData.name = username;
        loginData.pswd = password;
        Log.w("alu", "login NAME=" + username);

        String ontIp = this.loginPage.ontIpText.getText().toString();
        // An address that is not IPv4 ends the click silently, before any URL change or request.
        if (!AluUtils.isIpv4(ontIp)) {
            return;
        }
        HttpApiHolder.getInstance().setUrl("http://" + ontIp + "/");

        int res = authenticate(username, password, loginData);

        if (res == 0) {
            this.loginPage.saveLogin();

            LoginPage.loggedIn = true;
            Log.w("alu", "login SUCCESS!!");
            Log.w("alu", "login ok | loginpage->mainmenuPage 11");
            Intent intent = new Intent();
            intent.setClass(this.loginPage, MainMenuPage.class);
            intent.putExtra("str", "come from second activity");
            Activity currentActivity = (Activity) this.loginPage.loginContext;
            Log.w("alu", "login ok | loginpage->mainmenuPage 12");
            currentActivity.startActivity(intent);
            Log.w("alu", "login ok | loginpage->mainmenuPage");
        } else if (res < 0) {
            AluUtils.showToast(this.loginPage.loginContext.getString(R.string.login_error), this.loginPage.loginContext);
            Log.w("alu", "login FAILURE!!");
            this.loginPage.userNameText.getText().clear();
            this.loginPage.passwordText.getText().clear();
        } else {
            ReachabilityAlert.showUnreachable(this.loginPage.loginContext, res);
        }
    }
}
