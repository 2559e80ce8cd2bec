/*
 * One forwarding table entry, tagged by oid and held by RoutStatusData in fwdEntrys. It holds
 * destination and source networks, gateway, metric, MTU, interface path and policy-routing fields.
 */
package com.lorrero.HomeDevice.Getable;

public class RoutParaData {

	public int oid;
	public boolean Enable;
    public String Status;
    public String Type;
    public String DestIPAddress;
    public String DestSubnetMask;
    public String SourceIPAddress;
    public String SourceSubnetMask;
    public String GatewayIPAddress;
    public int ForwardingMetric;
    public int MTU ;
    public String InterfacePath;
    public int ForwardingPolicy;
    public String X_ASB_COM_SourceIfName;
    public String X_ASB_COM_PolicyRoutingName;

}
