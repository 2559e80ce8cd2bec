/*
 * An activity that only sets the scenarios layout in onCreate and keeps no state. Nothing in the
 * class registers it as a listener on any view.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.lorrero.HomeDevice.AluWidgets.AluWiperSwitch;
import com.lorrero.HomeDevice.AluWidgets.OnChangedListener;
import com.lorrero.HomeDevice.R;

/**
 * Shows the scenarios layout; switch changes reach onCheckedChanged and are ignored.
 */
public class ScenariosPage extends ActionBarActivity implements OnChangedListener{
	   
	@Override
	public void onCheckedChanged( AluWiperSwitch ws, boolean checked )
	{
	}
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.scenarios );
		
	}
	
}
