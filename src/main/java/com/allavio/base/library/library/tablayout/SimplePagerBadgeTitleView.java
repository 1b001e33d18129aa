/*
 * Tab title view for the pager navigator, with a title and a badge view inflated into a
 * FrameLayout. As a page scrolls, the navigator calls onEnter and onLeave with a fraction. The
 * view blends the title colour and scales itself between mMinScale and mEnlarge. onSelected and
 * onDeselected snap only the colour. The getContent methods report where the title text sits so an
 * indicator can be sized to it.
 */
package com.allavio.base.library.library.tablayout;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allavio.base.library.R;
import com.allavio.tablayout.buildins.ArgbEvaluatorHolder;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.allavio.widget.NewBadgeView;

public class SimplePagerBadgeTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    protected TextView mTitle;
    protected NewBadgeView badge;
    /**
     * Both colours stay 0 until their setters are called, so set them before the view is shown.
     */
    protected int mSelectedColor;
    protected int mNormalColor;
    /**
     * Scale when fully left versus fully entered; with the defaults 0.85 and 1, a tab shrinks to
     * 85 percent as it leaves.
     */
    private float mMinScale = 0.85f;
    private float mEnlarge=1f;

    public SimplePagerBadgeTitleView(Context context) {
        super(context, null);
        init(context);
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_library_view_badge_title_tab_layout, this, true);
        mTitle = (TextView) findViewById(R.id.title);
        badge = (NewBadgeView) findViewById(R.id.badge);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        mTitle.setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mTitle.setTextColor(mNormalColor);

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor);
        mTitle.setTextColor(color);
        // Scale moves linearly from mEnlarge to mMinScale: with 1 and 0.85, leavePercent 0.4 gives
        // 1 + (-0.15 × 0.4) = 0.94.
        setScaleX(mEnlarge+((mMinScale-mEnlarge)*leavePercent));
        setScaleY(mEnlarge+((mMinScale-mEnlarge)*leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        int color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor);
        mTitle.setTextColor(color);
        // Reverse ramp: with the default scales, enterPercent 0.5 gives 0.85 + 0.15 × 0.5 = 0.925.
        setScaleX(mMinScale +((mEnlarge-mMinScale)*enterPercent));
        setScaleY(mMinScale +((mEnlarge-mMinScale)*enterPercent));
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        String text;
        // For multi-line text, only the line with the most characters is measured, and the first
        // wins a tie. Its pixel width is centred on the view: left 100, width 200 and measured
        // width 60 return 100 + 100 - 30 = 170.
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
        // Height comes from the paint's font metrics rather than the text itself and is centred in
        // the view's own height. Unlike the horizontal bounds, no getTop offset is added.
        float contentHeight = metrics.bottom - metrics.top;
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

        // Mirrors getContentLeft; the example there gives 100 + 100 + 30 = 230.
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

    public void setTitle(String  title){
        mTitle.setText(title);
    }

    public void setBadge(String  badge){
        // A null or empty badge leaves the badge view as it was, so this cannot hide a badge
        // already shown.
        if(TextUtils.isEmpty(badge)){
            return;
        }
        this.badge.setVisibility(VISIBLE);
        this.badge.setBadge(badge);
    }

    public void setTextSize(int unit, float textSize){
        mTitle.setTextSize(unit,textSize);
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
}
