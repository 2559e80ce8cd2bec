/*
 * Reports one Ethernet interface: its enable flag, MAC address, IP settings, and packet and byte
 * counters in each direction. The counters are 32-bit signed ints, so they cannot hold totals
 * above 2147483647.
 */
package com.lorrero.HomeDevice.Getable;

public class EthernetStatusData {

    public boolean Enable;
    public String MACAddress;
    public int X_ASB_COM_TxPackets;
    public int X_ASB_COM_RxPackets;
    public int X_ASB_COM_TxBytes;
    public int X_ASB_COM_RxBytes;
    public String IPInterfaceIPAddress;
    public String IPInterfaceSubnetMask;

}
