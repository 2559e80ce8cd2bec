/*
 * Shows the DDNS state for one WAN connection, chosen by the oid, title and wanType extras of the
 * starting intent. loadDdnsStatus first resets the fields to off and blank, then fetches every
 * DDNS record and fills the fields from the first record whose oid matches, but only if that
 * record is enabled. The edit action forwards the same three extras to DDNSModifyPage.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.ModifyRefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.DDNSStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public class DDNSInfoPage extends ModifyRefreshOptionActionBarActivity 
{
	private AttributeView wanNameView, statusView, ispView, domainView, userView;
	
	/**
	 * Stays -1 when the intent carries no oid, and then it only matches a record whose oid is also
	 * -1.
	 */
	private int oid = -1;
	private String title;
	private String wanType;
	private Context context;
	
	public void loadDdnsStatus() 
    {
		wanNameView.setText(title);
		
		// Resetting first means a failed fetch, a missing record or a disabled record all leave
		// the screen showing off with empty fields.
		statusView.setText("off");
		ispView.setText("");
		domainView.setText("");
		userView.setText("");

		DDNSStatusData ddnsStatusData = new DDNSStatusData();
    	if (HttpApiHolder.getInstance().getDdnsStatus(ddnsStatusData) == 0) 
    {
    		for (int i=0; i<ddnsStatusData.ddns.length; i++)
    	{
    		// The break stops at the first match, so a disabled match still ends the search and
    		// leaves the defaults.
    		if (oid == ddnsStatusData.ddns[i].oid)
    		{
    			if (ddnsStatusData.ddns[i].Enable)
    			{
    				statusView.setText("on");
    				ispView.setText(ddnsStatusData.ddns[i].ProviderName);
    				domainView.setText(ddnsStatusData.ddns[i].FullyQualifiedDomainName);
    				userView.setText(ddnsStatusData.ddns[i].UserName);
    			}
    			break;
    		}
    	}
    }
    	else 
    {
    		AluUtils.showToast("cann't connect ONT", this);
    }
    }
	
    @Override
    protected void onEdit() 
    {
    	Intent intent = new Intent();
    	intent.setClass(this, DDNSModifyPage.class);
    	// These three keys are the ones DDNSModifyPage reads in its own onCreate.
    	intent.putExtra("oid", oid);
    	intent.putExtra("title", title);
    	intent.putExtra("wanType", wanType);
    	((Activity)context).startActivity(intent);
    }
    
	@Override
	protected void onRefresh() 
	{
		loadDdnsStatus();
	}
	
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_ddnsinfo);
		context = this;
		
		wanNameView = (AttributeView) findViewById(R.id.wan_name);
        statusView = (AttributeView)findViewById(R.id.ddns_status);
        ispView = (AttributeView)findViewById(R.id.ddns_isp);
        domainView = (AttributeView)findViewById(R.id.ddns_domain);
        userView = (AttributeView)findViewById(R.id.ddns_usr);    
        
        // The extras are read before loadDdnsStatus, which needs title and oid.
        Intent intent  = getIntent();
    	title = intent.getStringExtra("title");
    	oid = intent.getIntExtra("oid", -1);
    	wanType = intent.getStringExtra("wanType");
    	     
        loadDdnsStatus();
	}

    @Override
    protected void onStop() 
    {
        super.onStop();
    }

}
