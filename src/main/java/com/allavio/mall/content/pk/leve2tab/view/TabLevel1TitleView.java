/*
 * A tab title cell for a navigator tab strip, built from an inflated layout holding a title and a
 * subtitle. bindBean fills both text views from a SecondLevelTabBean. The indicator framework
 * calls onSelected and onDeselected, which route through setSelected to titleSelected, a hook that
 * subclasses override to restyle the text. onEnter and onLeave scale the whole item between 0.90
 * and 1.0 as selection moves in or out. The bounds reported for measurement are just the view's
 * own bounds.
 */
package com.allavio.mall.content.pk.leve2tab.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.leve2tab.bean.SecondLevelTabBean;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class TabLevel1TitleView extends FrameLayout implements IMeasurablePagerTitleView {
    /**
     * 标题相关view
     */
    protected View layoutView;
    protected TextView mTitleView;
    protected TextView mSubTitleView;

    /**
     * 缩放相关
     */
    private final float mMinScale = 0.90f;
    /**
     * This is the full-size end of the scale range, and mMinScale is the shrunken end used for
     * items that are not selected.
     */
    private final float mEnlarge = 1.0f;

    /**
     * 标题相关颜色
     */
    protected final int color333 = Color.parseColor("#FF333333");
    protected final int color666 = Color.parseColor("#FF666666");
    protected final int color999 = Color.parseColor("#FF999999");
    protected final int colorTheme = Color.parseColor("#FFFFA800");

    public TabLevel1TitleView(Context context) {
        super(context);
        initView(context);
    }

    public TabLevel1TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabLevel1TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes this FrameLayout the parent, so the lookups below
        // search the inflated children; each returns null if the layout lacks that id.
        LayoutInflater.from(context).inflate(R.layout.content_pk_level2_tab_level_1_title_layout, this, true);
        layoutView = findViewById(R.id.common_tab2_level_1_item_layout);
        mTitleView = findViewById(R.id.common_tab2_level_1_item_title);
        mSubTitleView = findViewById(R.id.common_tab2_level_1_item_sub_title);
    }

    public void bindBean(SecondLevelTabBean secondLevelTabBean) {
        // A null bean leaves the earlier text and visibility untouched.
        if (secondLevelTabBean == null) {
            return;
        }

        mTitleView.setText(secondLevelTabBean.title);
        // A null or empty subtitle is cleared and set to GONE, so it takes no space, instead of
        // leaving an empty line.
        if (TextUtils.isEmpty(secondLevelTabBean.subTitle)) {
            mSubTitleView.setText("");
            mSubTitleView.setVisibility(GONE);
        } else {
            mSubTitleView.setVisibility(VISIBLE);
            mSubTitleView.setText(secondLevelTabBean.subTitle);
        }

    }

    @Override
    public void setSelected(boolean selected) {
        // The view's own selected state updates first, then both text views are given the same
        // state before colours and typeface are applied.
        super.setSelected(selected);
        mTitleView.setSelected(selected);
        mSubTitleView.setSelected(selected);
        titleSelected(selected);
    }

    /**
     * When selected, both lines use dark text and the title turns bold; otherwise both use
     * mid-grey and the title goes back to the regular typeface. The subtitle typeface is never
     * changed.
     */
    protected void titleSelected(boolean selected) {
        if (selected) {
            mTitleView.setTextColor(color333);
            mSubTitleView.setTextColor(color333);
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);

        } else {
            mTitleView.setTextColor(color666);
            mSubTitleView.setTextColor(color666);
            mTitleView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onSelected(int i, int i1) {
        // The index and count arguments are ignored, and selection depends only on which callback
        // fires.
        setSelected(true);
    }

    @Override
    public void onDeselected(int i, int i1) {
        setSelected(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving item shrinks linearly. For example, leavePercent 0 gives 1.0, 0.5 gives 1.0
        // + (0.90 - 1.0) × 0.5 = 0.95, and 1 gives 0.90.
        layoutView.setScaleX(mEnlarge + (mMinScale - mEnlarge) * leavePercent);
        layoutView.setScaleY(mEnlarge + (mMinScale - mEnlarge) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // This mirrors onLeave: enterPercent 0 gives 0.90, 0.5 gives 0.95, and 1 gives 1.0.
        layoutView.setScaleX(mMinScale + (mEnlarge - mMinScale) * enterPercent);
        layoutView.setScaleY(mMinScale + (mEnlarge - mMinScale) * enterPercent);
    }

    @Override
    public int getContentLeft() {
        // The content bounds are the whole cell in parent coordinates, not the text width, so
        // anything measured from them spans the full item.
        return getLeft();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }
}
