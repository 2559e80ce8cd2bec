/*
 * Shows the WAN panel when the spinner's first item is selected and the LAN panel for any other
 * item, hiding the other with GONE so it takes no layout space.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

class PanelSwitchListener implements AdapterView.OnItemSelectedListener {
    final IPfilterPage page;
    final ViewGroup wanPanel;
    final ViewGroup lanPanel;

    PanelSwitchListener(IPfilterPage page, ViewGroup wanPanel, ViewGroup lanPanel) {
        this.page = page;
        this.wanPanel = wanPanel;
        this.lanPanel = lanPanel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            wanPanel.setVisibility(View.VISIBLE);
            lanPanel.setVisibility(View.GONE);
        } else {
            lanPanel.setVisibility(View.VISIBLE);
            wanPanel.setVisibility(View.GONE);
        }
    }

    /**
     * With nothing selected, the panel currently showing stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
