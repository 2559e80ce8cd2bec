package com.lorrero.HomeDevice.Postable;

/**
 * Every field is a String, including the ports, the masks and the enable flag, so callers must
 * turn numbers and flags into text before setting them.
 */
public class AddIpFilter {
	public String Dest_NetMask;// the mask of destination ip
	public String Source_NetMask;// the mask of source ip
	public String app_value;// the value represent one application
	public String destination_eportnum;// the end port of destination ip
	public String destination_ip_address;
	// the ip of the destination device
	public String destination_portnum;
	// the start port of destination ip
	public String filter_name;
	// the name can be private defined
	public String ip_filter_enable;
	// the filter is enable or not
	public String ip_filter_mode;
	public String protocol;
	public String serverIp;
	public String servername;
	public String source_eportnum;
	// the end port of source ip
	public String source_ip_address;
    // the ip of the source device
	public String source_portnum;
}
