/*
 * Seven public string fields, one per Alg flag; a holder only, with no logic.
 */
package com.lorrero.HomeDevice.Postable;

public class ConfigALG {
	public String AlgFtpEnabled;
	public String AlgH323Enabled;
	public String AlgIpsecEnabled;
	public String AlgL2tpEnabled;
	public String AlgRtspEnabled;
	public String AlgSipEnabled;
	public String AlgTftpEnabled;

}
