/*
 * Base activity for screens with edit, delete and refresh actions. It inflates the menu, sets
 * where each action appears in the action bar, and routes taps to three abstract hooks that
 * subclasses implement.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.lorrero.HomeDevice.R;

public abstract class ModifyDeleteRefreshOptionActionBarActivity extends ActionBarActivity {
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.modify_delete_refresh, menu);
        // MenuItemCompat sets the show-as-action flag through the support library. Edit and delete
        // always sit on the bar, while refresh appears only if there is room.
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_edit), MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_delete), MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(menu.findItem(R.id.action_refresh), MenuItem.SHOW_AS_ACTION_IF_ROOM);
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
        case R.id.action_edit:
    		onEdit();
    		action_taken = true;
        	break;
        case R.id.action_delete:
        	onDelete();
        	action_taken = true;
        	break;
        default:
            // Any other item goes to the superclass, whose result decides whether the tap counts
            // as handled.
            action_taken = super.onOptionsItemSelected(item);
        }
        
        return action_taken;
    }
    
    protected abstract void onEdit();
    protected abstract void onDelete();
    protected abstract void onRefresh();
}
