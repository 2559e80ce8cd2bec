/*
 * Displays optical transceiver readings fetched over the HTTP API. onCreate binds seven
 * AttributeView fields from the optical_status layout and then calls onRefresh. onRefresh fills a
 * PonStatusData and writes formatted values with units into those views, so it depends on the
 * views already being bound. When the fetch does not return 0, every view keeps the text it
 * already had.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;

import com.lorrero.HomeDevice.AluWidgets.AttributeView;
import com.lorrero.HomeDevice.AluWidgets.RefreshOptionActionBarActivity;
import com.lorrero.HomeDevice.Getable.PonStatusData;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.net.HttpApiHolder;

import java.text.DecimalFormat;

public class OpticsPage extends RefreshOptionActionBarActivity {
	private AttributeView laserBiasView;
	private AttributeView voltageView;
	private AttributeView temperatureView;
	private AttributeView rxLevelView;
	private AttributeView txLevelView;
	private AttributeView lowerView;
	private AttributeView upperView;

	@Override
	protected void onRefresh() // implements RefreshOptionActionBarActivity
	{
		// get data
		PonStatusData line = new PonStatusData();
		// getPonStatus fills the passed object in place, and its return value decides whether any
		// view is touched.
		if (HttpApiHolder.getInstance( ).getPonStatus(line) == 0) {

			// show data
			DecimalFormat df = new DecimalFormat("#.00");
			laserBiasView.setText(line.BiasCurrent + " uA");
			voltageView.setText(df.format(line.SupplyVottage) + " V");
			temperatureView.setText(df.format(line.TransceiverTemperature)
					+ " C");
			// Float.compare treats NaN as equal to NaN, while == never does, so this is how a NaN
			// reading is detected and shown as "No input".
			if (Float.compare(line.RXPower, Float.NaN) == 0) {
				rxLevelView.setText("No input");
			} else {
				rxLevelView.setText(df.format(line.RXPower) + " dBm");
			}
			if (Float.compare(line.TXPower, Float.NaN) == 0) {
				txLevelView.setText("No input");
			} else {
				txLevelView.setText(df.format(line.TXPower) + " dBm");
			}
			// The cast truncates toward zero and ".00" is appended as text, e.g. -27.9 shows as
			// "-27.00 dBm", not a rounded value.
			lowerView.setText((int)line.RXPowerLower + ".00" + " dBm");
			upperView.setText((int)line.RXPowerUpper + ".00" + " dBm");

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optical_status);

		// get views
		laserBiasView = (AttributeView) findViewById(R.id.laserBias);
		voltageView = (AttributeView) findViewById(R.id.voltage);
		temperatureView = (AttributeView) findViewById(R.id.Temperature);
		rxLevelView = (AttributeView) findViewById(R.id.rx_level);
		txLevelView = (AttributeView) findViewById(R.id.tx_level);
		lowerView = (AttributeView) findViewById(R.id.lower);
		upperView = (AttributeView) findViewById(R.id.upper);

		// make request
		onRefresh();
	}

}
