/*
 * Dispatches the launch page's startup messages by code: 0 ends the app process, 1 moves on to the
 * login page, and 2 and 3 run the page's Wi-Fi and ONT checks. Codes 4 and 5 show error dialogs
 * whose buttons either post 0 to quit or, after 500 ms, post 2 or 3 to retry. Other codes are
 * ignored, so a retry loops back through the same check until it passes or the user quits.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

class LaunchPageHandler extends Handler {
    final LaunchPage launchPage;

    public LaunchPageHandler(LaunchPage p) {
        this.launchPage = p;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.w("alu", "close SMART ONT app!!");
                // Ends the whole app process at once rather than finishing the activity.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;

            case 1:
                Log.w("alu", "prepare login page!!");
                AluUtils.cancelToast();
                Intent intent = new Intent();
                intent.setClass(this.launchPage, com.lorrero.HomeDevice.Activities.LoginPage.class);
                intent.putExtra("str", "come from first activity");
                // The login activity is started from the page's appContext, which must be an
                // Activity or this cast fails.
                Activity currentActivity = (Activity)this.launchPage.appContext;
                currentActivity.startActivity(intent);
                break;

            case 2:
                this.launchPage.checkWifi();
                break;

            case 3:
                this.launchPage.checkOnt();
                break;

            case 4:
                // Opens the system Wi-Fi settings and also builds the retry dialog on the launch
                // page.
                Intent wifiSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
                launchPage.startActivity(wifiSettings);

                Log.w("alu", "wifi error");
                AlertDialog.Builder wifiCheck = new AlertDialog.Builder(launchPage);
                wifiCheck.setTitle(R.string.wifiCheck);
                wifiCheck.setMessage(R.string.wifiError1);
                wifiCheck.setNegativeButton(R.string.btn_quit, new QuitDialogListener(this));
                wifiCheck.setPositiveButton(R.string.btn_retry, new RetryLaterDialogListener(this));
                // The dialog is not cancelable, so back presses and outside taps can't dismiss it.
                // Only Quit or Retry leaves the dialog, which keeps the check loop going.
                wifiCheck.setCancelable(false);
                wifiCheck.create();
                wifiCheck.show();
                break;

            case 5:
                AlertDialog.Builder ontCheck = new AlertDialog.Builder(launchPage);
                ontCheck.setTitle(R.string.wifiCheck);
                ontCheck.setMessage(R.string.wifiError2);
                ontCheck.setNegativeButton(R.string.btn_quit, new WifiQuitDialogListener(this));
                ontCheck.setPositiveButton(R.string.btn_retry, new WifiRetryDialogListener(this));
                ontCheck.setCancelable(false);
                ontCheck.create();
                ontCheck.show();
                break;

            default:
                break;
        }
        
    }
}
