/*
 * Shows a parental list layout with a list and a switch. onCreate binds the list, installs an
 * adapter through loadItems, attaches a ParentListItemClickListener, then sets the switch off and
 * registers this activity as its change listener, whose handler does nothing. loadItems
 * dereferences listView, so it must run after the list is bound.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lorrero.HomeDevice.AluWidgets.AluWiperSwitch;
import com.lorrero.HomeDevice.AluWidgets.OnChangedListener;
import com.lorrero.HomeDevice.R;

import java.util.ArrayList;

public class ParentlistPage extends ActionBarActivity implements OnChangedListener{
	   
	private ListView listView;
	ArrayList parentItems;
	
	public void loadItems()
	{
		// On a reload the existing list object is cleared and reused instead of replaced.
		if ( parentItems != null )
		{
			parentItems.clear();
		}
		else
		{
			parentItems = new ArrayList();
		}
		
		// loadItems itself adds no entries, so this adapter starts with no rows; each map's
		// "itemTitle" and "itemIcon" values would go to the matching view IDs in the same order.
		SimpleAdapter adapter = new 
				SimpleAdapter( this, parentItems, R.layout.general_list_item, 
							new String[] { "itemTitle", "itemIcon" }, 
							new int[] { R.id.itemTitle, R.id.itemIcon });
		listView.setAdapter( adapter );
	}

	@Override
	public void onCheckedChanged( AluWiperSwitch ws, boolean checked )
	{
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parental_list);
		
		listView = (ListView)findViewById(R.id.devl_list);
		loadItems( );
		listView.setOnItemClickListener( new ParentListItemClickListener(this) );
		AluWiperSwitch status = (AluWiperSwitch)findViewById(R.id.parentSwitch);
		// The listener is attached only afterwards, so this initial value is not reported to
		// onCheckedChanged.
		status.setChecked( false );
		status.setOnChangedListener( this );
		
	}
	
}
