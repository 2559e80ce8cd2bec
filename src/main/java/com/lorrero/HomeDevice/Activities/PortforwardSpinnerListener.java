/*
 * Shows or hides the port and protocol panels as the spinner selection changes.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Only the first entry, position 0, shows the port and protocol panels. Every other position hides
 * both panels.
 */
class PortforwardSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PortforwardPage page;
    final ViewGroup portPanel;
    final ViewGroup protocolPanel;

    PortforwardSpinnerListener(PortforwardPage page, ViewGroup portPanel, ViewGroup protocolPanel) {
        this.page = page;
        this.portPanel = portPanel;
        this.protocolPanel = protocolPanel;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if(position == 0) {
            portPanel.setVisibility(View.VISIBLE);
            protocolPanel.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden panels take no space in the layout.
            portPanel.setVisibility(View.GONE);
            protocolPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Clearing the selection leaves both panels as they were.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
