/*
 * Routing summary: the default connection services and gateway, plus the forwarding entries.
 * ForwardNumberOfEntries is stored separately from fwdEntrys, and nothing in this class keeps the
 * two equal.
 */
package com.lorrero.HomeDevice.Getable;

public class RoutStatusData {

    public String X_ASB_COM_DefaultConnectionServices;
    public String X_ASB_COM_ActiveDefaultGateway;
    public String DefaultConnectionService;
    public int ForwardNumberOfEntries;
    public RoutParaData[] fwdEntrys;

}
