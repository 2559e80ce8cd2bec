/*
 * Base activity with a single refresh action that is always on the action bar. Tapping it calls
 * onRefresh and returns true.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrero.HomeDevice.R;

public abstract class RefreshOptionActionBarActivity extends ActionBarActivity {
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh, menu);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_refresh), MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean action_taken;
        
        switch (item.getItemId()) {
        case R.id.action_refresh:
            onRefresh();
            action_taken = true;
            break;
        default:
            // Items other than refresh go to the superclass so its default handling still applies.
            action_taken = super.onOptionsItemSelected(item);
        }
        
        return action_taken;
    }
    
    protected abstract void onRefresh();
}
