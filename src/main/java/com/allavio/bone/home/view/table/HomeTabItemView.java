/*
 * Tab title view for the pager tab strip, built from an inflated layout holding an icon, title,
 * subtitle, red-dot badge and indicator. bindBean picks the icon from the bean's page string,
 * fills the texts and stores the bean on the badge's tag. Navigator selection callbacks go through
 * setSelected, which restyles the children and calls notifyBadgeStatus to decide from that tag
 * whether the badge shows, while onEnter and onLeave scale the inner layout between 90% and full
 * size during a swipe.
 */
package com.allavio.bone.home.view.table;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.home.R;
import com.allavio.bone.home.view.table.bean.HomeTabItemBean;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class HomeTabItemView extends FrameLayout implements IMeasurablePagerTitleView {
    private View layoutView;
    private View badgeView, indicatorView;
    private ImageView iconView;
    private TextView mTitleView,mSubTitleView;

    /**
     * Smallest scale reached during a swipe; onEnter and onLeave interpolate from it up to 1.0.
     */
    private final float mMinScale = 0.9F;
    private final float mEnlarge = 1.0F;

    public HomeTabItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomeTabItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        super.setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.home_view_tab_item_layout_, this, true);
        layoutView = findViewById(R.id.home_view_tab_item_layout);
        badgeView = findViewById(R.id.home_view_tab_item_badge);
        iconView = findViewById(R.id.home_view_tab_item_icon);
        mTitleView = findViewById(R.id.home_view_tab_item_title);
        mSubTitleView = findViewById(R.id.home_view_tab_item_sub_title);
        indicatorView = findViewById(R.id.home_view_tab_item_indicator);
    }

    /**
     * 开始绑定数据内容
     * @param bean 待绑定的数据
     */
    public void bindBean(HomeTabItemBean bean){
        if(bean == null){
            return;
        }
        // Only the pages album, keep_account and remind have icons; any other page, such as circle
        // from PersonHomeTabLayout, clears the icon so a rebind leaves no earlier image.
        if("album".equals(bean.page)){
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_home_icon_tab_gallery_style));
        }else if("keep_account".equals(bean.page)){
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_home_icon_tab_account_style));
        }else if("remind".equals(bean.page)){
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.personal_home_icon_tab_remind_style));
        }else {
            iconView.setImageDrawable(null);
        }
        mTitleView.setText(bean.name);
        mSubTitleView.setText(bean.subTitle);
        // The bean is parked on the badge's tag so notifyBadgeStatus can reread it later from
        // setSelected, where no bean is passed in.
        badgeView.setTag(bean);
        // Uses the title's selected flag as the tab's current state, so binding an already
        // selected tab keeps its badge hidden.
        notifyBadgeStatus(mTitleView.isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        iconView.setSelected(selected);
        mSubTitleView.setSelected(selected);
        mTitleView.setSelected(selected);
        badgeView.setSelected(selected);
        notifyBadgeStatus(selected);
        indicatorView.setVisibility(selected ? VISIBLE : GONE);
        if (selected) {
            badgeView.setVisibility(GONE);
            mTitleView.setTextSize(16f);
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mTitleView.setTextSize(15f);
            mTitleView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * The badge shows only when the tab is unselected, a HomeTabItemBean is on the tag, isUser is
     * false and hasRedDot is true; e.g. unselected with isUser false and hasRedDot true gives
     * VISIBLE, while a selected tab, a missing tag or isUser true gives GONE.
     */
    public final void notifyBadgeStatus(boolean selected){
        if(selected){
            badgeView.setVisibility(GONE);
        }else {
            final Object tag = badgeView.getTag();
            if(tag instanceof HomeTabItemBean){
                HomeTabItemBean bean = (HomeTabItemBean) tag;
                badgeView.setVisibility(bean.isUser ? GONE : bean.hasRedDot ? VISIBLE : GONE);
            }else {
                badgeView.setVisibility(GONE);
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

    @SuppressLint("NewApi")
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Scale shrinks as the tab is left: leavePercent 0 gives 0.9 + 0.1 * 1 = 1.0, 0.5 gives
        // 0.95, and 1 gives 0.9.
        layoutView.setScaleX(mMinScale + (1.0F - mMinScale) * (1 - leavePercent));
        layoutView.setScaleY(mMinScale + (1.0F - mMinScale) * (1 - leavePercent));
    }

    /**
     * Mirror of onLeave: enterPercent 0 gives 0.9, 0.5 gives 0.95 and 1 gives full size 1.0, so
     * the entering tab grows back.
     */
    @SuppressLint("NewApi")
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // 实现缩放
        layoutView.setScaleX(mMinScale + (1.0F - mMinScale) * enterPercent);
        layoutView.setScaleY(mMinScale + (1.0F - mMinScale) * enterPercent);
    }

    /**
     * Content bounds are the whole view's left, top, right and bottom within its parent, not the
     * bounds of the title text.
     */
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
