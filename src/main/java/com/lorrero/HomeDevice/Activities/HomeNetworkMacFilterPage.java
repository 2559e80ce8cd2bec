/*
 * Uses MacfilterPage's behaviour unchanged, under its own activity class.
 */
package com.lorrero.HomeDevice.Activities;

public class HomeNetworkMacFilterPage extends MacfilterPage {
}
