package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

class NtpSyncSpinnerListener implements AdapterView.OnItemSelectedListener {
    final NTPPage ntpPage;

    NtpSyncSpinnerListener(NTPPage p) {
        this.ntpPage = p;
    }

    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // Position 0 shows the first server field. Any other position hides it with GONE, so
        // it takes no space.
        if (position == 0) {
            this.ntpPage.firstServerText.setVisibility(View.VISIBLE);
        } else {
            this.ntpPage.firstServerText.setVisibility(View.GONE);
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
