/*
 * Holds one on/off flag per protocol for ALG settings; each flag is false until it is set.
 */
package com.lorrero.HomeDevice.Getable;

public class ALGData {
    public boolean FTPEnable;
    public boolean H323Enable;
    public boolean SIPEnable;
    public boolean L2TPEnable;
    public boolean TFTPEnable;
    public boolean RTSPEnable;
    public boolean IPSECEnable;
}
