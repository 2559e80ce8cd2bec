/*
 * Collects the old, new and confirmation passwords and checks them in onSave. When the checks
 * pass, onSave builds a ConfigPassword and passes a PasswordSetter for this activity to the
 * restart dialog. The context field, set in onCreate, is used for the toasts and the dialog, and
 * the three EditText fields must be bound before onSave runs.
 */
package com.lorrero.HomeDevice.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.lorrero.HomeDevice.AluWidgets.SaveOptionActionBarActivity;
import com.lorrero.HomeDevice.Postable.ConfigPassword;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.RestartDialogs;
import com.lorrero.HomeDevice.util.AluUtils;

public class PasswordPage extends SaveOptionActionBarActivity {
	
	Context context;
	/**
	 * Set only by onSave just before the dialog opens: it holds the old and new passwords and an
	 * empty message.
	 */
	ConfigPassword config;
	private EditText orgPasswordField;
	private EditText newPasswordField;
	private EditText rePasswordField;
	
	@Override
	protected void onSave() // implements SaveOptionActionBarActivity
	{
		String new_password=newPasswordField.getText().toString();
		String re_password=rePasswordField.getText().toString();
		String org_password=orgPasswordField.getText().toString();
		// Checks run in order and only the first failure shows a toast: an empty old password, a
		// new length outside 5 to 24 inclusive (4 or 25 characters are rejected), then a
		// confirmation that differs from the new password.
		if(org_password.length()==0)
			AluUtils.showToast("Please input old password!", context);
		else if(new_password.length()<5 || new_password.length()>24)
			AluUtils.showToast("Length of new password should be 5~24!", context);
		else if(new_password.equals(re_password)==false)
			AluUtils.showToast("Please confirm password!", context);
		else{
			config = new ConfigPassword();
			config.pswdOld=org_password;
			config.pswdNew=new_password;
			config.pswdMsg="";
			// Nothing is sent from here; the PasswordSetter receives this activity, and the dialog
			// decides when it is used.
			RestartDialogs.showRestartDialog(context, new PasswordSetter(this));
		}

	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.setting_password );
		context=this;
		orgPasswordField=(EditText) findViewById(R.id.org_password);
		newPasswordField=(EditText) findViewById(R.id.new_password);
		rePasswordField=(EditText) findViewById(R.id.re_password);
		context = this;
	}

}
