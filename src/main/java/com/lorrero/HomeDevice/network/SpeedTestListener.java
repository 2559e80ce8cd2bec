/*
 * Speed-test lifecycle callbacks, called from the tester's worker and polling threads rather than
 * the caller's thread.
 */
package com.lorrero.HomeDevice.network;

public interface SpeedTestListener 
{		
	public void onSetupFailed();
	public void onPrepareStart();
	public void onServerReady();
	public void onDownloadSpeed(double speed);
	public void onDownloadSample(double speed);
	public void onUploadSpeed(double speed);
	public void onTestFinished();
	public void onCancelled();
}
