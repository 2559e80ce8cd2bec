/*
 * Runs on the thread started by OntIpSaveAction and sends the DHCP page's current config through
 * the shared HTTP API holder.
 */
package com.lorrero.HomeDevice.Activities;

import com.lorrero.HomeDevice.net.HttpApiHolder;

class OpenUrlRunnable implements Runnable {
    final OntIpSaveAction task;

    OpenUrlRunnable(OntIpSaveAction task) {
        this.task = task;
    }

    @Override
    public void run() {
        HttpApiHolder.getInstance().configDhcp(task.page.config);
    }
}
