/*
 * Combines a device spinner with a local IP field. The spinner lists a manual entry followed by
 * names from DeviceNameResolver, with a parallel list of addresses. DeviceSelectedListener copies
 * the chosen address into the field, or unlocks the field for manual input. Callers run setup with
 * a starting address and read the result back through getIp.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.DeviceNameResolver;

import java.util.ArrayList;
import java.util.List;

public class InternalClientLayout extends LinearLayout {

    /**
     * Package-visible so that DeviceSelectedListener can read the spinner and update the field.
     */
    AttributeSpinner deviceSpinner;
    LocalEditableIpText ipText;

    private String[] customerNames;
    private String[] defaultIps;
    
    public InternalClientLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public InternalClientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }
    
    private void initViews(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.internal_client, this);
        
        deviceSpinner = (AttributeSpinner)findViewById(R.id.devices);
        ipText = (LocalEditableIpText)findViewById(R.id.ip);
    }

    /**
     * Returns a new array one longer than items, with item at index 0; items must not be null.
     */
    private String[] prependItem(String item, String[] items) {
        List<String> list = new ArrayList<String>();
        list.add(item);
        for (String s : items)
            list.add(s);
        
        return list.toArray(new String[0]);
    }
    
    private void setupSpinner(Context context, String defaultIp) {

        DeviceNameResolver deviceNameResolver = new DeviceNameResolver();
        String[] itemNames = deviceNameResolver.getDisplayNames();
        String[] itemValues = deviceNameResolver.getIpAddresses();

        customerNames = prependItem("Customer setting", itemNames);
        defaultIps = prependItem("0.0.0.0", itemValues);
        deviceSpinner.setStringValues(context, customerNames, defaultIps);
        
        deviceSpinner.setOnItemSelectedListener(new DeviceSelectedListener(this, defaultIp));
    }
   
    /**
     * Builds the spinner entries first, then passes defaultIp to both the spinner and the field.
     */
    public void setup(Context context, String defaultIp) {
        setupSpinner(context, defaultIp);
        deviceSpinner.setStringValue(defaultIp);
        ipText.setValue(defaultIp);
    }
        
    public String getIp() {
        return ipText.getValue();
    }
    
    public void setContext(Context context) {
        setupSpinner(context, "192.168.1.0");
    }
}
