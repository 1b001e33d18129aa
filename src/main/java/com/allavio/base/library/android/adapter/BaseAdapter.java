/*
 * Generic list adapter where subclasses supply a row layout, a holder factory and a bind step.
 * getView inflates a row only when no recycled view is offered, stores the holder in the view's
 * tag, and binds the item at that position. The data list is held by reference and can be swapped
 * with setData. The inflater also supplies the context for color and drawable lookups.
 */
package com.allavio.base.library.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * base adapter
 */

public abstract class BaseAdapter<Bean, Holder extends BaseAdapter.BaseViewHolder> extends android.widget.BaseAdapter {

    /**
     * A holder receives each freshly inflated row once, so it can look up and keep that row's
     * child views.
     */
    public interface BaseViewHolder {
        /**
         * 绑定view
         * @param mView view
         */
        void onInflater(View mView);
    }

    private List<Bean> baseDatas;

    private final LayoutInflater mInflater;

    public BaseAdapter(LayoutInflater inflater, List<Bean> datas) {
        this.mInflater = inflater;
        this.baseDatas = datas;
    }

    public BaseAdapter(Context context, List<Bean> datas) {
        this(LayoutInflater.from(context), datas);
    }

    public void setData(List<Bean> datas) {
        this.baseDatas = datas;
    }

    public List<Bean> getDatas() {
        return baseDatas;
    }

    protected LayoutInflater getInflater() {
        return mInflater;
    }

    protected Context getContext() {
        return getInflater().getContext();
    }

    public int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    @Override
    public int getCount() {
        return null == baseDatas ? 0 : baseDatas.size();
    }

    @Override
    public Bean getItem(int position) {
        // A null list yields null, but a position outside a non-null list throws from List.get.
        return null == baseDatas ? null : baseDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder baseViewHolder;
        if (null == convertView) {
            convertView = mInflater.inflate(getLayoutResource(), parent, false);
            baseViewHolder = initViewHolder();
            baseViewHolder.onInflater(convertView);
            convertView.setTag(baseViewHolder);
        } else {
            // A recycled view without a tag gives a null holder here, and binding is then skipped.
            baseViewHolder = (BaseViewHolder) convertView.getTag();
        }
        //创建完成后，开始初始化数据绑定。
        Bean bean = getItem(position);
        // A null item or holder skips onBindView, so the row is returned showing whatever it last
        // showed.
        if (null != bean && null != baseViewHolder) {
            // This cast is unchecked, but the tag was set from initViewHolder, which returns
            // Holder.
            onBindView(position, convertView, parent, bean, (Holder) baseViewHolder);
        }
        return convertView;
    }

    /**
     * 获取对应的Item视图layout_id
     *
     * @return Layout id
     */
    public abstract int getLayoutResource();

    /**
     * 创建ViewHodler的实例，可以中加成员变量，减少创建布局的操作，方便控制数据变更
     *
     * @return Holder 子类
     */
    public abstract Holder initViewHolder();

    /**
     * 绑定数据更新内容
     *
     * @param position    position
     * @param convertView view
     * @param parent      父容器
     * @param data        bean对象
     * @param holder      holder
     */
    public abstract void onBindView(int position, View convertView, ViewGroup parent, Bean data, Holder holder);

    public void onDestroy() {

    }

}
