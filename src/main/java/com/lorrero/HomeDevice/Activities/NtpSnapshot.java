package com.lorrero.HomeDevice.Activities;

/**
 * Holds six int slots for an NTPPage. Nothing in this class sets them.
 */
class NtpSnapshot {
    final NTPPage ntpPage;
    int slot1;
    int slot2;
    int slot3;
    int slot4;
    int slot5;
    int slot6;

    NtpSnapshot(NTPPage p) {
        this.ntpPage = p;
    }
}
