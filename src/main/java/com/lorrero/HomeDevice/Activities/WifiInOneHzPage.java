/*
 * Base activity for one Wi-Fi band's settings. `onCreate` binds views, configures the mode and
 * power spinners, defers band-specific choices to the abstract hooks, and finally calls
 * `loadSsidList`. That method fetches the WLAN list into the shared `AluUtils.wlanListData`,
 * filters it by band, lists the SSIDs, fetches the first SSID's status into `statusData` and fills
 * the form. `onSave` starts from a config built from `statusData`, overrides the fields this page
 * edits, and sends it through `HttpApiHolder.configWiFi`. If loading failed, `statusData` is still
 * the empty object it started as.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.SaveOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.WlanListData;
import com.lorrero.HomeDevice.Getable.WlanOverView;
import com.lorrero.HomeDevice.Getable.WlanStatusData;
import com.lorrero.HomeDevice.Postable.ConfigWiFi;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;
import com.lorrero.HomeDevice.network.WifiConfigBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class WifiInOneHzPage extends SaveOptionActionBarActivity {
    /**
     * Assigned in `onCreate` and used for spinner setup.
     */
    Context context;

    private ListView ssidListView;
    private ExtendedToggleButton statusToggle;
    private AttributeSpinner modeSpinner;
    /**
     * Reads and writes the channel-related fields through `loadChannel` and `saveChannel`.
     */
    private ChannelBandwidthSection extraFields;
    private AttributeSpinner powerSpinner;
    /**
     * Shared between `loadSsidList`, which fills it with the first listed SSID's status, and
     * `onSave`, which builds the request from it.
     */
    WlanStatusData statusData = new WlanStatusData();

    /**
     * Copies enable state, power, mode and channel data into the form. It runs only after a
     * successful status fetch.
     */
    private void showStatus(WlanStatusData wlanData)
    {
        statusToggle.setChecked(wlanData.X_CT_COM_APModuleEnable);
        // Power values are the percentages 100, 75, 50 or 25 set in `onCreate`.
        powerSpinner.setIntValue(wlanData.X_ASB_COM_Powerlevel);

        modeSpinner.setStringValue(wlanData.Standard);

        extraFields.loadChannel(wlanData);
    }


    @Override
    protected void onSave() {
        // Starting from the fetched status means any field not overridden below is sent as read
        // from the device.
        ConfigWiFi config = WifiConfigBuilder.buildConfigWiFi(statusData);

        config.wl_enable = AluUtils.getSwitchState(statusToggle);
        config.wl_power = powerSpinner.getIntValue();

        config.wl_mode = modeSpinner.getStringValue();
        // The channel section writes its own fields into the same config before it is sent.
        extraFields.saveChannel(config);

        HttpApiHolder.getInstance().configWiFi(config);
    }


    /**
     * Receives the mode spinner after its values are set; the 5 GHz page hides it.
     */
    protected abstract void applyViewVisibility(View spinner);

    protected abstract void setupBandwidth(AttributeSpinner bandWidthSpinner);

    /**
     * Must return a non-null array. An empty result makes `loadSsidList` stop with a toast before
     * setting an adapter.
     */
    protected abstract WlanOverView[] filterBandWlans(WlanListData wlanListData);

    /**
     * The activity class that the edit flow opens for this band.
     */
    protected abstract Class getModifyPageClass();

    /**
     * The three channel hooks fill the channel spinner for 20, 40 and 80 MHz bandwidths.
     */
    protected abstract void setup20MhzChannels(AttributeSpinner channelSpinner);

    public void loadSsidList() {
        ArrayList ssidItems = new ArrayList();

        // A non-zero code means the fetch failed; the list and form keep their previous contents.
        if (HttpApiHolder.getInstance().getWlanList(AluUtils.wlanListData) != 0) {
            AluUtils.showToast("Can not connect ONT", this);
            return;
        }

        // Filters the shared list, which other pages can also read and overwrite.
        WlanOverView[] filteredWlans = filterBandWlans(AluUtils.wlanListData);

        int num = filteredWlans.length;
        if (num == 0) {
            AluUtils.showToast("SSID list is empty", this);
            return;
        }

        for (int i = 0; i < num; i++) {
            Map map = new HashMap<String, Object>();
            map.put("itemTitle", filteredWlans[i].SSID);
            // Stored alongside the title but not bound to any view; only `"itemTitle"` is
            // displayed.
            map.put("oid", filteredWlans[i].oid);
            ssidItems.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, ssidItems,
                R.layout.wifi_list_item, new String[]{"itemTitle"},
                new int[]{R.id.itemTitle});

        ssidListView.setAdapter(adapter);

        // Only the first filtered entry's status is fetched. If the band's entries have oids 1 and
        // 3, the form shows oid 1.
        if (HttpApiHolder.getInstance().getWlanStatus(filteredWlans[0].oid, statusData) != 0)
        {
            AluUtils.showToast("cann't connect ONT", WifiInOneHzPage.this);
        }
        else
            showStatus(statusData);
    }

    protected abstract void setup40MhzChannels(AttributeSpinner channelSpinner);

    protected abstract void setup80MhzChannels(AttributeSpinner channelSpinner);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_wifi);

        context = this;

        ssidListView = (ListView) findViewById(R.id.wifi_list);
        ssidListView.setOnItemClickListener(new WifiListItemClickListener(this));

        statusToggle = (ExtendedToggleButton) findViewById(R.id.status);

        modeSpinner = (AttributeSpinner) findViewById(R.id.mode);
        // Five mode values pair by position with the mode label resource.
        modeSpinner.setStringValuesFromResource(context, R.array.wifiModify_mode_show, new String[]{"b,g,n", "b", "g", "n", "b,g"});
        // Called after the values are set, so a subclass may hide a fully populated spinner.
        applyViewVisibility(modeSpinner);

        extraFields = new ChannelBandwidthSection(this);

        powerSpinner = (AttributeSpinner) findViewById(R.id.power);
        // Power percentages in the same order as the power label resource.
        powerSpinner.setIntValuesFromResource(context, R.array.wifiModify_power_show, new int[]{100, 75, 50, 25});

        // Runs last because `showStatus` writes into every view bound above.
        loadSsidList();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
