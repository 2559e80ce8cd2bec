/*
 * Base activity for screens with edit and refresh actions. Edit is always placed on the action bar
 * and refresh only when room allows, and taps go to onEdit and onRefresh.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrero.HomeDevice.R;

public abstract class ModifyRefreshOptionActionBarActivity extends ActionBarActivity {
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.modify_refresh, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_edit), MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_refresh), MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items this class handles return true; all others fall back to the superclass result.
        boolean action_taken;
        
        switch (item.getItemId()) {
        case R.id.action_refresh:
            onRefresh();
            action_taken = true;
            break;
        case R.id.action_edit:
    		onEdit();
    		action_taken = true;
        	break;
        default:
            action_taken = super.onOptionsItemSelected(item);
        }
        
        return action_taken;
    }
    
    protected abstract void onEdit();
    protected abstract void onRefresh();
}
