/*
 * Starts a test by handing the listener to a runner thread and a polling thread, which share this
 * object's phase, running flag and listener. reset stops both loops cooperatively and swaps in a
 * no-op listener so late callbacks are dropped, but it leaves the phase as it is.
 */
package com.lorrero.HomeDevice.network;

import com.lorrero.HomeDevice.SpeedTestJni;

public class SpeedTester
{

	TestState	state	= TestState.Idle;
	volatile SpeedTestListener listener;
	volatile boolean running = false;

	public  SpeedTester ()
	{
		listener = new NoOpSpeedTestListener(this);	
	}

	private Runnable testTask = new SpeedTestRunner(this);

	private Runnable monitorTask = new SpeedProgressPoller(this);
	
	final double getUploadSpeed() 
	{
		return SpeedTestJni.getUploadSpeed();
	}
	
	final double getDownloadSpeed()
	{
		return SpeedTestJni.getDownloadSpeed();
	}
	
	public void reset()
	{
		running = false;
		listener = new NoOpSpeedTestListener(this);	
	}
	
	public void start(SpeedTestListener spdListener)
	{		
		running = true;
		listener= spdListener;
		new Thread(testTask).start();
		new Thread(monitorTask).start();
	}


}
