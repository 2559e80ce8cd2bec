/*
 * Responds to a change in the bandwidth spinner. For bandwidth rows 0, 1 and 2 it reloads the
 * channel spinner with the 20, 40 or 80 MHz channel list, unless the feature menu reports shared
 * channels. It then selects the page's stored channel again.
 */
package com.lorrero.HomeDevice.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.lorrero.HomeDevice.network.FeatureMenu;

class BandwidthSelectListener implements AdapterView.OnItemSelectedListener {
    final ChannelBandwidthSection channelSection;
    final WifiInOneHzPage page;

    BandwidthSelectListener(ChannelBandwidthSection channelSection, WifiInOneHzPage page) {
        this.channelSection = channelSection;
        this.page = page;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // rebuild the channel list for the selected bandwidth,
        // unless all bandwidths share the same channels
        boolean sameChannel = FeatureMenu.create().isSameChannelInBandwidths();
        // Positions above 2 leave the channel list as it is, but still fall through to the channel
        // re-selection below.
        if (position == 0) {
            if (!sameChannel)
                channelSection.page.setup20MhzChannels(channelSection.channelSpinner);
        } else if (position == 1) {
            if (!sameChannel)
                channelSection.page.setup40MhzChannels(channelSection.channelSpinner);
        } else if (position == 2) {
            if (!sameChannel)
                channelSection.page.setup80MhzChannels(channelSection.channelSpinner);
        }

        // re-apply the current channel after the list may have changed
        channelSection.channelSpinner.setIntValue(channelSection.page.statusData.Channel);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
