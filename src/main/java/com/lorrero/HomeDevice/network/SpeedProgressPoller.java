/*
 * Background loop that reads the tester's phase every two seconds while the test runs, pushing the
 * current native download or upload speed to the listener; other phases report nothing.
 */
package com.lorrero.HomeDevice.network;

class SpeedProgressPoller implements Runnable
{
	final SpeedTester tester;
	
	SpeedProgressPoller(SpeedTester tester)
	{
		this.tester = tester;
	}
	
	@Override
	public void run()
	{
		while(tester.running)
		{
	
			if (tester.state == TestState.DownloadTesting)
			{
				double speed = tester.getDownloadSpeed();
				tester.listener.onDownloadSpeed(speed);
			}
			else if (tester.state == TestState.UploadTesting)
			{
				double speed = tester.getUploadSpeed();
				tester.listener.onUploadSpeed(speed);
			}
					
	
			try
			{
				Thread.sleep(2000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
