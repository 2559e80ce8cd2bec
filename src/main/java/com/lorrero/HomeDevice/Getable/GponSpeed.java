/*
 * Byte totals sent and received, held as 32-bit ints; LinkStatus nests this as gpon_speed.
 */
package com.lorrero.HomeDevice.Getable;

public class GponSpeed {
    public int BytesSent;
    public int BytesReceived;

}
