package com.lorrero.HomeDevice.Activities;

import android.os.Message;

import com.lorrero.HomeDevice.network.SpeedTestListener;

/**
 * Forwards every speed-test event to the page handler, so the UI work runs on the handler's
 * thread. Codes: 1 upload, 3 setup failed, 4 finished, 5 server ready, 6 preparing, 7 cancelled, 8
 * download, 9 download sample.
 */
class SpeedtestCallback implements SpeedTestListener {
    final SpeedtestStartListener parent;
    SpeedtestCallback(SpeedtestStartListener finishTest) {
        parent = finishTest;
    }

    public void onSetupFailed() {
        Message message = Message.obtain();
        message.what = 3;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onUploadSpeed(double uploadSpeed) {
        Message message2 = Message.obtain();
        message2.what = 1;
        // The speed is boxed into a Double, and SpeedtestHandler casts it back.
        message2.obj = uploadSpeed;
        parent.speedtestPage.handler.sendMessage(message2);
    }

    public void onTestFinished() {
        Message message5 = Message.obtain();
        message5.what = 4;
        parent.speedtestPage.handler.sendMessage(message5);
    }

    public void onDownloadSpeed(double downloadSpeed) {
        Message message3 = Message.obtain();
        message3.what = 8;
        message3.obj = downloadSpeed;
        parent.speedtestPage.handler.sendMessage(message3);
    }

    public void onServerReady() {
        Message message6 = Message.obtain();
        message6.what = 5;
        parent.speedtestPage.handler.sendMessage(message6);
    }

    public void onDownloadSample(double sampleDownloadSpeed) {
        Message message4 = Message.obtain();
        message4.what = 9;
        message4.obj = sampleDownloadSpeed;
        parent.speedtestPage.handler.sendMessage(message4);
    }

    public void onPrepareStart() {
        Message message = Message.obtain();
        message.what = 6;
        parent.speedtestPage.handler.sendMessage(message);
    }

    public void onCancelled() {
        Message message7 = Message.obtain();
        message7.what = 7;
        parent.speedtestPage.handler.sendMessage(message7);
    }
}
