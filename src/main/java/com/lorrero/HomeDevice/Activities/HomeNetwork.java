/*
 * Lists the devices in AluUtils.indexData, split into an online list and an offline list, and
 * keeps a background thread running while the page is visible. onStart starts a thread running
 * HomeNetworkPollRunnable, and onStop clears pending handler messages, sets the volatile stopped
 * flag and interrupts that thread. The runnable, the HomeNetworkHandler and the click listener
 * each receive this activity, and stopped, handler and context are package-visible for their use.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorrero.HomeDevice.Getable.Device;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.VendorIconLookup;
import com.lorrero.HomeDevice.util.AluUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeNetwork extends ActionBarActivity {
    private ListView deviceList;
    private ListView offlineDeviceList;
    Context context;
    volatile boolean stopped;
    private Thread pollThread;

    private AdapterView.OnItemClickListener itemClickListener = new HomeNetworkItemClickListener(this);

    Handler handler = new HomeNetworkHandler(this);

    private Runnable refreshTask = new HomeNetworkPollRunnable(this);

    /**
     * Builds a new SimpleAdapter on each call, binding each map's "icon" and "itemTitle" keys to
     * the row's image and title views, so it replaces whatever the list showed before.
     */
    private void populateList (ArrayList data, ListView lv) {
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.homenetwork_list_item,
                new String[] { "icon", "itemTitle" }, new int[] { R.id.device_icon,R.id.itemTitle });
        lv.setAdapter(adapter);
    }

    /**
     * Skips devices with an empty HostName, and does nothing when indexData is null, leaving the
     * lists as they were. Example: an active device "pc" with no alias goes to the online list as
     * "pc", and an inactive one with alias "tv" goes to the offline list as "tv".
     */
    protected void loadDevices () {
        ArrayList onlines = new ArrayList();
        ArrayList offlines = new ArrayList();
        if (AluUtils.indexData != null) {
            Map map = new HashMap();
            for (int i=0; i<AluUtils.indexData.devices_list.length; i++) {
                Device dev = AluUtils.indexData.devices_list[i];
                if(dev.HostName.length() <=0) {
                    continue;
                }
                map = new HashMap();
                int id = VendorIconLookup.lookupVendorIcon(dev.MACAddress);
                map.put("icon", id);
                String title = dev.Alias.length()==0 ? dev.HostName : dev.Alias;
                map.put("itemTitle",  title);
                // Keeps the device's index in devices_list, not its row position, since skipped
                // devices make the two differ.
                map.put("itemID", i);
                if(dev.Active) {
                    onlines.add(map);
                }
                else {
                    offlines.add(map);
                }
            }
            populateList(onlines, deviceList);
            populateList(offlines, offlineDeviceList);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        context = this;
        deviceList = (ListView)findViewById(R.id.devl_list);
        offlineDeviceList = (ListView)findViewById(R.id.offline_device_list);
        deviceList.setOnItemClickListener(itemClickListener);
        offlineDeviceList.setOnItemClickListener(itemClickListener);
    }
    protected void onStart() {
        super.onStart();
        stopped = false;
        // A new thread is started on every onStart; onStop interrupts it, so it ends even when
        // the page starts again before it wakes.
        pollThread = new Thread(refreshTask);
        pollThread.start();
    }

    protected void onStop() {
        super.onStop();
        // drop pending refresh messages before marking the page stopped
        handler.removeMessages(4);
        stopped = true;
        pollThread.interrupt();
    }
}
