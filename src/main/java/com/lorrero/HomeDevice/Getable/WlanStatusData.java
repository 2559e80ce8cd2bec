/*
 * Full settings and counters for one wireless network, tagged by oid. It covers SSID and BSSID,
 * channel and width, security modes and keys, WPS, two RADIUS servers, transmit power, and packet,
 * byte, error and drop counters. The counters are 32-bit signed ints, so they cannot hold totals
 * above 2147483647.
 */
package com.lorrero.HomeDevice.Getable;

public class WlanStatusData {

	public int oid;
	public boolean Enable;
    public String SSID;
    public String WEPKey;
    public String BSSID;
    public int Channel;
    public boolean SSIDIsolate;
    public String BasicEncryptionModes;
    public String WPAEncryptionModes;
    public String BasicAuthenticationMode;
    public String WPAAuthenticationMode;
    public String WPSMode;
    public boolean WPSEnable;
    public String BeaconType;
    public boolean MACAddressControlEnabled;
    public int X_ASB_COM_routeMode;
    public String radiusServerIp;
    /**
     * The RADIUS port is stored as a String here, not as an int.
     */
    public String radiusPort;
    public String radiusPassword;
    public String WEPEncryptionLevel;
    public int BytesSent;
    public int BytesReceived;
    /**
     * TransmitPower, X_ASB_COM_Powerlevel and X_CT_COM_Powerlevel are three separate power fields,
     * and nothing in this class ties them together.
     */
    public int TransmitPower;
    public String ChannelsInUse;
    public String Standard;
    public String PreSharedKey;

    public int X_ASB_COM_PacketsSent;
    public int X_ASB_COM_PacketsReceived;
    public int X_ASB_COM_TxErrors;
    public int X_ASB_COM_RxErrors;
    public int X_ASB_COM_TxDrops;
    public int X_ASB_COM_RxDrops;
    /**
     * The second RADIUS server uses these three X_ASB_COM_ fields ending in 2.
     */
    public String X_ASB_COM_radiusServerIp2;
    public String X_ASB_COM_radiusPort2;
    public String X_ASB_COM_radiusPassword2;
    public int X_ASB_COM_Powerlevel;
    public boolean X_CT_COM_SSIDHide;
    public boolean X_CT_COM_APModuleEnable;
    public int X_CT_COM_Powerlevel;
    public int X_CT_COM_ChannelWidth;

}
