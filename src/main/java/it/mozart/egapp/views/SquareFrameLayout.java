/*
 * Keeps the area inside a frame layout's padding square. onMeasure lets FrameLayout measure as
 * usual, then trims the longer side down to the shorter one and reports the new size.
 */
package it.mozart.egapp.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {	
	
	public SquareFrameLayout(Context context) 
	{
        super(context);
    }
	
	public SquareFrameLayout(Context context, AttributeSet attrs) 
	{
        super(context, attrs);
    }

	public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) 
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();    
        int height = getMeasuredHeight();
        
        int wPadding = getPaddingLeft() + getPaddingRight();
        // Padding is taken off before comparing, so the content box is square while the outer box
        // can differ by the padding difference.
        int hPadding = getPaddingTop() + getPaddingBottom();
        
        float ratioRequested = 1.f;
        
        int maxWidth = (int)((height - hPadding) * ratioRequested);
        int maxHeight = (int)((width - wPadding) / ratioRequested);
        
        // Example: measured 300x200 with no padding gives maxWidth 200 and maxHeight 300, so the
        // else branch shrinks width to 200; measured 200x300 shrinks height to 200.
        if (maxHeight < maxWidth)
        	height = maxHeight + hPadding;
        else
        	width = maxWidth + wPadding;
        
        // Children keep the sizes they got in super.onMeasure against the original specs; only
        // this view's own measured size is reduced.
        setMeasuredDimension(width, height);
    }
}
