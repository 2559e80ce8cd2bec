/*
 * Shows and edits the device's firewall settings: a toggle for DoS protection and a spinner for
 * the firewall level. onRefresh fetches the current status through the shared HttpApiHolder
 * instance and copies it into the widgets, and onSave reads the widgets back into a ConfigFireWall
 * and sends it. onCreate must look up and set up both widgets before its first refresh.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.SaveRefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.FirewallStatusData;
import com.lorrero.HomeDevice.Postable.ConfigFireWall;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public class FirewallPage extends SaveRefreshOptionActionBarActivity {
	private Context context;
	private ExtendedToggleButton protectStatusToggle;
	private AttributeSpinner levelSpinner;
	@Override
	protected void onRefresh() {
		FirewallStatusData fdata = new FirewallStatusData();
		// A return of 0 means the status was filled in; any other value leaves the widgets
		// unchanged and shows a toast.
		int rv = HttpApiHolder.getInstance().getFirewallStatus(fdata);
		if(0 == rv) {
			protectStatusToggle.setChecked(fdata.Enable);
			levelSpinner.setStringValue(fdata.Level);
		}
		else {
			AluUtils.showToast("can't connect with ONT", context);
		}
	}

	@Override
	protected void onSave() {
		ConfigFireWall cfg = new ConfigFireWall();
		cfg.dos_protection_enable = AluUtils.getSwitchValue(protectStatusToggle);
		cfg.firewall_level = levelSpinner.getStringValue();
		HttpApiHolder.getInstance().configFireWall(cfg);		
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_firewall);
        context = this;
        
        levelSpinner = (AttributeSpinner)findViewById(R.id.level);
        // onRefresh and onSave use these three strings through setStringValue and getStringValue.
        levelSpinner.setStringValuesFromResource(context, R.array.firewallLevelList, new String[]{"high", "medium", "low"});
        protectStatusToggle = (ExtendedToggleButton)findViewById(R.id.protect_status);
        protectStatusToggle.setChecked(false);
        // Runs after both widgets are looked up, because onRefresh writes to them.
        onRefresh();
	}
}
