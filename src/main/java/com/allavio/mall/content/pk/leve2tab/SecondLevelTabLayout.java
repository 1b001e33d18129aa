/*
 * Builds a two-row tab header, where the top row picks a group and the bottom row picks one of
 * that group's three items, and keeps both rows in step with an external content ViewPager of six
 * pages. Each row is a MagicIndicator driven by its own placeholder ViewPager, whose page changes
 * reach the indicator through OnPageChangeSupport. Tab clicks go through onClickTabItemView, which
 * moves the content pager to the page found in indexArray. The content pager's page-selected
 * callback then maps the page back to a row pair, updates currentSelect1 and currentSelect2, and
 * reloads the bottom row when the group changes. Callers should run bindViewPager and initTabData
 * before any click or content page change, because both paths read mContentViewPager and mData.
 */
package com.allavio.mall.content.pk.leve2tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.library.tablayout.OnTabItemClickListener;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.PkDetailBean;
import com.allavio.mall.content.pk.leve2tab.adapter.SimplePagerAdapter;
import com.allavio.mall.content.pk.leve2tab.bean.SecondLevelTabBean;
import com.allavio.mall.content.pk.leve2tab.support.OnPageChangeSupport;
import com.allavio.mall.content.pk.leve2tab.view.TabLevel1TitleView;
import com.allavio.mall.content.pk.leve2tab.view.TabLevel2TitleView;
import com.allavio.tablayout.MagicIndicator;
import com.allavio.tablayout.buildins.commonnavigator.CommonNavigator;
import com.allavio.tablayout.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.indicators.WrapPagerIndicator;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelTabLayout extends FrameLayout {

    /**
     * Top-row tabs, rebuilt by initTabData; each entry carries the bottom-row tabs of its group in
     * childTabBeans.
     */
    private final List<SecondLevelTabBean> mData = new ArrayList<>();
    /**
     * Copy of the bottom-row list now on screen, which navigatorAdapter2 reads, so replacing it in
     * place and notifying the adapter refreshes the row.
     */
    private final List<SecondLevelTabBean> mData2Template = new ArrayList<>();
    /**
     * Listener added to the content pager; it is the only code here that writes currentSelect1 and
     * currentSelect2 after construction.
     */
    private final ViewPager.SimpleOnPageChangeListener vpContentSupport;
    private MagicIndicator magicIndicator1;
    private MagicIndicator magicIndicator2;
    private ViewPager viewPager1;
    private ViewPager viewPager2;
    /**
     * External pager that shows the real pages, set by bindViewPager.
     */
    private ViewPager mContentViewPager;
    private CommonNavigatorAdapter navigatorAdapter1;
    private CommonNavigatorAdapter navigatorAdapter2;
    private CommonNavigator mCommonNavigator1;
    private CommonNavigator mCommonNavigator2;

    private float mIndicatorLineHeight;
    private float mIndicatorLineWidth;
    private float mIndicatorLineRoundRadius;
    private float mIndicatorLineOffsetX;
    private float mIndicatorVerticalPadding;
    private float mIndicatorHorizontalPadding;
    private float mRoundRadius;
    private int mIndicatorColor;
    private OnTabItemClickListener onTabItemClickListener;
    /**
     * Selected top-row index, kept in step with the content page through vpContentSupport.
     */
    private int currentSelect1;
    private int currentSelect2;
    /**
     * 二级Tab与VP坐标的参照表
     */
    //第一级Tab与第二级Tab，查找对应的ViewPager中的索引下标
    public final int[][] indexArray = new int[][]{{0,1,2},{3,4,5}};
    /**
     * Row of the last click, 0 for the top row and 1 for the bottom row; it is only written in
     * this class.
     */
    private int currentClickTabLevel;

    public SecondLevelTabLayout(@NonNull Context context) {
        super(context);
        currentSelect1 = 0;
        currentSelect2 = 0;
        currentClickTabLevel = 0;
        // Each content page change is mapped back to a row pair, for example page 4 gives {1,1}.
        // Both placeholder pagers and both indicators then move to that pair.
        vpContentSupport = new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                int[] current = setCurrentByViewPagerSelected(position);
                //当第一个TAB发生变化之后，需要重新赋值最新的二级TAB的所有数据
                if(currentSelect1 != current[0]){
                    // The group changed, so the bottom row gets the children of the new group
                    // before currentSelect1 is overwritten.
                    setAdapter2(mData.get(current[0]).childTabBeans);
                }
                currentSelect1 = current[0];
                currentSelect2 = current[1];
                viewPager1.setCurrentItem(currentSelect1);
                viewPager2.setCurrentItem(currentSelect2);
                magicIndicator1.onPageSelected(currentSelect1);
                magicIndicator2.onPageSelected(currentSelect2);
            }
        };
        // Inflation runs last, after the listener and start indices are set.
        initViews(context);
    }

    public SecondLevelTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        currentSelect1 = 0;
        currentSelect2 = 0;
        currentClickTabLevel = 0;
        vpContentSupport = new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                int[] current = setCurrentByViewPagerSelected(position);
                //当第一个TAB发生变化之后，需要重新赋值最新的二级TAB的所有数据
                if(currentSelect1 != current[0]){
                    setAdapter2(mData.get(current[0]).childTabBeans);
                }
                currentSelect1 = current[0];
                currentSelect2 = current[1];
                viewPager1.setCurrentItem(currentSelect1);
                viewPager2.setCurrentItem(currentSelect2);
                magicIndicator1.onPageSelected(currentSelect1);
                magicIndicator2.onPageSelected(currentSelect2);
            }
        };
        initViews(context);
    }

    public SecondLevelTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentSelect1 = 0;
        currentSelect2 = 0;
        currentClickTabLevel = 0;
        vpContentSupport = new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                int[] current = setCurrentByViewPagerSelected(position);
                //当第一个TAB发生变化之后，需要重新赋值最新的二级TAB的所有数据
                if(currentSelect1 != current[0]){
                    setAdapter2(mData.get(current[0]).childTabBeans);
                }
                currentSelect1 = current[0];
                currentSelect2 = current[1];
                viewPager1.setCurrentItem(currentSelect1);
                viewPager2.setCurrentItem(currentSelect2);
                magicIndicator1.onPageSelected(currentSelect1);
                magicIndicator2.onPageSelected(currentSelect2);
            }
        };
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaches the layout to this FrameLayout, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.content_pk_level2_tab_layout,this,true);
        viewPager1 = findViewById(R.id.common_tab2_vp_level_1);
        viewPager2 = findViewById(R.id.common_tab2_vp_level_2);
        magicIndicator1 = findViewById(R.id.common_tab2_tab_level1);
        magicIndicator2 = findViewById(R.id.common_tab2_tab_level2);

        // The navigators are created here but get their adapters later: the top one in
        // initTabData, the bottom one on the first setAdapter2 call.
        mCommonNavigator1 = new CommonNavigator(context);
        mCommonNavigator2 = new CommonNavigator(context);

        //一级TAB指示器的参数
        mIndicatorLineRoundRadius = ScreenUtils.dip2px(context, 3);
        // The dip values are converted to pixels for the current screen density, so the indicator
        // keeps the same physical size across devices.
        mIndicatorColor = Color.parseColor("#FFD600");
        mIndicatorLineHeight = ScreenUtils.dip2px(context, 5);
        mIndicatorLineOffsetX = ScreenUtils.dip2px(context, 10);
        mIndicatorLineWidth = ScreenUtils.dip2px(context, 18);
        //内容与边框的垂直距离
        mIndicatorVerticalPadding = ScreenUtils.dip2px(context, 0);
        //内容与边框的水平距离
        mIndicatorHorizontalPadding = ScreenUtils.dip2px(context, 0);

        // Corner radius for the wrap-style indicator, which createIndicatorWrapPager uses.
        mRoundRadius = ScreenUtils.dip2px(context, 30);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener tabItemClickListener){
        this.onTabItemClickListener = tabItemClickListener;
    }

    /**
     * 绑定内容ViewPager
     * @param vpContent 第二级TAB维护的内容ViewPager
     */
    public void bindViewPager(ViewPager vpContent){
        this.mContentViewPager = vpContent;
        // Each placeholder pager forwards its page changes to its own indicator; the string is a
        // tag that is passed to OnPageChangeSupport.
        viewPager1.addOnPageChangeListener(new OnPageChangeSupport(magicIndicator1,"VP1"));
        viewPager2.addOnPageChangeListener(new OnPageChangeSupport(magicIndicator2,"VP2"));
        // From here on, any content page change, whether by swipe or setCurrentItem, drives both
        // tab rows through vpContentSupport.
        mContentViewPager.addOnPageChangeListener(vpContentSupport);
    }

    public void initTabData(PkDetailBean mDetailBean){
        // Rebuilds the fixed two groups of three from scratch, so a repeat call does not add
        // duplicate tabs; two counts come from the detail bean.
        mData.clear();
        SecondLevelTabBean titleBean = new SecondLevelTabBean("works","作品");
        titleBean.addChildBean(new SecondLevelTabBean("rank","排名",mDetailBean.getRankNum()));
        titleBean.addChildBean(new SecondLevelTabBean("plant","场次",mDetailBean.getRoundNum()));
        titleBean.addChildBean(new SecondLevelTabBean("news","最新"));
        mData.add(titleBean);
        titleBean = new SecondLevelTabBean("my_review","我的评审");
        titleBean.addChildBean(new SecondLevelTabBean("my_support","我支持的"));
        titleBean.addChildBean(new SecondLevelTabBean("support_me","支持我的"));
        titleBean.addChildBean(new SecondLevelTabBean("good_10","十佳评委"));
        mData.add(titleBean);
        //一级TAB对应的占位ViewPager
        viewPager1.setAdapter(new SimplePagerAdapter(getContext(),mData.size()));

        // The top-row adapter reads mData live, so getCount follows the list size, which is two
        // after the code above.
        navigatorAdapter1 = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TabLevel1TitleView titleView = new TabLevel1TitleView(context);
                titleView.bindBean(mData.get(index));
                // Top-row tabs report row 0 and their own index to the shared click handler.
                titleView.setOnClickListener(v -> onClickTabItemView(v, 0, index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return SecondLevelTabLayout.this.createIndicatorExactly(context);
            }
        };

        mCommonNavigator1.setAdapter(navigatorAdapter1);
        // Adjust mode spreads the titles across the full width of the navigator.
        mCommonNavigator1.setAdjustMode(true);
        magicIndicator1.setNavigator(mCommonNavigator1);

        //默认选择TAB
        setAdapter2(mData.get(currentSelect1).childTabBeans);
    }

    public void setAdapter2(List<SecondLevelTabBean> list){
        // A null or empty list leaves the current bottom row untouched.
        if(list == null || list.isEmpty()){
            return;
        }
        mData2Template.clear();
        mData2Template.addAll(list);
        // A fresh placeholder adapter sized to the new list gives viewPager2 as many pages as
        // there are bottom-row tabs.
        viewPager2.setAdapter(new SimplePagerAdapter(getContext(),mData2Template.size()));
        // The navigator adapter is made once; later calls only notify it, because it reads
        // mData2Template, which was just replaced in place.
        if(navigatorAdapter2 == null){
            navigatorAdapter2 = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mData2Template.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    TabLevel2TitleView titleView = new TabLevel2TitleView(context);
                    titleView.bindBean(mData2Template.get(index));
                    titleView.setOnClickListener(v -> onClickTabItemView(v, 1, index));
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    //二级TAB不显示指示器
                    return null;
                }
            };

            mCommonNavigator2.setAdapter(navigatorAdapter2);
            mCommonNavigator2.setAdjustMode(true);
            magicIndicator2.setNavigator(mCommonNavigator2);
        }else{
            navigatorAdapter2.notifyDataSetChanged();
        }
    }

    public void onClickTabItemView(View v,int tabLevel,int index) {
        //0:作品/我的评审，1排名/场次/最新，或我的支持/支持我的/十佳评委
        currentClickTabLevel = tabLevel;
        // Level 0 is a top-row click and level 1 is a bottom-row click; any other value changes no
        // pager but still logs and notifies.
        if(tabLevel == 0){
            //点击的是同一个一级TAB时不切换页面
            if(currentSelect1 != index){
                // Moving to another group opens its first item. Clicking top tab 1 sends the
                // content pager to indexArray[1][0] = 3, and the content callback then reloads the
                // bottom row with that group's children.
                viewPager1.setCurrentItem(index);
                viewPager2.setCurrentItem(0);//一级Tab切换后，二级Tab默认第1个为选中状态
                mContentViewPager.setCurrentItem(indexArray[index][0]);
            }
        }else if(tabLevel == 1){
            viewPager2.setCurrentItem(index);
            // The target page comes from the current group and the clicked item, for example group
            // 0 and item 2 give page 2.
            mContentViewPager.setCurrentItem(indexArray[currentSelect1][index]);
        }
        // The fields read here were updated by vpContentSupport if the content pager switched
        // pages; if the content pager was already on the target page, they keep their old values.
        MLog.d(String.format("切换TAB[%s][%s],最终切换VP=%s",currentSelect1,currentSelect2,indexArray[currentSelect1][currentSelect2]));
        // The listener gets the content page index from indexArray, not the clicked tab index, and
        // it is also called when the click did not change the page.
        if(onTabItemClickListener != null){
            onTabItemClickListener.onTabItemOnClick(indexArray[currentSelect1][currentSelect2]);
        }
    }

    /**
     * 根据ViewPager的选择，设置TAB的选择
     * @param selected ViewPager中选择的位置
     * @return int[]{一级TAB索引下标，二级TAB索引下标}
     */
    protected final int[] setCurrentByViewPagerSelected(int selected){
        int[] currentSelect = new int[2];
        // Pages 0–2 belong to group 0 and pages 3–5 belong to group 1; the item index is the
        // offset inside the group, so page 5 gives {1,2}. This matches indexArray.
        if(selected == 0 || selected == 1 || selected == 2){
            currentSelect[0] = 0;
            currentSelect[1] = selected;
        }else if(selected == 3 || selected == 4 || selected == 5){
            currentSelect[0] = 1;
            currentSelect[1] = selected-3;
        }else{
            // Any page outside 0–5 throws, so the content pager must have exactly six pages.
            throw  new NullPointerException("ViewPager的数量必须和TAB的数量一致！");
        }
        return currentSelect;
    }

    /**
     * 创建第一级Tab的指示器布局
     */
    protected IPagerIndicator createIndicatorExactly(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Exact mode draws a line of fixed width, set by mIndicatorLineWidth, instead of a line as
        // wide as the tab. The two interpolators make the line's start and end move at different
        // speeds while the page changes.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setRoundRadius(mIndicatorLineRoundRadius);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(mIndicatorColor);
        indicator.setLineHeight(mIndicatorLineHeight);
        indicator.setXOffset(mIndicatorLineOffsetX);
        indicator.setLineWidth(mIndicatorLineWidth);
        return indicator;
    }

    /**
     * 创建包裹式的指示器布局，当前未使用
     */
    protected IPagerIndicator createIndicatorWrapPager(Context context){
        // The float paddings are cast to int, which drops any fractional pixels.
        WrapPagerIndicator indicator = new WrapPagerIndicator(context);
        indicator.setFillColor(mIndicatorColor);
        indicator.setVerticalPadding((int)mIndicatorVerticalPadding);
        indicator.setHorizontalPadding((int)mIndicatorHorizontalPadding);
        indicator.setRoundRadius(mRoundRadius);
        return indicator;
    }
}
