/*
 * Applies speed-test messages to the page on the handler's thread. Codes 1 and 2 store obj into
 * the static SpeedtestPage.uploadResult, and codes 8 and 9 into downloadResult. Codes 1 and 8 then
 * show progress, and codes 2 and 9 a final result. Codes 3 to 7 switch the page to its error,
 * idle, download-start, preparing and stopped views.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Handler;
import android.os.Message;

class SpeedtestHandler extends Handler {
    final SpeedtestPage speedtestPage;

    SpeedtestHandler(SpeedtestPage page) {
        speedtestPage = page;
    }

    public void handleMessage(Message message) {
        // obj must be a Double for codes 1, 2, 8 and 9, or the cast throws. Any other code matches
        // no case and is ignored.
        switch (message.what) {
            case 1:
                // The results are static, so the latest values are shared by every page instance.
                SpeedtestPage.uploadResult = ((Double)message.obj).doubleValue();
                speedtestPage.showUploadProgress(SpeedtestPage.uploadResult);
                break;
            case 2:
                SpeedtestPage.uploadResult = ((Double)message.obj).doubleValue();
                speedtestPage.showUploadResult(SpeedtestPage.uploadResult);
                break;
            case 3:
                speedtestPage.showConnectionError();
                break;
            case 4:
                speedtestPage.showIdleState();
                break;
            case 5:
                speedtestPage.showDownloadStart();
                break;
            case 6:
                speedtestPage.showPreparing();
                break;
            case 7:
                speedtestPage.showStoppedState();
                break;
            case 8:
                SpeedtestPage.downloadResult = ((Double)message.obj).doubleValue();
                speedtestPage.showDownloadProgress(SpeedtestPage.downloadResult);
                break;
            case 9:
                SpeedtestPage.downloadResult = ((Double)message.obj).doubleValue();
                speedtestPage.showDownloadResult(SpeedtestPage.downloadResult);
                break;
        }
    }
}
