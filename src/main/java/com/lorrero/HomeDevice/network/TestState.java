/*
 * Test phases: the runner advances them and the poller reads them.
 */
package com.lorrero.HomeDevice.network;

public enum TestState
{
	Idle,
	PrepareServer,
	PrepareServerEnd,
	DownloadTesting,
	UploadTesting,
	TestEnd,
}
