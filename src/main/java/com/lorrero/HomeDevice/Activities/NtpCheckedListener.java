package com.lorrero.HomeDevice.Activities;

import android.widget.CompoundButton;

class NtpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final NTPPage ntpPage;

    NtpCheckedListener(NTPPage p) {
        this.ntpPage = p;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 0 is View.VISIBLE and 8 is View.GONE, so unchecking removes the layout from the page
            // flow.
            this.ntpPage.ntpLayout.setVisibility(0);
        } else {
            this.ntpPage.ntpLayout.setVisibility(8);
        }
    }
}
