/*
 * Edits the DDNS settings of one WAN connection. onCreate reads the oid, title and wanType extras,
 * binds the views, sets the toggle off and fills the provider spinner, then loads. loadDdnsData
 * copies the first DDNS record whose oid matches into the controls. Saving reads every control
 * into a ConfigDDNS, tagged with wanType, and posts it.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lorrero.HomeDevice.AluWidgets.AttributeSpinner;
import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.SaveOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.DDNSStatusData;
import com.lorrero.HomeDevice.Postable.ConfigDDNS;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public class DDNSModifyPage extends SaveOptionActionBarActivity 
{	
	private ExtendedToggleButton statusToggle;
	private AttributeSpinner ispSpinner;
	private EditText domainEdit, usernameEdit, passwordEdit;
	
	private AttributeView wanNameView;
	
	private int oid = -1;
	private String title;
	private String wanType;

    private void loadDdnsData() 
    {
    	wanNameView.setText(title);
    	
    	DDNSStatusData ddnsStatusData = new DDNSStatusData();
    	if (HttpApiHolder.getInstance().getDdnsStatus(ddnsStatusData) == 0) 
    {
    		for (int i=0; i<ddnsStatusData.ddns.length; i++)
    	{
    		// Only the first matching record is used; with no match the toggle stays off, the
    		// spinner keeps its initial choice and the text fields stay empty.
    		if (ddnsStatusData.ddns[i].oid == oid)
    		{
    			statusToggle.setChecked(ddnsStatusData.ddns[i].Enable);
    			ispSpinner.setStringValue(ddnsStatusData.ddns[i].ProviderName);
    			domainEdit.setText(ddnsStatusData.ddns[i].FullyQualifiedDomainName);
    			usernameEdit.setText(ddnsStatusData.ddns[i].UserName);
    			passwordEdit.setText(ddnsStatusData.ddns[i].Password);
    			break;
    		}
    	}
    }
    	else 
    {
    		// Shown only when the fetch itself fails, not when no record matches the oid.
    		AluUtils.showToast("get ddns data error!", this);
    }
    }
    
    private void submitConfig() 
    {
    	ConfigDDNS ddnsData = new ConfigDDNS();
    	// The wanType extra is passed through unchanged; if the intent lacked it, this is null.
    	ddnsData.ifname = wanType;
    	ddnsData.enable = AluUtils.getSwitchState(statusToggle);
    	// Reads back the same provider strings that setStringValue accepts in loadDdnsData.
    	ddnsData.provider = ispSpinner.getStringValue();
    	ddnsData.domain = domainEdit.getText().toString();		
    	ddnsData.ddnsusername = usernameEdit.getText().toString();
    	ddnsData.ddnsuserpswd = passwordEdit.getText().toString();
    	ddnsData.ddnsswd = "";
    	// The status returned by configDdns is ignored, so a failed save gives no feedback.
    	HttpApiHolder.getInstance().configDdns(ddnsData);
    }

	@Override
	protected void onSave() 
	{
		submitConfig();
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_ddnsetc);
		
		Intent intent  = getIntent();
    	title = intent.getStringExtra("title");
    	oid = intent.getIntExtra("oid", -1);
    	wanType = intent.getStringExtra("wanType");
    	
    	wanNameView = (AttributeView) findViewById(R.id.wan_name);
    	
		statusToggle = (ExtendedToggleButton) findViewById(R.id.ddns_status);
    	// Sets a known state before loading, in case no record matches.
    	statusToggle.setChecked(false);
    	
    	ispSpinner = (AttributeSpinner) findViewById(R.id.ddns_isp_list);
    	// The display labels come from R.array.ddns_isp_show and are passed together with these
    	// two provider strings, which the spinner uses for its string values.
    	ispSpinner.setStringValuesFromResource(this, 
    			R.array.ddns_isp_show, 
    			new String[] {"default@dyndns.org", "default@no-ip.com"});
    	
    	domainEdit = (EditText)findViewById(R.id.ddns_domain);
    	usernameEdit = (EditText)findViewById(R.id.ddns_username);
    	passwordEdit = (EditText)findViewById(R.id.ddns_password);
		    	
		// Runs last, since it needs every bound view and the oid and title read above.
		loadDdnsData();
	}

}
