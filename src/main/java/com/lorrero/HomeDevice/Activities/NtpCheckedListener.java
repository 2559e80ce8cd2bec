package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.CompoundButton;

class NtpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NTPPage ntpPage;

    NtpCheckedListener(NTPPage p) {
        this.ntpPage = p;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking uses GONE, so the layout is removed from the page flow.
            this.ntpPage.ntpLayout.setVisibility(View.VISIBLE);
        } else {
            this.ntpPage.ntpLayout.setVisibility(View.GONE);
        }
    }
}
