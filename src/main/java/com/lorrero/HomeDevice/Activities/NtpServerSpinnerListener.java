package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

class NtpServerSpinnerListener implements AdapterView.OnItemSelectedListener {
    final NTPPage ntpPage;

    NtpServerSpinnerListener(NTPPage p) {
        this.ntpPage = p;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Position 0 shows the second server field. Any other position hides it with GONE, so
        // it takes no space.
        if (position == 0) {
            this.ntpPage.secondServerText.setVisibility(View.VISIBLE);
        } else {
            this.ntpPage.secondServerText.setVisibility(View.GONE);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
