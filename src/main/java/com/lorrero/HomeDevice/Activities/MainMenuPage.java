/*
 * Main menu screen: builds its list from the main tabs supplied by FeatureMenu and hands them to
 * setupList from the base class. The back key does not close the screen. It opens a quit dialog
 * that cannot be cancelled, and whose two buttons go to DialogCancelListener and
 * QuitConfirmListener, both built with this activity.
 */
package com.lorrero.HomeDevice.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.lorrero.HomeDevice.AluWidgets.MenuItem2;
import com.lorrero.HomeDevice.AluWidgets.MenuListActivity;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.FeatureMenu;

public class MainMenuPage extends MenuListActivity
{
	private ListView			menuListView;
	private Context context;
	boolean exitPending = false;		
	

	public void showQuitDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.quit_title);
		builder.setMessage(R.string.quit_msg);
		builder.setNegativeButton(R.string.btn_cancel, new DialogCancelListener(this));
		builder.setPositiveButton(R.string.btn_sure, new QuitConfirmListener(this));
		// With cancelling turned off, only the two buttons can close the dialog; back presses and
		// outside touches do not.
		builder.setCancelable(false);
		builder.create();
		builder.show();
	}

	/**
	 * handler listener event
	 */
	MainMenuHandler	exitHandler = new MainMenuHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		context = this;
		menuListView = (ListView) findViewById(R.id.menu_list);

		MenuItem2[] children = FeatureMenu.create().getMainTabs();
		// Wiring of the list, including item clicks, is left to the MenuListActivity base class.
		setupList(context, menuListView, children);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A back press returns false without calling super, so the activity is not finished; the
		// dialog decides instead.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			showQuitDialog();
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
