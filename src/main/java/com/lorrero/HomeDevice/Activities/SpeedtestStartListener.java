/*
 * Starts a speed test on click: hides the start button, then runs the shared static client with a
 * callback that reports back to this page.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

class SpeedtestStartListener implements View.OnClickListener {
    final SpeedtestPage speedtestPage;
    SpeedtestStartListener(SpeedtestPage page) {
        speedtestPage = page;
    }

    public void onClick(View view) {
        speedtestPage.startButton.setVisibility(View.GONE);
        SpeedtestPage.speedTestClient.start(new SpeedtestCallback(this));
    }
}
