/*
 * Wraps the array of CapabilityData entries; it is null until assigned.
 */
package com.lorrero.HomeDevice.Getable;

public class OntCapabilityData {
    public CapabilityData[] Capabilities;
}
