/*
 * Shows and edits the device's seven ALG switches (FTP, TFTP, SIP, H.323, RTSP, L2TP, IPsec).
 * onCreate binds one checkbox per protocol and then calls loadSettings. loadSettings fills algData
 * through HttpApiHolder and copies each flag into its checkbox. onSave reads the checkboxes back
 * into a ConfigALG and posts it, and refresh simply reloads.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;
import android.widget.CheckBox;

import com.lorrero.HomeDevice.AluWidgets.SaveRefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.ALGData;
import com.lorrero.HomeDevice.Postable.ConfigALG;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;
import com.lorrero.HomeDevice.util.AluUtils;

public class ALGPage extends SaveRefreshOptionActionBarActivity {

	private CheckBox ftpCheckBox;
	private CheckBox tftpCheckBox;
	private CheckBox sipCheckBox;
	private CheckBox h323CheckBox;
	private CheckBox rtspCheckBox;
	private CheckBox l2tpCheckBox;
	private CheckBox ipsecCheckBox;
	/**
	 * Filled in place by getAlg on every load, so the same instance is reused rather than
	 * reallocated.
	 */
	private ALGData algData = new ALGData();
	
	private void loadSettings() {
		// Only a 0 result updates the checkboxes; on any other result they keep their current
		// state and no message is shown.
		if (HttpApiHolder.getInstance().getAlg(algData) == 0) {
			ftpCheckBox.setChecked(algData.FTPEnable);
			tftpCheckBox.setChecked(algData.TFTPEnable);
			sipCheckBox.setChecked(algData.SIPEnable);
			h323CheckBox.setChecked(algData.H323Enable);
			rtspCheckBox.setChecked(algData.RTSPEnable);
			l2tpCheckBox.setChecked(algData.L2TPEnable);
			ipsecCheckBox.setChecked(algData.IPSECEnable);
		}
	}

	@Override
	protected void onRefresh() {
		loadSettings();
	}

	@Override
	protected void onSave() {
		// Built fresh from the on-screen state, so unsaved toggles are what gets sent; the result
		// of configAlg is not checked.
		ConfigALG data = new ConfigALG();
		data.AlgFtpEnabled = AluUtils.getSwitchState(ftpCheckBox);
		data.AlgTftpEnabled = AluUtils.getSwitchState(tftpCheckBox);
		data.AlgSipEnabled = AluUtils.getSwitchState(sipCheckBox);
		data.AlgH323Enabled = AluUtils.getSwitchState(h323CheckBox);
		data.AlgRtspEnabled = AluUtils.getSwitchState(rtspCheckBox);
		data.AlgL2tpEnabled = AluUtils.getSwitchState(l2tpCheckBox);
		data.AlgIpsecEnabled = AluUtils.getSwitchState(ipsecCheckBox);
		HttpApiHolder.getInstance().configAlg(data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_alg);
		
		ftpCheckBox = (CheckBox) findViewById(R.id.cb_ftp);
		tftpCheckBox = (CheckBox) findViewById(R.id.cb_tftp);
		sipCheckBox = (CheckBox) findViewById(R.id.cb_sip);
		h323CheckBox = (CheckBox) findViewById(R.id.cb_h323);
		rtspCheckBox = (CheckBox) findViewById(R.id.cb_rtsp);
		l2tpCheckBox = (CheckBox) findViewById(R.id.cb_l2tp);
		ipsecCheckBox = (CheckBox) findViewById(R.id.cb_ipsec);		
		    	
		// Must come after every findViewById above, because loadSettings writes to all seven
		// checkboxes.
		loadSettings();
	}
}
