/*
 * Draws a vertical picker: the item at index mCurrentSelected is drawn centred in the larger text
 * size, with its optional unit beside it, and the other items are stacked above and below at a
 * spacing of MARGIN_ALPHA times the smaller text size, all shifted by the drag offset mMoveLen.
 * Dragging adds finger movement to mMoveLen; once it passes half a row, the list itself is rotated
 * by one item and the offset is pulled back by a row, so the selected index stays put while the
 * data moves under it. On release a Timer posts ticks to a Handler that walks the offset back to
 * zero and then notifies the onSelectListener.
 */
package com.allavio.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.allavio.widget.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WheelView extends View {
    public static final String TAG = "WheelView";
    /**
     * Shared with the caller: setData keeps the given reference, the drag rotations reorder that
     * same list in place, and getDataList returns it as well.
     */
    private List<WheelBean> mDataList;
    /**
     * Index of the centred row; dragging does not change it but rotates the list instead, and it
     * must stay within 0..size-1 because drawing and performSelect index with it directly.
     */
    private int mCurrentSelected;
    private Paint mPaint;
    /**
     * Vertical offset in pixels added to every drawn row; positive values move all rows down.
     */
    private float mMoveLen = 0;
    private int mViewHeight;
    private int mViewWidth;
    /**
     * Current settle task; non-null while the offset is being animated back to zero, and also the
     * flag that lets the Handler fire performSelect once per settle.
     */
    private MyTimerTask mTask;
    private Timer timer;
    /**
     * Pixels the offset moves toward zero on each 10 ms tick of the settle animation.
     */
    public static final float SPEED = 2;
    private float mSelectedTextSize = 80;
    private float mOtherTextSize = 40;
    private float mUnitTextSize = 12;
    private float mSelectedTextAlpha = 0xff;
    private float mOtherTextAlpha = 0x78;
    /**
     * Only the RGB part matters when drawing, since each draw call sets the paint alpha
     * explicitly.
     */
    private int mSelectedColorText = 0x333333;
    /**
     * Rows are MARGIN_ALPHA times mOtherTextSize apart, and the same product is the distance
     * doMove rotates by, so changing it alters spacing and rotation threshold together.
     */
    public static final float MARGIN_ALPHA = 3f;//不要修改这个

    /**
     * Set once onMeasure has stored the size; onDraw draws nothing before that.
     */
    private boolean isInit = false;
    private onSelectListener mSelectListener;
    private float mLastDownY;

    /**
     * Reports the centred item; called by the settle Handler after the offset reaches zero, not
     * during the drag.
     */
    private void performSelect() {
        if (mSelectListener != null) {
            WheelBean itemData = mDataList.get(mCurrentSelected);
            mSelectListener.onSelect(mCurrentSelected,itemData.getId(),itemData.getText());
        }
    }

    public void setData(List<WheelBean> datas) {
        mDataList = datas;
        // Starts at the middle index, for example 2 of 5 items or 0 of an empty list; an empty
        // list is simply not drawn.
        mCurrentSelected = datas.size() / 2;
        invalidate();
    }

    /**
     * No range check here; the index is used as-is when drawing, so it must lie within the current
     * list.
     */
    public void setSelected(int selected) {
        mCurrentSelected = selected;
        invalidate();
    }

    /**
     * Rotates left: the item just after the centre moves into the centred index without changing
     * mCurrentSelected.
     */
    private void moveHeadToTail() {
        WheelBean head = mDataList.get(0);
        mDataList.remove(0);
        mDataList.add(head);
    }

    /**
     * Rotates right: the item just before the centre moves into the centred index.
     */
    private void moveTailToHead() {
        WheelBean tail = mDataList.get(mDataList.size() - 1);
        mDataList.remove(mDataList.size() - 1);
        mDataList.add(0, tail);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        // Drawing is held back until a measured size exists, because row positions are computed
        // from mViewHeight and mViewWidth.
        isInit = true;
        invalidate();
    }

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        timer = new Timer();
        mDataList = new ArrayList<>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mSelectedColorText);
        Context context = getContext();
        // Replaces the field defaults with values from ScreenUtils.sp2px for 20, 16 and 12.
        mSelectedTextSize = ScreenUtils.sp2px(context, 20);
        mOtherTextSize = ScreenUtils.sp2px(context, 16);
        mUnitTextSize = ScreenUtils.sp2px(context, 12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInit && !mDataList.isEmpty()) {
            drawData(canvas);
        }
    }

    private void drawData(Canvas canvas) {
        parabola(mViewHeight / 4f, mMoveLen);
        mPaint.setTextSize(mSelectedTextSize);
        mPaint.setAlpha(225);
        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + mMoveLen);
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        // Shifts the baseline by half of top plus bottom so the glyphs are vertically centred on
        // y; top is negative, so with top -30 and bottom 8 the baseline lies 11 px below y.
        float baseLineY = (float) (y - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0));
        WheelBean itemData = mDataList.get(mCurrentSelected);
        String text = itemData.getText();
        canvas.drawText(text, x, baseLineY, mPaint);
        float textWidth = mPaint.measureText(text);
        String unit = itemData.getUnit();
        if (!TextUtils.isEmpty(unit)) {
            mPaint.setTextSize(mUnitTextSize);
            float unitTextWidth = mPaint.measureText(unit);
            // The paint is centre-aligned, so the unit's centre is placed half the value's width
            // plus half its own width right of x, making the two texts touch.
            float unitX = x + textWidth / 2f + unitTextWidth / 2f;
            // Uses the selected text's metrics and leaves out mMoveLen, so the unit stays at the
            // vertical centre while the value beside it moves.
            float unitY = (float) (mViewHeight / 2.0 - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0));
            canvas.drawText(unit, unitX, unitY, mPaint);
        }
        // Draws each row above the centre (type -1), then each row below (type 1), out to both
        // ends of the list.
        for (int i = 1; (mCurrentSelected - i) >= 0; i++) {
            drawOtherText(canvas, i, -1);
        }
        for (int i = 1; (mCurrentSelected + i) < mDataList.size(); i++) {
            drawOtherText(canvas, i, 1);
        }
    }

    private void drawOtherText(Canvas canvas, int position, int type) {
        // For type -1 the drawn y is centre minus spacing times position plus mMoveLen, for type 1
        // centre plus spacing times position plus mMoveLen, so every row shifts by the same
        // offset; with spacing 144, position 1 and mMoveLen 20, d is 124 and 164 and rows land at
        // centre -124 and centre +164.
        float d = mOtherTextSize * MARGIN_ALPHA * position + type * mMoveLen;
        parabola(mViewHeight / 4f, d);
        float size = mOtherTextSize;
        mPaint.setTextSize(size);
        mPaint.setAlpha(125);
        float x = (float) (mViewWidth / 2.0);
        float y = (float) (mViewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fontMetricsInt = mPaint.getFontMetricsInt();
        float baseLineY = (float) (y - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0));
        canvas.drawText(mDataList.get(mCurrentSelected + type * position).getText(), x, baseLineY, mPaint);
    }

    private float parabola(float zero, float x) {
        // Returns 1 at x = 0 falling to 0 at x = ±zero, clamped at 0 beyond that; for zero 100 and
        // x 50 it gives 0.75.
        float y = (float) (1 - Math.pow(x / zero, 2));
        y = y < 0 ? 0 : y;
        return y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doUp(event);
                break;
        }
        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    private void doDown(MotionEvent event) {
        // A new touch stops any running settle animation, leaving the offset where it is.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mLastDownY = event.getY();
    }

    private void doMove(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return;
        }
        // Adds only the movement since the previous event, because mLastDownY is updated after
        // each move.
        mMoveLen += (event.getY() - mLastDownY);
        // Past half a row spacing, rotate one item and move the offset back by a full spacing;
        // with spacing 144 an offset of 80 becomes -64, so rows stay where they were on screen
        // while the data shifts.
        if (mMoveLen > MARGIN_ALPHA * mOtherTextSize / 2) {
            moveTailToHead();
            mMoveLen = mMoveLen - MARGIN_ALPHA * mOtherTextSize;
        } else if (mMoveLen < -MARGIN_ALPHA * mOtherTextSize / 2) {
            moveHeadToTail();
            mMoveLen = mMoveLen + MARGIN_ALPHA * mOtherTextSize;
        }
        mLastDownY = event.getY();
        invalidate();
    }

    private void doUp(MotionEvent event) {
        // A release with no offset ends without animation and without calling the listener.
        if (Math.abs(mMoveLen) < 0.0001) {
            mMoveLen = 0;
            return;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        // Ticks every 10 ms on the Timer thread; each tick only posts a message, so the offset is
        // changed on the Handler's thread.
        mTask = new MyTimerTask(updateHandler);
        timer.schedule(mTask, 0, 10);
    }

    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Steps SPEED pixels toward zero per tick and snaps once within SPEED; an offset of
            // -64 takes 32 ticks to reach 0 and one more to stop and notify.
            if (Math.abs(mMoveLen) < SPEED) {
                mMoveLen = 0;
                // Messages already queued after cancel find mTask null, so performSelect runs once
                // per settle.
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                    performSelect();
                }
            } else
                mMoveLen = mMoveLen - mMoveLen / Math.abs(mMoveLen) * SPEED;
            invalidate();
        }
    };

    public void setSelectedColorText(int mSelectedColorText) {
        this.mSelectedColorText = mSelectedColorText;
        mPaint.setColor(this.mSelectedColorText);
        invalidate();
    }
    public void setSelectedColorText(String mSelectedColorText) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.mSelectedColorText = Color.parseColor(mSelectedColorText);
        mPaint.setColor(this.mSelectedColorText);
        invalidate();
    }

    /**
     * Size setters do not invalidate, so new sizes show on the next redraw; changing
     * mOtherTextSize also changes row spacing and the rotation threshold.
     */
    public void setSelectedTextSize(float selectedTextSize) {
        this.mSelectedTextSize = selectedTextSize;
    }

    public void setOtherTextSize(float otherTextSize) {
        this.mOtherTextSize = otherTextSize;
    }

    public void setUnitTextSize(float mUnitTextSize) {
        this.mUnitTextSize = mUnitTextSize;
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public interface onSelectListener {
        void onSelect(int position,String id,String text);
    }

    public List<WheelBean> getDataList() {
        return mDataList;
    }

    public WheelBean getItemData() {
        // Throws for an empty list, as index 0 does not exist.
        return mDataList.get(mCurrentSelected);
    }

}
