/*
 * One IP filter rule, tagged by oid. It holds a source and a destination address, each with a mask
 * and a port range, plus protocol, IP version, interface and app name. Each port range is a
 * start/end int pair, so a single port has equal start and end.
 */
package com.lorrero.HomeDevice.Getable;

public class IpBlackFilter {
    public int oid;
    public String FilterName;
    public String SourceIPAddress;
    public String SourceNetMask;
    public int SourcePortStart;
    public int SourcePortEnd;
    public String DestinationIPAddress;
    public String DestinationNetMask;
    public int DestinationPortStart;
    public int DestinationPortEnd;
    public String Protocol;
    public String EndSourceIPAddress;
    public String IPVersion;
    public String ClassInterface;
    public String AppName;
    
}
