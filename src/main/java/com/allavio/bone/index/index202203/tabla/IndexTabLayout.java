/*
 * Tab strip for the index page that turns MenuBean entries into IndexTableBean items, shows each
 * as an IndexTabItemView with a rounded line indicator, and drives a ViewPager. Construction
 * creates one CommonNavigator and converts indicator sizes to pixels. initIndexTabData refills the
 * shared mData list and installs a fresh adapter that reads it. bindViewPager links the pager so
 * tab clicks can switch pages through setViewPagerIndex, which then notifies the optional click
 * listener, and getData looks up a tab bean by a clamped position.
 */
package com.allavio.bone.index.index202203.tabla;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.library.tablayout.OnTabItemClickListener;
import com.allavio.bone.index.R;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.tablayout.MagicIndicator;
import com.allavio.tablayout.ViewPagerHelper;
import com.allavio.tablayout.buildins.commonnavigator.CommonNavigator;
import com.allavio.tablayout.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.indicators.ImagePagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class IndexTabLayout extends MagicIndicator {

    private CommonNavigator mCommonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Tab点击监听
     */
    private OnTabItemClickListener onTabItemClickListener;

    /**
     * Backing list for the adapter; getCount, title creation and getData read it live, and
     * initIndexTabData clears and refills it, so it is state shared across calls.
     */
    private final List<IndexTableBean> mData = new ArrayList<>(4);

    // ---------- 指示器 ----------
    /**
     * 图片指示器的图片
     */
    private Drawable mIndicatorDrawable;

    /**
     * 图片指示器的图片大小
     */
    private int mImageWidth, mImageHeight;

    /**
     * 实心矩形指示器圆角
     */
    private float mIndicatorLineRoundRadius;

    /**
     * 实心矩形指示器的颜色
     */
    private int mIndicatorColor;

    /**
     * 实心矩形指示器的高度
     */
    private float mIndicatorLineHeight;

    /**
     * 实心矩形指示器向左和向右x轴偏移量
     */
    private float mIndicatorLineOffsetX;

    /**
     * 实心矩形指示器向下y轴偏移量
     */
    private float mIndicatorLineOffsetY;

    /**
     * 实心矩形指示器宽度
     */
    private float mIndicatorLineWidth;

    /**
     * 与ViewPager配合使用
     */
    private ViewPager mViewPager;

    @Override
    protected boolean allowClipChildren() {
        return false;
    }

    @Override
    protected boolean allowClipToPadding() {
        return false;
    }

    public IndexTabLayout(Context context) {
        this(context, null);
    }

    public IndexTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Converts indicator sizes from dp to pixels once with the construction context and creates
     * the single navigator that every initIndexTabData call reuses; the drawable and image size
     * serve only createIndicatorImage.
     */
    private void init(Context context, AttributeSet attrs){
        mIndicatorDrawable = ContextCompat.getDrawable(context, R.drawable.index_white_arrow);
        mImageWidth = ScreenUtils.dip2px(context, 20);
        mImageHeight = ScreenUtils.dip2px(context, 7);


        mCommonNavigator = new CommonNavigator(context);
        mIndicatorLineRoundRadius = ScreenUtils.dip2px(context, 3);
        mIndicatorColor = Color.parseColor("#FF333333");
        mIndicatorLineHeight = ScreenUtils.dip2px(context, 3);
        mIndicatorLineOffsetX = ScreenUtils.dip2px(context, 10);
        mIndicatorLineOffsetY = ScreenUtils.dip2px(context, 3);
        mIndicatorLineWidth = ScreenUtils.dip2px(context, 15);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }

    /**
     * 初始化TabLayout的数据信息，
     */
    public void initIndexTabData(List<MenuBean> tableBeans){
        // Clearing before the null check means a null or empty list leaves mData empty while the
        // navigator keeps whatever adapter an earlier call installed.
        mData.clear();
        if(tableBeans == null || tableBeans.isEmpty()){
            return;
        }
        IndexTableBean tableBean;
        // Each MenuBean becomes one bean in the same order, carrying type, name, both icons and
        // the status image; a null element here would throw.
        for(MenuBean itemBean:tableBeans){
            tableBean = new IndexTableBean(itemBean.getType(), itemBean.getName());
            tableBean.setIcon(itemBean.getIcon());
            tableBean.setCheckIcon(itemBean.getCheckIcon());
            tableBean.setStatusImg(itemBean.getStatusImg());

            mData.add(tableBean);
        }
        // A new adapter on each call: getCount reads mData.size(), each title view comes from
        // createTabItemBold and the indicator is the fixed-width line from createIndicatorExactly.
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                return createTabItemBold(context, position);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicatorExactly(context);
            }
        };
        //初始化Tab个数
        mCommonNavigator.setAdapter(navigatorAdapter);
        mCommonNavigator.setAdjustMode(false);
        super.setNavigator(mCommonNavigator);
    }

    private IPagerTitleView createTabItemBold(Context context, int position) {
        IndexTabItemView commonPagerTitleView = new IndexTabItemView(context);
        commonPagerTitleView.bindBean(mData.get(position));
        // The click captures this tab's position and goes through setViewPagerIndex, so
        // bindViewPager must run before any tab is clicked because mViewPager is dereferenced
        // there.
        commonPagerTitleView.setOnClickListener((v) -> setViewPagerIndex(position));
        return commonPagerTitleView;
    }

    /**
     * Builds an image indicator from the drawable loaded in init at 20dp by 7dp; the adapter uses
     * the line indicator instead.
     */
    public IPagerIndicator createIndicatorImage(Context context){
        return new ImagePagerIndicator(context, mIndicatorDrawable, mImageWidth, mImageHeight);
    }


    /**
     * Line indicator of fixed 15dp width and 3dp height with 3dp rounded corners, offset 10dp on x
     * and 3dp on y; the start edge uses an accelerating and the end edge a decelerating
     * interpolator, so the two edges move at different rates during a swipe.
     */
    private IPagerIndicator createIndicatorExactly(Context context) {

        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setRoundRadius(mIndicatorLineRoundRadius);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(mIndicatorColor);
        indicator.setLineHeight(mIndicatorLineHeight);
        indicator.setXOffset(mIndicatorLineOffsetX);
        indicator.setYOffset(mIndicatorLineOffsetY);
        indicator.setLineWidth(mIndicatorLineWidth);

        return indicator;
    }

    /**
     * Stores the pager for setViewPagerIndex and binds it to this indicator through
     * ViewPagerHelper.
     */
    public void bindViewPager(ViewPager viewPager){
        this.mViewPager = viewPager;
        //关联viewPager和TabLayout
        ViewPagerHelper.bind(this, viewPager);
    }

    /**
     * Switches the page first, then notifies the optional listener with the same index.
     */
    public void setViewPagerIndex(int index){
        mViewPager.setCurrentItem(index);
        if(onTabItemClickListener != null){
            onTabItemClickListener.onTabItemOnClick(index);
        }
    }

    /**
     * Clamps position into the list: with 3 tabs, 7 maps to 2 and -1 maps to 0; an empty list
     * returns null instead of throwing.
     */
    public final IndexTableBean getData(int position){
        if(mData.isEmpty()){
            return null;
        }
        int realIndex = Math.max(Math.min(position, mData.size()-1), 0);
        return mData.get(realIndex);
    }
}
