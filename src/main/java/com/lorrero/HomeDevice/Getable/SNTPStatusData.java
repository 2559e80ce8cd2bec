/*
 * Time settings: an enable flag, a status, five NTP server strings, time zone, daylight-saving
 * rules and sync interval. It also holds a date and time split into year, month, day, hour, min
 * and sec.
 */
package com.lorrero.HomeDevice.Getable;

public class SNTPStatusData {
    public boolean Enable;
    public String Status;
    public String NTPServer1;
    public String NTPServer2;
    public String NTPServer3;
    public String NTPServer4;
    public String NTPServer5;
    public String LocalTimeZone;
    public String LocalTimeZoneName;
    /**
     * This flag is an int, while Enable is a boolean.
     */
    public int DaylightSavingsUsed;
    public String DaylightSavingsStart;
    public String DaylightSavingsEnd;
    public int X_CT_COM_NTPSyncInterval;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int min;
    public int sec;

}
