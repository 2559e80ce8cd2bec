/*
 * Live status screen for the ONT. refresh() reloads AluUtils.indexData through
 * HttpApiHolder.getIndex, derives upload and download rates from the change in the GPON byte
 * counters since the previous sample, and writes GPON, Wi-Fi and LAN port states into their views.
 * The refresh runnable is posted to the handler in onStart and removed in onStop, and onCreate
 * calls refresh once. The last timestamp and counters are instance fields, so rates are measured
 * between samples taken by this activity.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.SimpleAdapter;

import com.lorrero.HomeDevice.AluWidgets.AluListView;
import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.Getable.PortStatus;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.FeatureMenu;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StatusOverviewPage extends ActionBarActivity
{
	private AttributeView gponStatusView;
	private AttributeView upSpeedView;
	private AttributeView downSpeedView;
	private AttributeView wifiStatusView;
	private AluListView lanListView;
	
    /**
     * Zero means no earlier sample, so the first update records the counters without computing a
     * rate.
     */
    private Long lastTimeMillis = Long.valueOf(0l);
    private int lastBytesSent = 0, lastBytesReceived = 0;
    /**
     * Holds the last computed rates; refresh formats them even when no new rate was computed, so
     * the previous values stay on screen.
     */
    private TrafficSample speedRates = new TrafficSample(this);
    StatusOverviewHandler handler = new StatusOverviewHandler(this);

	/**
	 * Chooses the unit by size: below 1 shows 0Byte/s, below 1024 bytes per second, below 1048576
	 * KB/s, otherwise MB/s, with one decimal. Example: 2048.0 gives 2048/1024 = 2.0, shown as
	 * 2.0KB/s.
	 */
	private void formatSpeed(float speed, AttributeView speedView) {
		if (speed < 1.0f)
			speedView.setValue("0Byte/s");
		else {
			DecimalFormat format = new DecimalFormat("##0.0");
			
			if(speed/1024 < 1)
				speedView.setText(format.format(speed) + "Byte/s");
			else if(speed/1048576 < 1)
				speedView.setText(format.format(speed/1024) + "KB/s");
			else 
				speedView.setText(format.format(speed/1048576) + "MB/s");
				
		}
	}
	
	/**
	 * Builds one row per port, named LAN_1, LAN_2 and so on by position, with the up or down
	 * string; a null array yields an empty list, which still replaces the adapter.
	 */
	private void showLanStatus(PortStatus[] status){
		ArrayList<Map<String, String>> listItem = new ArrayList<Map<String, String>>();
		if(status != null){
			for (int i = 0; i < status.length; i++){
				Map<String, String> itemMap = new HashMap<String, String>();
				itemMap.put("itemTitle", "LAN_" + (i+1));
				// Any status other than exactly Up is shown as down.
				if(status[i].Status.equals("Up")) {
					itemMap.put("itemIcon", getString(R.string.status_up));
				}else {
					itemMap.put("itemIcon", getString(R.string.status_down));
				}
				
		        listItem.add(itemMap);
			}
		}
		
	    SimpleAdapter adapter = new SimpleAdapter(
	            this,
	    		listItem,
	    		R.layout.layout_attribute,
	    		new String[]{"itemTitle", "itemIcon"},
	    		new int[]{ R.id.name, R.id.value });
	    lanListView.setAdapter(adapter);
	}
	
	/**
	 * Reloads the shared index data; a non-zero result counts as failure and only shows a toast,
	 * so the later steps read whatever indexData then holds.
	 */
	private void checkOntConnection() {
        if (HttpApiHolder.getInstance().getIndex(AluUtils.indexData) != 0)
            AluUtils.showToast("can't connect to ONT", this);	
	}
	
	/**
	 * Returns true when a sample was taken. Example: 5000 more bytes sent over 2000 ms gives
	 * 5000*1000/2000 = 2500 bytes per second.
	 */
	private boolean updateTrafficCounters() {
		boolean result = false;
        Long currentTimeMillis = System.currentTimeMillis();
        if (lastTimeMillis != currentTimeMillis) {
			if (lastTimeMillis.longValue() != 0) {
				// bytes per second since the previous sample
				long intervalMillis = currentTimeMillis - lastTimeMillis;
				int sent = AluUtils.indexData.link_status.gpon_speed.BytesSent
						- lastBytesSent;
				int received = AluUtils.indexData.link_status.gpon_speed.BytesReceived
						- lastBytesReceived;
				// A negative difference, as when a counter restarts, keeps the previous rate
				// instead of showing a negative one.
				if (intervalMillis > 0) {
					if (sent >= 0)
						speedRates.sentRate = sent * 1000f / intervalMillis;
					if (received >= 0)
						speedRates.receivedRate = received * 1000f
								/ intervalMillis;
				}
			}
			// Saved even when no rate was computed, so the next call measures from this sample.
			lastTimeMillis = currentTimeMillis;
			lastBytesSent = AluUtils.indexData.link_status.gpon_speed.BytesSent;
			lastBytesReceived = AluUtils.indexData.link_status.gpon_speed.BytesReceived;
        	result = true;
        } 		
        return result;
	}
	
    /**
     * Wi-Fi counts as up if any wireless entry is enabled; an empty array shows down.
     */
    private void updateWifiStatus() {
		boolean enable = false;
		for (int i = 0; i < AluUtils.indexData.link_status.wireless_status.length; i++) {
			if (AluUtils.indexData.link_status.wireless_status[i].Enable) {
				enable = true;
				break;
			} 
		}
		if (enable) {
			wifiStatusView.setValue(getString(R.string.status_up));
		} else {
			wifiStatusView.setValue(getString(R.string.status_down));
		}		
	}
    
    private void updateLanStatus() {
        PortStatus[] statusSet = null;
        if (AluUtils.indexData != null)
        	statusSet = AluUtils.indexData.link_status.lan_status;
        showLanStatus(statusSet);
    }
    
    /**
     * The speed rows are hidden while the GPON link is down and shown while it is up.
     */
    private void updateGponStatus() {
		if (AluUtils.indexData.link_status.gpon_status.Enable) {
			gponStatusView.setValue(getString(R.string.status_up));
			upSpeedView.setVisibility(View.VISIBLE);
			downSpeedView.setVisibility(View.VISIBLE);
		} else {
			gponStatusView.setValue(getString(R.string.status_down));
			upSpeedView.setVisibility(View.GONE);
			downSpeedView.setVisibility(View.GONE);
		}    	
    }
	
	/**
	 * The index data is reloaded first because every later step reads it.
	 */
	public void refresh(){
	    checkOntConnection();		
	    updateTrafficCounters();
	    updateGponStatus();
	    updateWifiStatus();
	    updateLanStatus();
		
        formatSpeed(speedRates.sentRate, upSpeedView);
        formatSpeed(speedRates.receivedRate, downSpeedView);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Starts the refresh task while the page is visible; onStop removes pending posts so
		// nothing refreshes while hidden.
		handler.post(refreshTask);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacks(refreshTask);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.status_overview) ;
		
		gponStatusView = (AttributeView) findViewById(R.id.state_gpon_img);
		upSpeedView = (AttributeView) findViewById(R.id.state_upspeed);
		downSpeedView = (AttributeView) findViewById(R.id.state_downspeed);
		wifiStatusView = (AttributeView) findViewById(R.id.state_wifi_img);
        lanListView = (AluListView) findViewById(R.id.lan_list);

        // Without the GPON speed feature the instant usage section is hidden, though refresh still
        // computes the rates.
        if(!FeatureMenu.create().isGponSpeedEnabled()){
        	View instantUsage = findViewById(R.id.instant_usage);
        	instantUsage.setVisibility(View.GONE);
        }
        refresh();
	}
	
	/**
	 * As a field initializer this runs before onCreate, so the task exists by the time onStart
	 * posts it.
	 */
	private Runnable refreshTask = new StatusRefreshRunnable(this);
}
