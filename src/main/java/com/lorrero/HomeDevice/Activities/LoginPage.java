package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.util.AluUtils;

public class LoginPage extends ActionBarActivity {
	/**
	 * Static, so every screen reads the same value; in this class it is only ever cleared.
	 */
	static boolean				loggedIn	= false;

	EditText					userNameText= null;
	EditText					passwordText= null;
	EditText					ontIpText;
	private Button				enterButton	= null;
	private View				advanceOptionLayout;
	private CheckBox			saveAccountBox;

	/**
	 * Armed by the first back press; a second press while it is true exits the app.
	 */
	boolean						exitPending	= false;

	/**
	 * Enter-button clicks go to LoginClickListener, which is built with this activity.
	 */
	private View.OnClickListener	enterClickListener	= new LoginClickListener(this);

	/*
	 * handler for the delayed back-key message
	 */
	Handler							exitHandler = new LoginPageHandler(this);

	Context loginContext;

	/**
	 * tells whether we have logged in
	 * 
	 * @return the logged-in flag
	 */
	public static boolean isLoggedIn()
	{
		return loggedIn;
	}

	/**
	 * set false into 'loggedIn'
	 * 
	 */
	public static void clearLoggedIn()
	{
		loggedIn = false;
	}

	private void toggleAdvancedOptions() {
		// Any state other than GONE, including INVISIBLE, switches to GONE.
		if (advanceOptionLayout.getVisibility() == View.GONE) {
			advanceOptionLayout.setVisibility(View.VISIBLE);
		} else {
			advanceOptionLayout.setVisibility(View.GONE);
		}
	}
	
	private void loadSavedLogin() {
		// Must use the same preferences name and keys as saveLogin, or the saved values will not
		// be found.
		SharedPreferences sp = LoginPage.this.getApplicationContext()
				.getSharedPreferences("com.lorrero.HomeDevice.loginPage",
						MODE_PRIVATE);

		boolean saveAccount = sp.getBoolean("save user name", false);
		saveAccountBox.setChecked(saveAccount);

		String savedOntIp = sp.getString("ont ip", "192.168.1.254");
		ontIpText.setText(savedOntIp);
		// The password field is filled only when "save user name" was stored as true.
		if (saveAccount) {
			String savedName = sp.getString("name", "");
			userNameText.setText(savedName);
			String savedPassword = sp.getString("password", "");
			passwordText.setText(savedPassword);
		} else {
			// Explicit clearing ensures no leftover text is shown when saving was turned off.
			userNameText.setText("");
			passwordText.setText("");
		}
	}
	
	/**
	 * save the login settings for loading on the next start
	 */
	final void saveLogin()
	{
		SharedPreferences sp = LoginPage.this.getApplicationContext()
				.getSharedPreferences("com.lorrero.HomeDevice.loginPage",
						MODE_PRIVATE);
		
		SharedPreferences.Editor edit = sp.edit();
		boolean saveAccount = saveAccountBox.isChecked();
		edit.putBoolean("save user name", saveAccount);
		
		String savedOntIp = ontIpText.getText().toString();
		edit.putString("ont ip", savedOntIp);
		
		// When the box is unchecked, empty strings overwrite any name and password saved earlier.
		if (saveAccount) {
			edit.putString("name", userNameText.getText().toString());
			edit.putString("password", passwordText.getText().toString());
		} else {
			edit.putString("name", "");
			edit.putString("password", "");
		}
		// commit writes synchronously before it returns.
		edit.commit();
	}
	
	/**
	 * handler back key if 'exitPending' is not true, just set it true and send
	 * message 0 to 'exitHandler', if false, exit application
	 */
	public void handleBackPress()
	{
		if (!exitPending)
		{
			exitPending = true;
			String strTip = getString(R.string.pressBack);
			AluUtils.showToast(strTip, this);
			// The 2000 ms delay sets how long a second back press counts as confirming the exit.
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		}
		else
		{
			// The home screen is started before the process ends, so the user lands there instead
			// of on a closing screen.
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			startActivity(home);
			System.exit(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loginContext = this;
		setContentView(R.layout.login);

		userNameText = (EditText) this.findViewById(R.id.etUserName);
		passwordText = (EditText) this.findViewById(R.id.etPassword);
		enterButton = (Button) this.findViewById(R.id.btnEnter);
		advanceOptionLayout = findViewById(R.id.advance_option_layout);
		saveAccountBox = (CheckBox) findViewById(R.id.save_account);
		ontIpText = (EditText) findViewById(R.id.ont_ip);
		// initialize
		enterButton.setOnClickListener(enterClickListener);

		// Must run after every findViewById above, because it writes into those views.
		loadSavedLogin();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		MenuItem advanceOption = menu.findItem(R.id.advance_option);
		MenuItemCompat.setShowAsAction(advanceOption, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A back press returns false without calling super, so the default back action, finishing
		// the activity, does not run.
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			handleBackPress();
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The options-menu item shows or hides the advanced fields, including the ONT IP.
		case R.id.advance_option:
			toggleAdvancedOptions();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
