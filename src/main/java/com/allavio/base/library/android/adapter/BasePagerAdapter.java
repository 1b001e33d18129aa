/*
 * Generic ViewPager adapter that creates one inflated page per position and uses that page view
 * itself as the key object. instantiateItem inflates the subclass layout, lets loadViews fill it
 * from the item at that position, and attaches it to the container. destroyItem detaches it again.
 * The data list is held by reference and can be swapped with setData.
 */
package com.allavio.base.library.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 基础的适配器
 */

public abstract class BasePagerAdapter<Bean> extends PagerAdapter {

    private final LayoutInflater layoutInflater;

    private List<Bean> baseData;

    public BasePagerAdapter(LayoutInflater inflater, List<Bean> data) {
        this.layoutInflater = inflater;
        this.baseData = data;
    }

    public BasePagerAdapter(Context context, List<Bean> data) {
        this(LayoutInflater.from(context), data);
    }

    public Context getContext() {
        return layoutInflater.getContext();
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public List<Bean> getBaseData() {
        return baseData;
    }

    public Bean getItem(int position) {
        return baseData.get(position);
    }

    public void setData(List<Bean> data) {
        this.baseData = data;
    }

    @Override
    public int getCount() {
        return baseData == null ? 0 : baseData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page View itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false so the container provides the layout params while addView below
        // does the single attach.
        View mView = getLayoutInflater().inflate(getLayoutRes(), container, false);
        loadViews(position, mView, getBaseData().get(position));
        container.addView(mView);
        return mView;
    }

    /**
     * 获取需要绑定的Layout Id内容
     *
     * @return layout ID
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * @param position position
     * @param itemView 创建的Item View 视图数据对象
     * @param bean     bean bean
     */
    protected abstract void loadViews(int position, View itemView, Bean bean);
}
