/*
 * Speedometer-style gauge. updateSpeed turns a bandwidth value into a needle angle through
 * getDegrees and animates the needle from the last angle. It stores the new angle in
 * currentDegrees so the next animation starts where this one ended. init sets the needle to -37.5
 * degrees, the zero-speed angle, with a zero-length rotation. The text fields show a
 * caller-supplied flag and the value divided by 1024 twice.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrero.HomeDevice.R;

import java.util.Locale;

/**
 * Gauge layout that shows the current bandwidth with a rotating needle
 * and a text value.
 */
public class CurrentBandwidthView extends RelativeLayout {

    private ImageView needle;
    private TextView  speedFlag;
    private TextView speedValue;

    /**
     * Angle the needle was last left at; -37.5 is zero on the scale.
     */
    private float currentDegrees = -37.5f;

    public CurrentBandwidthView(Context context) {
        super(context);
        init(context, null);
    }

    public CurrentBandwidthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected void resetNeedle() {
        AnimationSet animSet = new AnimationSet(true);

        // The rotation pivots on the view's centre, and fillAfter keeps the needle at the end
        // angle instead of snapping back.
        RotateAnimation spin = new RotateAnimation(0f,
                currentDegrees,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        spin.setDuration(0);
        animSet.addAnimation(spin);

        animSet.setFillAfter(true);
        needle.startAnimation(animSet);

    }

    public void updateSpeed(double bandwidth, String flag) {
        // The cast to long drops the fraction: 1,500,000 becomes 1464, shown as 1.43 after the
        // second division.
        float speed = (long)(bandwidth / 1024);
        rotateNeedle(speed);
        speedFlag.setText(flag);
        String speedStr = String.format(Locale.getDefault(),"%.2f", speed / 1024);
        speedValue.setText(speedStr);
    }

    protected void rotateNeedle(float speedKbps) {

        Animation spin = null;
        AnimationSet animSet = new AnimationSet(true);
        float toDegrees = getDegrees(speedKbps);
        // Each rotation starts from currentDegrees, so a run of updates moves the needle
        // continuously.
        spin = new RotateAnimation(currentDegrees,
                toDegrees,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(300);
        animSet.addAnimation(spin);
        animSet.setFillAfter(true);
        needle.startAnimation(animSet);
        currentDegrees = toDegrees;
    }

    public void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.current_bandwidth, this);
        needle = (ImageView) findViewById(R.id.iv_needle);
        speedFlag = (TextView) findViewById(R.id.speed_flag);
        speedValue = (TextView)findViewById(R.id.speed_value);
        resetNeedle();
    }

    public float getDegrees(float number) {

        float DegreesValue;
        float mb = number/1024.0f;
        Log.i("ALU", "getDegrees:number="+number);
        // Piecewise scale in units of 1024: 0–10 at 15 degrees each, 10–16 at 7.5, 16–20 at 3.75
        // and 20–50 at 1.5, all offset by -37.5. So 12 gives 127.5 and 50 gives 217.5. Any value
        // outside 0–50, including negatives, gets 217.5.
        if(mb>=0 && mb <= 10) {
            DegreesValue = (float)(number/1024.0f *15 - 37.5);
        } else if((mb > 10)&&(mb <= 16)){
            DegreesValue = (float)(150+(number/1024.0f-10)*7.5 - 37.5);
        } else if((mb > 16)&&(mb <= 20)){
            DegreesValue = (float)(150+45+(number/1024.0f-16)*3.75 - 37.5);
        } else if((mb > 20)&&(mb <= 50)){
            DegreesValue = (float)(150+45+15+(number/1024.0f-20)*1.5 - 37.5);
        } else{
            DegreesValue = (float)217.5;
        }

        Log.i("ALU", "getDegrees:DegreesValue="+DegreesValue);
        return DegreesValue;
    }


}
