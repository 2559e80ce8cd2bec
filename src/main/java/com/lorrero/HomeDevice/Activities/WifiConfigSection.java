/*
 * A part of the Wi-Fi form that can save into a request, show status, and be shown or hidden.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;

public interface WifiConfigSection {
    SaveResult collectConfig(ConfigWiFi configWiFi);

    void showStatus(WlanStatusData data);

    void setVisible(boolean visible);
}
