package com.lorrero.HomeDevice.Postable;

/**
 * All fields are strings, so the four port bounds are text and unchecked here.
 */
public class AddPortForwarding {
	public String appname;
	// the application name you can sepecify
	public String etPortEnd;
	// the end port of external 
	public String etPortStart;
	public String inPortEnd;
	// the internal end port
	public String inPortStart;
	public String proto;
	// the protocol type
	public String serverIp;
	public String servername;
	public String wanif;
	public String nat_value;
	public String en_map;
}
