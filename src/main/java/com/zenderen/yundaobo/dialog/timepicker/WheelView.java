/*
 * The adapter supplies the texts and the item count. onMeasure sizes the view from the text size,
 * the widest item and visibleItems, and onDraw paints the band and the rows around currentItem,
 * shifted by offset. onTouchEvent keeps the finger's unspent pixels in offset and moves whole rows
 * through setCurrentItem, which wraps or clamps the index and notifies changing listeners;
 * scrolling listeners hear when a touch starts and when it ends.
 */
package com.zenderen.yundaobo.dialog.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel: the current item in a band with its neighbours above and below; a drag moves it
 * a row for each row height the finger passes and settles on the nearest item.
 */
public class WheelView extends View {
    /**
     * Item text size in px; rows are twice as high (at least 16 px text).
     */
    public int TEXT_SIZE;
    private WheelAdapter adapter;
    private int visibleItems = 5;
    private boolean cyclic;
    /**
     * Index of the item in the band; only setCurrentItem changes it.
     */
    private int currentItem;
    private float lastY;
    /**
     * Pixels dragged but not yet turned into whole rows; after each move it stays smaller than one
     * row.
     */
    private int offset;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Cyclic: the index wraps; otherwise it is clamped to the items. Changing listeners hear of a change.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count <= 0) {
            return;
        }
        // With count 12: cyclic -1 becomes 11 and 13 becomes 1; non-cyclic 15 becomes 11 and -3
        // becomes 0.
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        // Listeners hear nothing when clamping leaves the item unchanged.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int textSize() {
        return Math.max(TEXT_SIZE, 16);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize());
        int length = adapter == null ? 2 : Math.max(adapter.getMaximumLength(), 2);
        // Width is the widest item times the width of one digit, plus one text size of margin on
        // each side.
        int width = (int) (paint.measureText("0") * length) + textSize() * 2;
        // Height holds visibleItems rows of twice the text size; with TEXT_SIZE 0 and 5 rows, that
        // is 5 × 32 = 160 px.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(visibleItems * textSize() * 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count <= 0) {
            return;
        }
        int rowHeight = textSize() * 2;
        float center = getHeight() / 2f;
        canvas.drawColor(0xFFFFFFFF);
        paint.setColor(0x18000000);
        canvas.drawRect(0, center - rowHeight / 2f, getWidth(), center + rowHeight / 2f, paint);
        paint.setTextSize(textSize());
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent centres the text on the band, and offset shifts
        // every row along with the finger.
        float baseline = center + offset - (paint.ascent() + paint.descent()) / 2;
        // One extra row past each edge is drawn: for 5 visible rows, i runs from -3 to 3, so rows
        // sliding in during a drag appear.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            }
            String text = adapter.getItem(index);
            // In a non-cyclic wheel, indexes past either end give null from the adapter and are
            // skipped.
            if (text != null) {
                paint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
                canvas.drawText(text, getWidth() / 2f, baseline + i * rowHeight, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rowHeight = textSize() * 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                offset = 0;
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset += (int) (event.getY() - lastY);
                lastY = event.getY();
                // A finger moving down brings the items above into the band.
                int rows = offset / rowHeight;
                // Integer division truncates toward zero: with a row height of 32, offset 70 gives
                // rows 2 and leaves 6, and offset -40 gives rows -1 and leaves -8.
                offset -= rows * rowHeight;
                // A downward drag moves to earlier items; a non-cyclic wheel stops at its ends,
                // while offset keeps only the remainder.
                setCurrentItem(currentItem - rows);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a remainder over half a row moves one more item: 20 px of a 32 px
                // row moves, 16 px does not.
                if (Math.abs(offset) * 2 > rowHeight) {
                    setCurrentItem(currentItem - Integer.signum(offset));
                }
                offset = 0;
                invalidate();
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(this);
                }
                break;
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }
}
