/*
 * Connects the bandwidth spinner and the channel spinner on the Wi-Fi page. They start with the 20
 * MHz channel list, are filled from status data, and are read back into a config request.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;

/**
 * This class is used to manages the related items for channel
 * bandwidth and channel.
 */
class ChannelBandwidthSection {
    final WifiInOneHzPage page;
    /**
     * Left package-visible because BandwidthSelectListener rebuilds and re-selects this spinner.
     */
    AttributeSpinner channelSpinner;
    private AttributeSpinner bandwidthSpinner;
    private int channelWidth; // channel width last loaded from the status data

    public ChannelBandwidthSection(WifiInOneHzPage page) {
        this.page = page;

        channelWidth = 0;

        channelSpinner = (AttributeSpinner) page.findViewById(R.id.channel);
        // Starts with the 20 MHz list so that the spinner has entries before any bandwidth is
        // chosen.
        page.setup20MhzChannels(channelSpinner);

        bandwidthSpinner = (AttributeSpinner) page.findViewById(R.id.bandwidth_config);
        page.setupBandwidth(bandwidthSpinner);

        // The listener is attached after setupBandwidth has filled the spinner.
        bandwidthSpinner.setOnItemSelectedListener(new BandwidthSelectListener(this, page));
    }

    /**
     * Sets the bandwidth before the channel. Selecting a bandwidth can trigger
     * BandwidthSelectListener, which swaps the channel list.
     */
    public void loadChannel(WlanStatusData statusData) {
        channelWidth = statusData.X_CT_COM_ChannelWidth;
        bandwidthSpinner.setIntValue(statusData.X_CT_COM_ChannelWidth);
        channelSpinner.setIntValue(statusData.Channel);
    }

    /**
     * Copies the selected values exactly as they are, without any checks.
     */
    public void saveChannel(ConfigWiFi configWiFi) {
        configWiFi.wl_NChannelwidth = bandwidthSpinner.getIntValue();
        configWiFi.wl_channel = channelSpinner.getIntValue();
    }
}
