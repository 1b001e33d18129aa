/*
 * A horizontal tab strip that builds one item view per data entry, keeps one tab selected, and
 * keeps that selection in step with an optional ViewPager. Clicks go through setViewPagerIndex,
 * which selects the tab and moves the pager, and pager page changes come back through
 * onPageSelected into setSelected. Every setSelected call on a non-empty strip also reports the
 * position to the OnTabItemClickListener, whether the change came from a click, the pager or
 * bindData.
 */
package com.allavio.mall.common.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.library.tablayout.OnTabItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class EpetTabLayout_ <itemData extends IEpetTabItem> extends LinearLayout {

    /**
     * Copy of the list passed to bindData, index-aligned with mTabItemViews.
     */
    private List<itemData> mTabData;

    private List<IEpetTabItemView> mTabItemViews;

    private ViewPager mViewPager;

    private int mCurrentItem = 0;
    private OnTabItemClickListener onTabItemClickListener ;




    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
    }


    public EpetTabLayout_(Context context) {
        super(context);
        initView(context);
    }

    public EpetTabLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EpetTabLayout_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
    }


    public void bindData(List<itemData> data){
        super.removeAllViews();

        // A null or empty list leaves the strip with no child views and returns before the stored
        // lists are replaced.
        int count = data == null ? 0 : data.size();
        if(count == 0){
            return;
        }

        mTabItemViews = new ArrayList<>(count);
        mTabData = new ArrayList<>(count);
        mTabData.addAll(data);
        IEpetTabItemView itemView;
        for (int index = 0; index < count; index++) {
            itemView = createItemView(mTabData.get(index));
            itemView.setPosition(index);
            // Each view reports its own position on click, which onClickTabItem reads back to find
            // the tab.
            itemView.setOnClickListener(this::onClickTabItem);
            addView(itemView.getItemView());
            mTabItemViews.add(itemView);
        }
        //默认首先选中的是第一个
        setSelected(0);
    }

    public void notifyDataChanged(){
        // Rebinds every view to the item objects already stored, so changes made inside those
        // objects (title, redDot, params) show up. Adding or removing items needs bindData, since
        // the stored list is a copy.
        int count = mTabData == null ? 0 : mTabData.size();
        if(count > 0){
            for (int i = 0; i < count; i++) {
                mTabItemViews.get(i).bindBean(mTabData.get(i));
            }
        }
    }

    public int getCount(){
        return mTabData == null ? 0 : mTabData.size();
    }

    public String getTitle(int position){
        itemData item = getData(position);
        return item == null ? "" : item.title();
    }

    public itemData getData(int position){
        int count = mTabData == null ? 0 : mTabData.size();
        // An empty strip returns null, while a position outside 0..count-1 on a non-empty strip
        // throws.
        if(count == 0){
            return null;
        }
        if(position < 0 || position >= count){
            throw new IndexOutOfBoundsException("下标值越界~");
        }
        return mTabData.get(position);
    }




    public IEpetTabItemView getView(int position){
        int count = mTabItemViews == null ? 0 : mTabItemViews.size();
        if(count == 0){
            return null;
        }
        if(position < 0 || position >= count){
            throw new IndexOutOfBoundsException("下标值越界~");
        }
        return mTabItemViews.get(position);
    }

    public void bindViewPager(ViewPager viewPager){
        this.mViewPager = viewPager;
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic page changes both land here and update the tab
                // highlight.
                mCurrentItem = position;
                setSelected(mCurrentItem);
            }
        });

    }

    /***
     * 创建ITEM Viw布局实例
     * @param item 数据
     * @return 视图实例
     */
    protected IEpetTabItemView createItemView(itemData item){
        EpetTabItemView itemView = new EpetTabItemView(getContext());
        // Zero width with weight 1 gives every tab an equal share of the strip's width.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1f;
        itemView.bindBean(item);
        //如果是自定义的ITEMVIEW，设置给的Ittemview没有做LayoutParams属性设置，这里的实例一定不能为null.
        if(itemView.getItemView() == null){
            throw new NullPointerException("ItemView实例不能为空！");
        }
        itemView.getItemView().setLayoutParams(layoutParams);
        return itemView;
    }

    public void setViewPagerIndex(int index){
        mCurrentItem = index;
        setSelected(mCurrentItem);
        // When the pager actually changes page it fires onPageSelected, which calls setSelected
        // again for the same position.
        if(mViewPager != null){
            mViewPager.setCurrentItem(mCurrentItem);
        }
    }


    protected void setSelected(int position){
        int count = mTabItemViews == null ? 0 : mTabItemViews.size() ;
        IEpetTabItemView itemView = null;
        if(count > 0) {
            for (int index = 0; index < count; index++) {
                itemView = mTabItemViews.get(index);
                itemView.setSelected(position == index);
            }
            // The listener is told after the highlight changes; for position 2 of 4 tabs, views 0,
            // 1 and 3 are deselected and view 2 is selected before the callback runs.
            if(onTabItemClickListener!= null){
                onTabItemClickListener.onTabItemOnClick(position);
            }

        }
    }

    private void onClickTabItem(View v){
        // The clicked view is the item view itself, so its stored position identifies the tab.
        if(v instanceof IEpetTabItemView){
            IEpetTabItemView epetTabItemView = (IEpetTabItemView) v;
            setViewPagerIndex(epetTabItemView.getPosition());
            onItemViewClick(epetTabItemView.getPosition(), v);
        }
    }
    /**
     * Hook for subclasses, called after the selection and pager have moved to the clicked
     * position.
     */
    protected void onItemViewClick(int position, View view){ }

}
