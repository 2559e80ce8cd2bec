/*
 * Holds one sent rate and one received rate as floats, tied to a status page.
 */
package com.lorrero.HomeDevice.Activities;

class TrafficSample {
  final StatusOverviewPage statusPage;

  float sentRate;
  float receivedRate;

  TrafficSample(StatusOverviewPage page) {
      statusPage = page;
  }
}
