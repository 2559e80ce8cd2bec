/*
 * Declares the JNI bridge to the native speed test, plus a helper that hands the system proxy to
 * it.
 */
package com.lorrero.HomeDevice;

import android.net.Proxy;

public class SpeedTestJni 
{
	public native static void setProxy(String proxy) ;
	
	public native static boolean setupPhase1() ;
	public native static boolean setupPhase2() ;
	
	public native static void testDownloadSpeed() ;
	public native static void testUploadSpeed() ;
	
	public native static double getDownloadSpeed() ;
	public native static double getUploadSpeed() ;
	
	public static void applySystemProxy() {
        String host = Proxy.getDefaultHost();

        // A null host means no proxy is configured, so setProxy is not called.
        if (host != null) {
            setProxy(host + ":" + Proxy.getDefaultPort());
        }
    }
	
	static {
		System.loadLibrary("alu");
	}
}
