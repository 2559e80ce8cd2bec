/*
 * Forwards speed-test events to the speed-test page handler, so each update runs on that handler's
 * looper thread whatever thread calls back. Each event becomes a Message that is sent at once. The
 * codes are: setup failed 3, upload speed 1, finished 4, download speed 8, server ready 5,
 * download sample 9, preparing 6 and cancelled 7. Speeds are autoboxed into obj as Double,
 * matching the Double cast the handler switch applies to codes 1, 8 and 9.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.network.SpeedTestListener;

class SpeedtestCallback implements SpeedTestListener {
    /**
     * The handler is reached through the start listener's page.
     */
    final SpeedtestStartListener parent;
    SpeedtestCallback(SpeedtestStartListener listener) {
        parent = listener;
    }

    public void onSetupFailed() {
        Message message = Message.obtain();
        message.what = 3;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onUploadSpeed(double uploadSpeed) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = uploadSpeed;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onTestFinished() {
        Message message = Message.obtain();
        message.what = 4;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onDownloadSpeed(double downloadSpeed) {
        Message message = Message.obtain();
        message.what = 8;
        message.obj = downloadSpeed;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onServerReady() {
        Message message = Message.obtain();
        message.what = 5;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onDownloadSample(double sampleDownloadSpeed) {
        Message message = Message.obtain();
        message.what = 9;
        message.obj = sampleDownloadSpeed;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onPrepareStart() {
        Message message = Message.obtain();
        message.what = 6;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onCancelled() {
        Message message = Message.obtain();
        message.what = 7;
        parent.speedtestPage.handler.sendMessage(message);
    }
}
