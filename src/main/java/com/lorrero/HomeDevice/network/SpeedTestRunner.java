/*
 * Worker that drives one speed test through native calls and keeps the shared TestState and
 * listener in step. From Idle it applies the system proxy, runs two setup phases and marks the
 * server ready. From PrepareServerEnd or TestEnd it measures download, then upload. Cancellation
 * is cooperative: the running flag is checked only between native steps, so a measurement already
 * under way finishes first. Each phase helper sets the state before notifying the listener.
 */
package com.lorrero.HomeDevice.network;

import android.util.Log;

import com.lorrero.HomeDevice.SpeedTestJni;

class SpeedTestRunner implements Runnable
{
	final SpeedTester	tester;

	SpeedTestRunner(SpeedTester tester)
	{
		this.tester = tester;
	}
	
	private synchronized void runDownloadTest() 
	{
		SpeedTestJni.testDownloadSpeed();
	}
	
	private void runUploadTest()
	{
		SpeedTestJni.testUploadSpeed();
	}
	private void finishTest() 
	{
		tester.state = TestState.TestEnd;
		
		double speed = tester.getUploadSpeed();
		tester.listener.onUploadSpeed(speed);
		tester.listener.onTestFinished();
	}


	private void reportUploadSpeed() 
	{
		tester.state = TestState.UploadTesting;
		
		double speed = tester.getUploadSpeed();
		tester.listener.onUploadSpeed(speed);
	}


	private void reportDownloadSample() 
	{
		tester.state = TestState.UploadTesting;
		
		double speed = tester.getDownloadSpeed();
		tester.listener.onDownloadSample(speed);
	}


	private void reportDownloadSpeed() 
	{
		tester.state = TestState.DownloadTesting;
		
		double speed = tester.getDownloadSpeed();
		tester.listener.onDownloadSpeed(speed);
	}


	private void abortTest() 
	{
		tester.state = TestState.Idle;
		tester.listener.onCancelled();
	}


	private void markServerReady() 
	{
		tester.state = TestState.PrepareServerEnd;
		tester.listener.onServerReady();
	}


	private void failSetup() 
	{
		tester.state = TestState.Idle;
		tester.listener.onSetupFailed();
	}


	private void prepareServer() 
	{
		tester.state = TestState.PrepareServer;
		tester.listener.onPrepareStart(); 
	}

	
	/**
	 * Synchronized, so overlapping starts run one after another. A completed run leaves the state
	 * at TestEnd, so a later run skips server setup and goes straight to measuring; after a
	 * failure or cancel the state is Idle and setup runs again.
	 */
	@Override
	public synchronized void run()
	{
				
		if (tester.state == TestState.Idle)
		{
			SpeedTestJni.applySystemProxy();
			
			prepareServer();
			
			if (SpeedTestJni.setupPhase1() == false)
			{
				failSetup();
				return;
			}
			
			if (tester.running == false) 
			{
				abortTest();
				return;
			}
			
			if (!SpeedTestJni.setupPhase2())
			{
				failSetup();				
				return;
			}

			if (tester.running == false)
			{
				abortTest();
				return;
			}
			
			markServerReady();
		}
		
		if (tester.state == TestState.PrepareServerEnd || tester.state == TestState.TestEnd)
		{
			reportDownloadSpeed();
			runDownloadTest();
			
			reportDownloadSample();
			

			if (tester.running == false)
			{
				abortTest();
				return;
			}
			reportUploadSpeed();			
			runUploadTest();
			finishTest();
			
			// This check comes after finishTest, so a stop during upload reports onTestFinished
			// and then onCancelled.
			if (tester.running == false)
			{
				abortTest();
				return;
			}
		}
		
		Log.d("alu","speed test end");
		tester.running = false;

	}
}
