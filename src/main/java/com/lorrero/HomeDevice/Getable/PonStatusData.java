/*
 * Optical readings held as floats: transmit and receive power, temperature, supply voltage, bias
 * current and the RXPowerLower and RXPowerUpper values.
 */
package com.lorrero.HomeDevice.Getable;

public class PonStatusData {
    public float TXPower;
    public float RXPower;
    public float TransceiverTemperature;
    public float SupplyVottage;
    public float BiasCurrent;
    public float RXPowerLower;
    public float RXPowerUpper;

}
