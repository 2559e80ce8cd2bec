/*
 * Traffic counters for one connection: packets, bytes, errors and drops in each direction. They
 * are 32-bit signed ints, so no counter can exceed 2147483647.
 */
package com.lorrero.HomeDevice.Getable;

public class IpStatics {
    public int EthernetPacketsSent;
    public int EthernetPacketsReceived;
    public int EthernetBytesSent;
    public int EthernetBytesReceived;
    public int X_ASB_COM_TxErrors;
    public int X_ASB_COM_RxErrors;
    public int X_ASB_COM_TxDrops;
    public int X_ASB_COM_RxDrops;
}
