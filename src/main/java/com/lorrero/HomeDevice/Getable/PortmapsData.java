/*
 * One port mapping, tagged by oid: protocol, external and internal port ranges, remote host,
 * internal client, description, expiry and app name. Each range is a start port paired with its
 * X_ASB_COM_...End field.
 */
package com.lorrero.HomeDevice.Getable;

public class PortmapsData {
      public int oid;
      public boolean PortMappingEnabled;
      public String PortMappingProtocol;
      public int ExternalPort;
      public int X_ASB_COM_ExternalPortEnd;
      public String RemoteHost;
      public int InternalPort;
      public int X_ASB_COM_InternalPortEnd;
      public String InternalClient;
      public String PortMappingDescription;
      public int X_ASB_COM_ExpiryTime;
      public String X_ASB_COM_AppName;
}
