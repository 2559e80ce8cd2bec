/*
 * Settings screen for the USB storage FTP account: loadFtpSettings reads the storage status into a
 * reused StorageStatusData and fills the toggle, user name and both password fields, showing a
 * toast on failure. It runs from onCreate and from the base class's refresh action; onSave has an
 * empty body, and the toggle's change listener receives this activity.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;
import android.widget.EditText;

import com.lorrero.HomeDevice.AluWidgets.ExtendedToggleButton;
import com.lorrero.HomeDevice.AluWidgets.SaveRefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.StorageStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public class USBPage extends SaveRefreshOptionActionBarActivity
{
	private ExtendedToggleButton ftpStatusToggle;

	EditText usernameEdit;
	EditText passwordEdit;
	EditText rePasswordEdit;
	private StorageStatusData storageData = new StorageStatusData();
	
	private void loadFtpSettings() {
		// A zero return means the read succeeded; on failure the fields keep their current text.
		if (HttpApiHolder.getInstance().getStorageStatus(storageData) == 0) {
			ftpStatusToggle.setChecked(storageData.FtpEnable);
			usernameEdit.setText(storageData.FtpUserName);
			passwordEdit.setText(storageData.FtpPassword);
			// Both password fields get the stored password so they start out matching.
			rePasswordEdit.setText(storageData.FtpPassword);
		} else {
			AluUtils.showToast("can't connect ONT", this);
		}
	}
	
	@Override
	protected void onRefresh() {
		loadFtpSettings();
	}
	
	@Override
	protected void onSave() {	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.setting_usb) ;
		
		ftpStatusToggle = (ExtendedToggleButton) findViewById(R.id.usb_ftp_status) ;
		ftpStatusToggle.setOnCheckedChangeListener(new UsbEnableListener(this)) ;
		usernameEdit = (EditText) findViewById(R.id.usb_username) ;
		passwordEdit = (EditText) findViewById(R.id.usb_password) ;
		rePasswordEdit = (EditText) findViewById(R.id.usb_re_password) ;
		
		loadFtpSettings();
	}

}
