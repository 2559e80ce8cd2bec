/*
 * Stands in as the speed tester's listener whenever no caller listener is set, so the test and
 * poller threads can call any callback without a null check; each callback does nothing.
 */
package com.lorrero.HomeDevice.network;

/**
 * Listener that ignores every event; used while no real listener is set.
 *
 */
class NoOpSpeedTestListener implements SpeedTestListener {
	final SpeedTester	owner;

	NoOpSpeedTestListener(SpeedTester owner) {
		this.owner = owner;
	}

	@Override
	public void onSetupFailed() {

	}

	@Override
	public void onUploadSpeed(double speed) {

	}

	@Override
	public void onTestFinished() {

	}

	@Override
	public void onDownloadSpeed(double speed) {

	}

	@Override
	public void onServerReady() {

	}

	@Override
	public void onDownloadSample(double speed) {

	}

	@Override
	public void onPrepareStart() {

	}

	@Override
	public void onCancelled() {

	}

}
