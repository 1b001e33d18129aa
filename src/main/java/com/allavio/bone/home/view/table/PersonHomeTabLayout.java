/*
 * Tab strip for the personal home page, extending MagicIndicator with a CommonNavigator.
 * initPersonHomeTable fills a fixed list of three tab beans (circle, keep_account, remind) and
 * installs an adapter whose title views are HomeTabItemViews bound to those beans, with a
 * background-drawable indicator. bindNumberData later writes counts and login state into the same
 * beans and notifies the adapter, and bindViewPager links the strip to a ViewPager so tab clicks
 * can switch pages. initPersonHomeTable must run before bindNumberData has any effect.
 */
package com.allavio.bone.home.view.table;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.PHSummaryBean;
import com.allavio.bone.home.view.table.bean.HomeTabItemBean;
import com.allavio.tablayout.MagicIndicator;
import com.allavio.tablayout.ViewPagerHelper;
import com.allavio.tablayout.buildins.commonnavigator.CommonNavigator;
import com.allavio.tablayout.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.indicators.BackgroundPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class PersonHomeTabLayout extends MagicIndicator {

    private int currentItem = 0;

    private ViewPager mViewPager;

    private CommonNavigatorAdapter navigatorAdapter;
    private CommonNavigator mCommonNavigator;

    /**
     * Tab beans shared by the adapter and bindNumberData; the list holds either no entries or
     * exactly the three added by initPersonHomeTable.
     */
    private final List<HomeTabItemBean> mData = new ArrayList<>(3);

    private Drawable mDividersDrawable;

    public PersonHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PersonHomeTabLayout(Context context) {
        this(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        mCommonNavigator = new CommonNavigator(context);
        mDividersDrawable = ContextCompat.getDrawable(context, R.drawable.home_tab_item_bg);
    }

    /**
     * 初始化个人中心的头部数据
     */
    public void initPersonHomeTable(){
        // Clearing first keeps repeated calls at three tabs instead of appending duplicates.
        mData.clear();
        mData.add(new HomeTabItemBean("circle", "动态", ""));
        mData.add(new HomeTabItemBean("keep_account", "记账", ""));
        mData.add(new HomeTabItemBean("remind", "提醒", ""));
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return createTabItemBold(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return createIndicatorImage(context);
            }
        };
        mCommonNavigator.setAdapter(navigatorAdapter);
        mCommonNavigator.setAdjustMode(false);
        setNavigator(mCommonNavigator);
    }

    public void bindNumberData(PHSummaryBean summary, boolean isLogin){
        // Returning on an empty list covers a call made before initPersonHomeTable; otherwise
        // indexes 0 to 2 receive the circle, keep_account and remind counts.
        if(summary == null || mData == null || mData.isEmpty()){
            return;
        }
        // isLogin goes into isUser, which HomeTabItemView uses to hide the red dot.
        mData.get(0).setSubTitle(summary.getCircle()).setUser(isLogin);
        mData.get(1).setSubTitle(summary.getKeepAccount()).setUser(isLogin);
        mData.get(2).setSubTitle(summary.getRemind()).setUser(isLogin);
        if(navigatorAdapter != null){
            // Notifying lets the navigator refresh its title views from the beans that were just
            // updated.
            navigatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 创建一个默认的文字指定器
     *
     * @param context 上下文信息
     * @param index   当前的Index
     * @return 返回创建好的文字指定器
     */
    private IPagerTitleView createTabItemBold(Context context, int index) {
        final HomeTabItemView tabItemView = new HomeTabItemView(context);
        tabItemView.bindBean(mData.get(index));
        // The listener captures this tab's index; the click only works after bindViewPager has set
        // mViewPager.
        tabItemView.setOnClickListener(v -> setViewPagerIndex(index));
        return tabItemView;
    }

    /**
     * 创建指示器 - 图片指示器效果
     *
     * @param context 上下文信息
     * @return 创建的图片指示器
     */
    public IPagerIndicator createIndicatorImage(Context context) {
        return new BackgroundPagerIndicator(context, mDividersDrawable);
    }

    public void bindViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        ViewPagerHelper.bind(this, mViewPager);
    }

    public void setViewPagerIndex(int index) {
        currentItem = index;
        mViewPager.setCurrentItem(index);
    }

    public void setAlbumRedDot(boolean hasRedDot){
    }
}
