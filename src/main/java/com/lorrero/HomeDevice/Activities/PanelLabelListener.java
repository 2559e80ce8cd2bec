/*
 * Switches a spinner's selection between a custom-client panel and a single-client panel, using
 * GONE so the hidden panel takes no layout space.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lorrero.HomeDevice.util.NameValueItem;

/**
 * Same two-panel switch as PanelSwitchListener, and it also updates a label.
 */
class PanelLabelListener implements AdapterView.OnItemSelectedListener {
    final IPfilterPage page;
    final ViewGroup customClientPanel;
    final ViewGroup oneClientPanel;
    final TextView targetLabel;

    PanelLabelListener(IPfilterPage page, ViewGroup customClientPanel, ViewGroup oneClientPanel,
            TextView targetLabel) {
        this.page = page;
        this.customClientPanel = customClientPanel;
        this.oneClientPanel = oneClientPanel;
        this.targetLabel = targetLabel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 shows the custom panel; any other position shows the single-client panel and
        // copies that item's name into targetLabel, so picking position 2 labels it with item 2's
        // name.
        if (position == 0) {
            customClientPanel.setVisibility(View.VISIBLE);
            oneClientPanel.setVisibility(View.GONE);
        } else {
            customClientPanel.setVisibility(View.GONE);
            oneClientPanel.setVisibility(View.VISIBLE);
            targetLabel.setText(((NameValueItem) parent.getSelectedItem()).getName());
        }

    }

    /**
     * With nothing selected, both panels and the label keep their current state.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
