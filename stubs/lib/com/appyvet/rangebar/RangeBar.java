// Stand-in for the RangeBar widget (not served by any registry here): a bar of ticks from the tick
// start to the tick end, one interval apart, with two pins. A touch moves the nearer pin to the
// nearest tick, and every pin change is reported to the listener with the pins' tick values.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTickStart = 0;
    private float mTickEnd = 5;
    private float mTickInterval = 1;
    private int mLeftIndex = 0;
    private int mRightIndex = 5;
    private OnRangeBarChangeListener mListener;

    /**
     * The library widget reads its tick and pin settings from XML attributes, but this stub reads
     * none from attrs. Ticks stay at 0 to 5 in steps of 1 until the setters are called.
     */
    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFC62828);
        mPaint.setStrokeWidth(6);
    }

    public void setTickStart(float tickStart) {
        mTickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        mTickEnd = tickEnd;
        resetPins();
    }

    public void setTickInterval(float tickInterval) {
        mTickInterval = tickInterval;
        resetPins();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        mLeftIndex = Math.max(0, Math.min(leftPinIndex, rightPinIndex));
        mRightIndex = Math.min(getTickCount() - 1, Math.max(leftPinIndex, rightPinIndex));
        invalidate();
        if (mListener != null) {
            mListener.onRangeChangeListener(this, mLeftIndex, mRightIndex,
                    tickValue(mLeftIndex), tickValue(mRightIndex));
        }
    }

    private int getTickCount() {
        if (mTickInterval <= 0 || mTickEnd <= mTickStart) return 1;
        return Math.round((mTickEnd - mTickStart) / mTickInterval) + 1;
    }

    private String tickValue(int index) {
        return String.valueOf(Math.min(mTickEnd, mTickStart + index * mTickInterval));
    }

    private void resetPins() {
        mLeftIndex = 0;
        mRightIndex = getTickCount() - 1;
        invalidate();
    }

    private float xOf(int index) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (getTickCount() == 1 ? 0 : width * index / (getTickCount() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) return false;
        int index = Math.round((event.getX() - getPaddingLeft()) / width * (getTickCount() - 1));
        index = Math.max(0, Math.min(getTickCount() - 1, index));
        if (Math.abs(index - mLeftIndex) <= Math.abs(index - mRightIndex)) {
            setRangePinsByIndices(index, mRightIndex);
        } else {
            setRangePinsByIndices(mLeftIndex, index);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(getTickCount() - 1), y, mPaint);
        canvas.drawCircle(xOf(mLeftIndex), y, 16, mPaint);
        canvas.drawCircle(xOf(mRightIndex), y, 16, mPaint);
    }
}
