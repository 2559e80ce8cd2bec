package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Only the first entry, position 0, shows the mode and extra panels. Every other position hides
 * both panels.
 */
class PortforwardSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PortforwardPage page;
    final ViewGroup modePanel;
    final ViewGroup extraPanel;

    PortforwardSpinnerListener(PortforwardPage page, ViewGroup modePanel, ViewGroup extraPanel) {
        this.page = page;
        this.modePanel = modePanel;
        this.extraPanel = extraPanel;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if(i == 0) {
            modePanel.setVisibility(View.VISIBLE);
            extraPanel.setVisibility(View.VISIBLE);
        } else {
            modePanel.setVisibility(View.GONE);
            extraPanel.setVisibility(View.GONE);
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
