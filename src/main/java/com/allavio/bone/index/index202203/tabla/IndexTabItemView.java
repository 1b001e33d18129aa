/*
 * Single tab title view that shows an icon, a text title and an optional corner status image, and
 * reacts to selection and swipe progress from the tab strip. bindBean stores the bean and fills
 * the views, choosing the icon by the current selected state. setSelected later swaps the icon,
 * bolds the title and hides the status image, reusing the stored bean. onEnter and onLeave scale
 * the title between 0.85 and 1 as a page scrolls in or out, and the content bounds it reports are
 * the view's own layout edges.
 */
package com.allavio.bone.index.index202203.tabla;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.index.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.allavio.util.util.ScreenUtils;

public class IndexTabItemView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * Title scale when the tab has fully left or not yet entered; onEnter and onLeave interpolate
     * from here up to mEnlarge.
     */
    private final float mMinScale = 0.85f;

    /**
     * 放大
     */
    private final float mEnlarge = 1;

    private EpetImageView iconView;
    private TextView mTitleView;
    private EpetImageView tipIconView;

    /**
     * Kept from bindBean so setSelected can pick the matching icon later; null until a bean is
     * bound.
     */
    private IndexTableBean tableBean;

    public IndexTabItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public IndexTabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndexTabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Clipping is off so the status image, pulled outside by negative margins in bindBean, is
        // not cut at this view's edges.
        super.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.index_fragment_table_item_view, this, true);

        iconView = (EpetImageView) findViewById(R.id.index_tab_item_icon);
        mTitleView = (TextView) findViewById(R.id.index_tab_item_title);
        tipIconView = (EpetImageView)findViewById(R.id.index_tab_item_tip_icon);
    }

    public void bindBean(IndexTableBean bean){
        tableBean = bean;
        // A null bean is still stored, but the views keep showing their previous content.
        if(tableBean == null){
            return;
        }
        mTitleView.setText(bean.text);

        // The icon follows whatever selected state was set before binding, so binding after
        // selection still shows the checked icon.
        if(iconView.isSelected()){
            iconView.setImageUrl(tableBean.checkIcon);
        }else{
            iconView.setImageUrl(tableBean.icon);
        }
        ImageBean tipsBean = bean.statusImg;

        // Without a status image the tip view is left untouched and its margins are not changed.
        if(tipsBean == null || tipsBean.isEmpty()){
            return;
        }

        tipIconView.setImageBean(tipsBean, bitmap -> {
            if(bitmap == null){
                return;
            }
            // Once the image loads, negative margins move it up by its height minus 2dp and past
            // the end by its width minus 2dp; for example a 30x16 px bitmap with 2dp = 6 px gives
            // a top margin of -10 and an end margin of -24.
            int clipSize = ScreenUtils.dip2px(getContext(), 2);
            int marginEnd = bitmap.getWidth() - clipSize;
            int topMargin = bitmap.getHeight() - clipSize;
            // Casting to FrameLayout's params requires the tip view to sit in a FrameLayout; the
            // edited params are set back so a new layout pass applies them.
            LayoutParams params = (LayoutParams) tipIconView.getLayoutParams();
            params.topMargin = -topMargin;
            params.setMarginEnd(-marginEnd);

            tipIconView.setLayoutParams(params);
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setSelected(selected);
        mTitleView.setSelected(selected);
        // INVISIBLE rather than GONE keeps the status image's space, so the layout does not shift
        // when selection changes.
        tipIconView.setVisibility(selected?INVISIBLE:VISIBLE);
        if(selected){
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            if(tableBean != null){
                iconView.setImageUrl(tableBean.checkIcon);
            }

        }else{
            mTitleView.setTypeface(Typeface.DEFAULT);
            if(tableBean != null){
                iconView.setImageUrl(tableBean.icon);
            }
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 keeps full size and 1 gives 0.85; at 0.5 the scale is 0.85 + 0.15 * 0.5 =
        // 0.925.
        mTitleView.setScaleX(mMinScale + (mEnlarge - mMinScale) * (1 - leavePercent));
        mTitleView.setScaleY(mMinScale + (mEnlarge - mMinScale) * (1 - leavePercent));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirror of onLeave: enterPercent 0 gives 0.85 and 1 gives full size.
        mTitleView.setScaleX(mMinScale + (mEnlarge - mMinScale) * enterPercent);
        mTitleView.setScaleY(mMinScale + (mEnlarge - mMinScale) * enterPercent);
    }

    @Override
    public int getContentLeft() {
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
