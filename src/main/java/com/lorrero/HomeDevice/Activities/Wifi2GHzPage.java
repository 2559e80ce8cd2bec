/*
 * 2.4 GHz variant of `WifiInOneHzPage`. It keeps only WLAN entries typed exactly `"2.4G"`, leaves
 * the mode spinner visible, offers two bandwidth choices, and opens `Wifi2GModifyPage` for edits.
 * It builds its channel lists from resource labels paired with fixed integer values.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.Getable.WlanListData;
import com.lorrero.HomeDevice.Getable.WlanOverView;
import com.lorrero.HomeDevice.R;

import java.util.ArrayList;

public class Wifi2GHzPage extends WifiInOneHzPage {
    @Override
    protected void applyViewVisibility(View spinner) {
    }

    @Override
    protected void setupBandwidth(AttributeSpinner bandWidthSpinner) {
        // Values 0 and 1 map to the resource's entries by position, so the resource needs exactly
        // two labels in that order.
        bandWidthSpinner.setIntValuesFromResource(this, R.array.wifiModify_bandwidth_show, new int[]{0, 1});
    }

    @Override
    protected WlanOverView[] filterBandWlans(WlanListData wlanListData) {
        ArrayList filtered = new ArrayList();
        for (WlanOverView wlanItem : wlanListData.wlan_list) {
            // Exact match on `"2.4G"`; `Wifi5GHzPage` keeps the complement.
            if (wlanItem.Type.equals("2.4G"))
                filtered.add(wlanItem);
        }
        return (WlanOverView[]) filtered.toArray(new WlanOverView[0]);
    }

    @Override
    protected Class getModifyPageClass() {
        return Wifi2GModifyPage.class;
    }

    @Override
    protected void setup20MhzChannels(AttributeSpinner channelSpinner) {
        // Twelve values: 0 first, then 1 through 11. The label resource must list twelve entries
        // in the same order.
        channelSpinner.setIntValuesFromResource(this, R.array.wifiModify_20mhz_channel_show,
                new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11});
    }

    @Override
    protected void setup40MhzChannels(AttributeSpinner channelSpinner) {
        // 5;6;7;8;9;10;11
        channelSpinner.setIntValuesFromResource(this, R.array.wifiModify_40mhz_channel_show,
                new int[]{0, 5, 6, 7, 8, 9, 10, 11});
    }

    @Override
    protected void setup80MhzChannels(AttributeSpinner channelSpinner) {
        // The 80 MHz setting reuses the 40 MHz channel list.
        setup40MhzChannels(channelSpinner);
    }
}
