/*
 * 5 GHz variant of `WifiInOneHzPage`. It keeps every WLAN entry whose type is not `"2.4G"`, hides
 * the mode spinner, offers three bandwidth choices, and opens `Wifi5GModifyPage`. Channel lists
 * are built in code rather than from resources, with labels generated from the channel numbers.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.Getable.WlanListData;
import com.lorrero.HomeDevice.Getable.WlanOverView;
import com.lorrero.HomeDevice.R;

import java.util.ArrayList;

public class Wifi5GHzPage extends WifiInOneHzPage {
    /**
     * 0 stands for automatic selection, followed by 26 channels from 36 to 169. That gives 27
     * entries in all.
     */
    private static int[] channelsAll = new int[]{0, 36, 40, 44, 48, 52, 56, 60, 64, 100,
            104, 108, 112, 116, 120, 124, 128, 132, 136, 140, 144, 149, 153, 157, 161, 165, 169};
    /**
     * The same list without 165 and 169, 25 entries, used for 80 MHz.
     */
    private static int[] channelsRestricted = new int[]{0, 36, 40, 44, 48, 52, 56, 60, 64, 100,
            104, 108, 112, 116, 120, 124, 128, 132, 136, 140, 144, 149, 153, 157, 161};


    @Override
    protected void applyViewVisibility(View spinner) {
        // The mode spinner is hidden, but `onSave` still sends whatever value `showStatus`
        // selected in it.
        spinner.setVisibility(View.GONE);
    }

    @Override
    protected void setupBandwidth(AttributeSpinner bandWidthSpinner) {
        // Values 0, 1 and 2 pair by position with the three 5 GHz bandwidth labels.
        bandWidthSpinner.setIntValuesFromResource(this, R.array.wifi5G_bandwidth_show,
                new int[]{0, 1, 2});
    }

    @Override
    protected WlanOverView[] filterBandWlans(WlanListData wlanListData) {
        ArrayList filtered = new ArrayList();
        for (WlanOverView wlanItem : wlanListData.wlan_list) {
            // Any type other than exactly `"2.4G"` counts as 5 GHz, including unexpected strings.
            if (!wlanItem.Type.equals("2.4G"))
                filtered.add(wlanItem);
        }
        return (WlanOverView[]) filtered.toArray(new WlanOverView[0]);
    }

    @Override
    protected Class getModifyPageClass() {
        return Wifi5GModifyPage.class;
    }

    /**
     * Builds labels parallel to the channel array: `{0, 36, 40}` becomes `{"Auto", "36", "40"}`.
     */
    private String[] toChannelLabels(int[] channels)
    {
        ArrayList labels = new ArrayList();
        for (int ch : channels) {
            if (ch == 0)
                labels.add("Auto");
            else
                labels.add(String.valueOf(ch));
        }
        return (String[])labels.toArray(new String[0]);
    }

    @Override
    protected void setup20MhzChannels(AttributeSpinner channelSpinner) {
        channelSpinner.setIntValues(this, toChannelLabels(channelsAll), channelsAll);
    }

    @Override
    protected void setup40MhzChannels(AttributeSpinner channelSpinner) {
        // 40 MHz offers the same full list as 20 MHz.
        setup20MhzChannels(channelSpinner);
    }

    @Override
    protected void setup80MhzChannels(AttributeSpinner channelSpinner) {
        // 80 MHz drops channels 165 and 169 from the choices.
        channelSpinner.setIntValues(this, toChannelLabels(channelsRestricted), channelsRestricted);
    }
}
