/*
 * Shows a bandwidth test screen. Each show* method puts the page into one display state by
 * changing visibility and busy flags on the upload and download result views, the live speed view,
 * the preparing spinner and text, and the start button. onCreate binds these views, fills the
 * results from static fields, and attaches a start listener that receives this activity; the
 * handler field is also built with the activity, so both can drive the state methods. The shared
 * static SpeedTester is reset when the activity is destroyed.
 */
package com.lorrero.HomeDevice.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrero.HomeDevice.AluWidgets.BandwidthResultView;
import com.lorrero.HomeDevice.AluWidgets.CurrentBandwidthView;
import com.lorrero.HomeDevice.R;
import com.lorrero.HomeDevice.network.SpeedTester;
import com.lorrero.HomeDevice.util.AluUtils;

public class SpeedtestPage extends ActionBarActivity {
    /**
     * Static, so one tester is shared by every instance of the page and outlives each of them;
     * onDestroy resets it.
     */
    static SpeedTester speedTestClient = new SpeedTester();
    /**
     * Static results survive the activity; onCreate writes them into the result views, so a
     * reopened page shows the stored values, 0.0 until something assigns them.
     */
    static double uploadResult = 0.0;
    static double downloadResult = 0.0;

    private BandwidthResultView uploadResultView;
    private BandwidthResultView downloadResultView;
    private CurrentBandwidthView currentBandwidthView;
    private ProgressBar preparingProgress;
    private TextView preparingText;
    /**
     * Passed to updateSpeed so the live view knows which direction the number belongs to.
     */
    private final String uploadLabel = "Upload";
    private final String downloadLabel = "Download";
    Button startButton;
    /**
     * Built by the field initializer before onCreate runs; the show methods it may reach rely on
     * view fields that are only bound inside onCreate.
     */
    Handler handler = new SpeedtestHandler(this);

    /**
     * Marks only the upload result as busy and writes the speed to both the live view and the
     * upload result; visibility stays as the previous state left it.
     */
    final void showUploadProgress(double speed) {
        downloadResultView.setBusy(false);
        uploadResultView.setBusy(true);
        currentBandwidthView.updateSpeed(speed, uploadLabel);
        uploadResultView.setValue(speed);
    }

    /**
     * Brings back the start button so the test can be started again, marks both results busy and
     * shows a toast; other visibility is unchanged.
     */
    final void showConnectionError() {
        startButton.setVisibility(View.VISIBLE);
        downloadResultView.setBusy(true);
        uploadResultView.setBusy(true);
        AluUtils.showToast("Can't connect to SpeedTest", this);
    }

    final void showUploadResult(double speed) {
        downloadResultView.setBusy(false);
        uploadResultView.setBusy(false);
        currentBandwidthView.updateSpeed(speed, uploadLabel);
        uploadResultView.setValue(speed);
    }

    /**
     * Resting layout: both results visible with busy cleared, the live view and preparing
     * indicators hidden, and the start button shown.
     */
    final void showIdleState() {
        downloadResultView.setBusy(false);
        uploadResultView.setBusy(false);
        startButton.setVisibility(View.VISIBLE);
        uploadResultView.setVisibility(View.VISIBLE);
        downloadResultView.setVisibility(View.VISIBLE);
        currentBandwidthView.setVisibility(View.GONE);
        preparingProgress.setVisibility(View.GONE);
        preparingText.setVisibility(View.GONE);
    }

    /**
     * Applies the live-view layout on every call, hiding the result rows and the start button,
     * then marks download busy and writes the speed to the live view and to the hidden download
     * result.
     */
    final void showDownloadProgress(double speed) {
        startButton.setVisibility(View.GONE);
        uploadResultView.setVisibility(View.GONE);
        downloadResultView.setVisibility(View.GONE);
        currentBandwidthView.setVisibility(View.VISIBLE);
        preparingProgress.setVisibility(View.GONE);
        preparingText.setVisibility(View.GONE);

        downloadResultView.setBusy(true);
        uploadResultView.setBusy(false);
        currentBandwidthView.updateSpeed(speed, downloadLabel);
        downloadResultView.setValue(speed);
    }

    /**
     * Same layout as download progress, but the live reading is reset to 0.0 and neither result is
     * busy.
     */
    final void showDownloadStart() {
        downloadResultView.setBusy(false);
        uploadResultView.setBusy(false);
        currentBandwidthView.updateSpeed(0.0, downloadLabel);
        startButton.setVisibility(View.GONE);
        uploadResultView.setVisibility(View.GONE);
        downloadResultView.setVisibility(View.GONE);
        currentBandwidthView.setVisibility(View.VISIBLE);
        preparingProgress.setVisibility(View.GONE);
        preparingText.setVisibility(View.GONE);
    }

    /**
     * Clears both busy flags and stores the final speed in the download result and the live view;
     * visibility is left unchanged.
     */
    final void showDownloadResult(double speed) {
        downloadResultView.setBusy(false);
        uploadResultView.setBusy(false);

        currentBandwidthView.updateSpeed(speed, downloadLabel);
        downloadResultView.setValue(speed);
    }

    /**
     * Hides the results and the live view, shows the preparing spinner and text, and resets the
     * live reading to 0 under the download label; the start button keeps its current visibility.
     */
    final void showPreparing() {
        downloadResultView.setBusy(true);
        uploadResultView.setBusy(true);
        currentBandwidthView.updateSpeed(0, downloadLabel);
        uploadResultView.setVisibility(View.GONE);
        downloadResultView.setVisibility(View.GONE);
        currentBandwidthView.setVisibility(View.GONE);
        preparingProgress.setVisibility(View.VISIBLE);
        preparingText.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the same layout as showIdleState, setting the start button last.
     */
    final void showStoppedState() {
        downloadResultView.setBusy(false);
        uploadResultView.setBusy(false);
        uploadResultView.setVisibility(View.VISIBLE);
        downloadResultView.setVisibility(View.VISIBLE);
        currentBandwidthView.setVisibility(View.GONE);
        preparingProgress.setVisibility(View.GONE);
        preparingText.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedtest);
        uploadResultView = (BandwidthResultView)findViewById(R.id.upload_bandwidth_result);
        downloadResultView = (BandwidthResultView)findViewById(R.id.download_bandwidth_result);
        // Results are filled from the static fields right after lookup, so a recreated page shows
        // the last values.
        uploadResultView.setValue(uploadResult);
        downloadResultView.setValue(downloadResult);
        currentBandwidthView = (CurrentBandwidthView)findViewById(R.id.current_bandwidth_result);
        preparingProgress = (ProgressBar)findViewById(R.id.prepare_processing);
        preparingText = (TextView)findViewById(R.id.preparing_test);
        startButton = (Button)findViewById(R.id.speed_start);
        // The listener is attached only after every view field is bound, so any state method it
        // triggers finds them set.
        startButton.setOnClickListener(new SpeedtestStartListener(this));
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The static tester survives this activity, so resetting it here leaves the next instance
    	// to start from whatever state reset() establishes.
    	speedTestClient.reset();
    }
}
