/*
 * Draws a two-state slide switch from three bitmaps: an on or off track chosen by thumb position,
 * with the thumb drawn over it. The view handles its own touches. A down inside the track starts a
 * drag, moves update thumbX, and up or cancel snaps to on or off by which half the finger was in,
 * then notifies the listener. onDraw reads dragging, checked and thumbX, so each touch ends with
 * invalidate. The view's size is fixed to the on bitmap.
 */
package com.lorrero.HomeDevice.AluWidgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorrero.HomeDevice.R;

public class AluWiperSwitch extends View implements View.OnTouchListener {
  
	/**
	 * True from an accepted down until up or cancel; it switches onDraw from the checked position
	 * to the finger position.
	 */
	private boolean dragging = false;
	private boolean checked = false;
	private float downX;
	/**
	 * Finger x in view coordinates while dragging, or the snapped thumb position after release.
	 */
	private float thumbX;
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private OnChangedListener listener;

	public AluWiperSwitch(Context context, AttributeSet attrs) {
		super(context,attrs);
		loadBitmaps();
	}

	public AluWiperSwitch(Context context) {
		super(context);
		loadBitmaps();
	}
	public void loadBitmaps(){
		onBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.switch_on);
		offBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.switch_off);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.switch_icon);
        setOnTouchListener(this);		
	}
	public boolean getCheckedStatus()
	{
		return this.checked;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        Matrix matrix = new Matrix();
        Paint paint = new Paint();
        float x = 0;
        // The track is chosen by the integer midpoint of the on bitmap: with a 100 px track,
        // thumbX 49 shows off and 50 shows on.
        if(thumbX < (onBitmap.getWidth()/2))
        {
        	canvas.drawBitmap(offBitmap, matrix, paint); 
        }else{
        	canvas.drawBitmap(onBitmap, matrix, paint);
        }
        if(dragging)        
        {
        	// While dragging, the thumb is centred on the finger, and beyond the right edge it is
        	// pinned.
        	if(thumbX >= onBitmap.getWidth())
        		x = onBitmap.getWidth() - thumbBitmap.getWidth()/2;
        	else
        	    x = thumbX-thumbBitmap.getWidth()/2;
        }else{
        	if(checked)
        		x = onBitmap.getWidth() - thumbBitmap.getWidth();
        	else
        		x = 0;
        }
        // The clamp keeps the whole thumb on the track: with a track of 100 and a thumb of 40, x
        // stays between 0 and 60.
        if(x < 0){
        	x = 0;
        }else if(x > onBitmap.getWidth() - thumbBitmap.getWidth()){
        	x = onBitmap.getWidth() - thumbBitmap.getWidth();
        }
    
        canvas.drawBitmap(thumbBitmap,x, 0, paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
         // The measure specs are ignored, so layout params cannot stretch the switch.
         setMeasuredDimension(onBitmap.getWidth(),onBitmap.getHeight());

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			thumbX = event.getX();			
			Log.w("alu","switch move~~"+event.getX()+","+event.getY());
			break;
		case MotionEvent.ACTION_DOWN:
			Log.w("alu","switch down~~"+event.getX()+","+event.getY());
			// A down outside the off bitmap's bounds returns false, so this listener does not take
			// the gesture and no drag starts.
			if((event.getX()>offBitmap.getWidth() )||(event.getY()>offBitmap.getHeight()))
			{
				Log.w("alu","switch down~~  return false");
			    return false;
			}
			dragging = true;			
			downX = event.getX();
			thumbX =  downX;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			Log.w("alu","switch up~~"+event.getX()+","+event.getY());
			dragging = false;
		    // The release position, not the drag distance, decides the state, so a tap on the
		    // right half turns the switch on.
		    if(event.getX() >= (onBitmap.getWidth()/2))
		    {
		    	checked = true;
		    	thumbX = onBitmap.getWidth() - thumbBitmap.getWidth();
		    	
		    }else {
		    	checked = false;
		    	thumbX = 0;
		    }
		    // The listener fires on every release or cancel, even when checked did not change.
		    if(listener!=null)
		    {		    	
		    	listener.onCheckedChanged(this, checked);
		    }
		    break;	    
		}
		invalidate();
		return true;
	}
	public void setChecked(boolean checked)
	{
		if(checked)
		{
			// Unlike a touch release, this does not call the listener.
			thumbX = offBitmap.getWidth();
		}else{
			thumbX = 0;
		}
		this.checked = checked;
		invalidate();
	}
	public void setOnChangedListener(OnChangedListener listener)
	{	
        this.listener = listener;
	}
	
	

}
