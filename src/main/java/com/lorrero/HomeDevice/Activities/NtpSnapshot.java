package com.lorrero.HomeDevice.Activities;

/**
 * Holds one date and time split into six integer fields.
 */
class NtpSnapshot {
    final NTPPage ntpPage;
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;

    NtpSnapshot(NTPPage p) {
        this.ntpPage = p;
    }
}
