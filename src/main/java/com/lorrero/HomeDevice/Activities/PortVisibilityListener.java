/*
 * Shows the port-range panel only when the selected protocol item's name, trimmed and parsed as an
 * integer, is 1 or 2, and hides it otherwise.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lorrero.HomeDevice.util.NameValueItem;

class PortVisibilityListener implements AdapterView.OnItemSelectedListener {
    final IPfilterPage page;
    final ViewGroup portPanel;

    PortVisibilityListener(IPfilterPage page, ViewGroup portPanel) {
        this.page = page;
        this.portPanel = portPanel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String value = ((NameValueItem) parent.getSelectedItem()).getName().trim();
        // A name that is not an integer, such as "TCP", makes parseInt throw, so every item name
        // in this spinner must be numeric text.
        int protocol = Integer.parseInt(value);
        // Only protocol values 1 and 2 take port ranges
        if (protocol == 2 || protocol == 1) {
            portPanel.setVisibility(View.VISIBLE);
        } else {
            portPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
