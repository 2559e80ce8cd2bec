/*
 * Identifies the unit itself: vendor, serial number, product class, hardware and software
 * versions, chipset and an UpTime counter.
 */
package com.lorrero.HomeDevice.Getable;

public class DeviceStatusData {
	public String Vendor;
	public String SerialNumber;
	public String AdditionalSoftwareVersion;
	public String HardwareVersion;
	public String ProductClass;
	public String SoftwareVersion;
	public String X_ASB_COM_Chipset;
	public int UpTime;
}
