package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorrero.HomeDevice.util.NameValueItem;

/**
 * Same WAN/LAN switch as PanelSwitchListener, and it also updates a label.
 */
class PanelLabelListener implements AdapterView.OnItemSelectedListener {
    final IPfilterPage page;
    final ViewGroup wanPanel;
    final ViewGroup lanPanel;
    final TextView targetLabel;

    PanelLabelListener(IPfilterPage page, ViewGroup wanPanel, ViewGroup lanPanel,
            TextView targetLabel) {
        this.page = page;
        this.wanPanel = wanPanel;
        this.lanPanel = lanPanel;
        this.targetLabel = targetLabel;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        if (arg2 == 0) {
            wanPanel.setVisibility(View.VISIBLE);
            lanPanel.setVisibility(View.GONE);
        } else {
            wanPanel.setVisibility(View.GONE);
            lanPanel.setVisibility(View.VISIBLE);
            // The label takes the selected item's name only for non-zero positions. Position 0
            // leaves the last text in place.
            targetLabel.setText(((NameValueItem) arg0.getSelectedItem()).getName());
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
