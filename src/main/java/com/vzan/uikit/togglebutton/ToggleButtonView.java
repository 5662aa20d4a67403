/*
 * Keeps one on/off flag. toggleOn and toggleOff set it without telling the listener, while a tap
 * flips it and does tell the listener; each change redraws. The view is always measured at 50 by
 * 30 dp, and onDraw colours the track by the flag and places the knob at the matching end.
 */
package com.vzan.uikit.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.vzan.core.util.CommonUtil;

/**
 * An on/off switch drawn as a rounded track with a white knob; a tap flips it and tells the listener.
 */
public class ToggleButtonView extends View {
    /** Told the new state after a tap. */
    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mOn;
    private OnToggleChanged mListener;

    public ToggleButtonView(Context context) {
        super(context);
        // Being clickable lets taps reach performClick.
        setClickable(true);
    }

    public void toggleOn() {
        mOn = true;
        invalidate();
    }

    public void toggleOff() {
        mOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        mOn = !mOn;
        invalidate();
        if (mListener != null) {
            mListener.onToggle(mOn);
        }
        // super.performClick runs any OnClickListener after the flag has flipped.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(CommonUtil.dip2px(getContext(), 50), CommonUtil.dip2px(getContext(), 30));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        // Half the height is both the corner radius and the knob's inset from the end; at 30 dp
        // and density 1.5, the height is 45 px and r is 22.5.
        float r = getHeight() / 2f;
        mPaint.setColor(mOn ? 0xFF41C500 : 0xFFCCCCCC);
        canvas.drawRoundRect(0, 0, w, 2 * r, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // When on, the knob centre sits r from the right end; when off, r from the left.
        canvas.drawCircle(mOn ? w - r : r, r, r * 0.85f, mPaint);
    }
}
