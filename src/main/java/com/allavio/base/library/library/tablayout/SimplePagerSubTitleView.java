/*
 * Tab view holding a main title and an optional subtitle, both single-line and ellipsized, centred
 * in a LinearLayout with side padding. As a page scrolls, onEnter and onLeave blend only the main
 * title's colour and scale the whole view between mMinScale and mEnlarge. onSelected and
 * onDeselected switch the title's colour and typeface. The getContent methods measure the main
 * title alone, so an indicator sized from them ignores the subtitle.
 */
package com.allavio.base.library.library.tablayout;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.base.library.R;
import com.allavio.tablayout.buildins.ArgbEvaluatorHolder;
import com.allavio.tablayout.buildins.UIUtil;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerSubTitleView extends LinearLayout implements IMeasurablePagerTitleView {
    protected TextView mTitle;
    protected TextView mSubTitle;
    protected int mSelectedColor;
    protected int mNormalColor;
    private float mMinScale = 0.85f;
    private float mEnlarge = 1f;

    /**
     * Typeface used only while selected. It is null until setTextTypefaceMode is called, and
     * deselecting always restores Typeface.DEFAULT rather than any earlier typeface.
     */
    protected Typeface mTextTypefaceMode;

    public SimplePagerSubTitleView(Context context) {
        super(context, null);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        LayoutInflater.from(context).inflate(R.layout.base_library_view_subtitle_tab_layout, this, true);
        mTitle = (TextView) findViewById(R.id.title);
        mSubTitle = (TextView) findViewById(R.id.subtitle);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mSubTitle.setSingleLine();
        mSubTitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mTitle.setTextColor(mSelectedColor);
        // The typeface switches at the selected moment, not gradually, while the colour blends
        // during the scroll.
        mTitle.setTypeface(mTextTypefaceMode);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mTitle.setTextColor(mNormalColor);
        mTitle.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        mTitle.setTextColor(color);
        // Scale goes linearly from mEnlarge to mMinScale and applies to the whole view, subtitle
        // included: leavePercent 0.2 with scales 1 and 0.85 gives 1 - 0.15 × 0.2 = 0.97.
        setScaleX(mEnlarge+((mMinScale-mEnlarge)*leavePercent));
        setScaleY(mEnlarge+((mMinScale-mEnlarge)*leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        mTitle.setTextColor(color);
        // Reverse ramp: enterPercent 0.8 gives 0.85 + 0.15 × 0.8 = 0.97.
        setScaleX(mMinScale +((mEnlarge-mMinScale)*enterPercent));
        setScaleY(mMinScale +((mEnlarge-mMinScale)*enterPercent));
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text;
        // Only the longest line by character count is measured, the first winning a tie, so "ab"
        // followed by a newline and "cde" measures "cde". Its width is centred on the view: left
        // 0, width 120 and text width 50 give 60 - 25 = 35.
        if (getText().toString().contains("\n")) {
            String[] strings = getText().toString().split("\\n");
            text = "";
            for (String s : strings) {
                if (s.length() > text.length()) {
                    text = s;
                }
            }
        } else {
            text = getText().toString();
        }
        mTitle.getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = mTitle.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Height comes from the title paint's font metrics and is centred in this view's own
        // height with no getTop offset; the subtitle's height is not counted.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        String text;
        if (getText().toString().contains("\n")) {
            String[] strings = getText().toString().split("\\n");
            text = "";
            for (String s : strings) {
                if (s.length() > text.length()) {
                    text = s;
                }
            }
        } else {
            text = getText().toString();
        }
        mTitle.getPaint().getTextBounds(text, 0, text.length(), bound);
        int contentWidth = bound.width();

        // With the numbers from getContentLeft, this gives 60 + 25 = 85.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = mTitle.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    private CharSequence getText() {
        return mTitle.getText();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSubTitle(String subtitle) {
        // Null or empty subtitles are ignored, so a subtitle already shown stays visible with its
        // old text.
        if (TextUtils.isEmpty(subtitle)) {
            return;
        }
        mSubTitle.setVisibility(VISIBLE);
        mSubTitle.setText(subtitle);
    }

    public void setSubTitleColor(int color) {
        // The subtitle colour is fixed; selection and scrolling never change it.
        mSubTitle.setTextColor(color);
    }

    public void setTextSize(int unit, float textSize) {
        // Only the main title's size changes; the subtitle keeps its own.
        mTitle.setTextSize(unit, textSize);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }

    public void setEnlarge(float enlarge) {
        this.mEnlarge = enlarge;
    }

    public Typeface getTextTypefaceMode() {
        return mTextTypefaceMode;
    }

    public void setTextTypefaceMode(Typeface textTypefaceMode) {
        mTextTypefaceMode = textTypefaceMode;
    }
}
