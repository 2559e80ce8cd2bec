/*
 * One PPP-based WAN connection, held by WanStatusData in pppConns. Fields it shares with IP
 * connections live in the nested common_data. This class adds login credentials, MRU sizes,
 * compression, encryption and authentication protocols, and PPPoE names. It also holds VLAN
 * tagging and process values such as X_ASB_COM_PppdPid.
 */
package com.lorrero.HomeDevice.Getable;

public class PPPConnection {

    public int oid;
    public String type;
    public ConnectionCommonData common_data;
    public int X_ASB_COM_ConnectionEstablishedTime;
    public boolean X_CT_COM_LanInterface_DHCPEnable;
    /**
     * The login name and password are held as plain strings next to the rest of the connection
     * data.
     */
    public String Username;
    public String Password;
    public String RemoteIPAddress;
    public int CurrentMRUSize;
    public int MaxMRUSize;
    public String PPPCompressionProtocol;
    public String PPPEncryptionProtocol;
    public String PPPAuthenticationProtocol;
    public String X_ASB_COM_DefaultGateway;
    public String PPPoEACName;
    public String PPPoEServiceName;
    public int X_ASB_COM_AddPppToBridge;
    public int X_ASB_COM_PppBridgeKey;
    public int X_ASB_COM_StopPppD;
    public int X_ASB_COM_IPExtension;
    public int X_ASB_COM_IPv6PppUp;
    public boolean X_ASB_COM_Enable_Debug;
    public int X_ASB_COM_PppdPid;
    public int X_ASB_COM_Mode;
    public int X_ASB_COM_UseStaticIPAddress;
    public int X_ASB_COM_KeepAliveTime;
    public String X_ASB_COM_PppConfigFileName;
    public int X_ASB_COM_VlanMuxID;
    public int X_ASB_COM_VlanMux8021p;

}
