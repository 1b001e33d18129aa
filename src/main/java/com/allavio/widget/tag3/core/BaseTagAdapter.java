package com.allavio.widget.tag3.core;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.widget.tag3.TagListView;
import com.allavio.widget.tag3.interfase.ITagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the data list and a map from item type to layout resource used to build tag views.
 */
public abstract class BaseTagAdapter<B extends ITagBean>{
    /**
     * 需要绑定的标签列表视图
     */
    protected TagListView<B> mTagListView;
    /**
     * 需要绑定的数组
     */
    protected List<B> mData;

    /**
     * 不同类型的布局样式
     */
    protected final SparseIntArray layoutRes;

    /**
     * 创建适配器
     * @param data 展示的数据
     */
    public BaseTagAdapter(List<B> data){
        layoutRes = new SparseIntArray();
        // A null list becomes an empty ArrayList. A given list is kept by reference, so outside
        // changes show up on the next setAdapter.
        mData = data == null?new ArrayList<>():data;
    }

    /**
     * 绑定TagListView
     * @param tagListView 标签列表
     */
    public void bindTagListView(TagListView<B> tagListView){
        mTagListView = tagListView;
    }

    /**
     * 设置布局类型
     * @param type 类型编号
     * @param resId 布局文件编号
     */
    public void addItemType(int type, int resId) {
        layoutRes.put(type, resId);
    }

    /**
     * 获取总的条目
     * @return 条目个数
     */
    public int getItemCount(){
        return mData==null?0:mData.size();
    }

    /**
     * 获取指定的位置信息
     * @param position 指定的位置
     * @return 数据
     */
    public B getData(int position){
        // Out-of-range positions return null instead of throwing.
        return position<0 || position>= getItemCount() ||mData==null?null:mData.get(position);
    }
    /**
     * 获取所有的数据项
     * @return 返回数据集合
     */
    public List<B> getData(){
        return mData;
    }

    public void addData(int position, B data){
        // Until bindTagListView is called, the data is not changed at all. After that, each change
        // rebuilds every tag view.
        if(mTagListView==null){
            return ;
        }
        mData.add(position, data);
        mTagListView.setAdapter(this);
    }

    public void addData(B data){
        if(mTagListView==null){
            return ;
        }
        mData.add(data);
        mTagListView.setAdapter(this);
    }

    public void addData(List<B> data){
        if(mTagListView==null){
            return ;
        }
        mData.addAll(data);
        mTagListView.setAdapter(this);
    }

    public void removeData(B data){
        // Removes only the first element equal to data.
        if(mTagListView==null || !mData.contains(data)){
            return ;
        }
        mData.remove(data);
        mTagListView.setAdapter(this);
    }
    /**
     * 创建Item布局
     * @param layoutInflater 子类布局的填充器
     * @param layoutRes 当前这个item的具体自由样式布局
     * @param parent 父布局
     * @param bean 当前Tag的数据
     * @param position 当前Tag的位置
     * @return 生成的View对象，可以直接进行填充操作
     */
    public View onCreateItemView(LayoutInflater layoutInflater, int layoutRes, ViewGroup parent, B bean, int position) {
        // attachToRoot is false, because TagListView adds the view itself at its position.
        final View view = layoutInflater.inflate(layoutRes, parent, false);
        onBindView(view, position, bean);
        return view;
    }

    /**
     * 获取指定位置Item的布局资源ID
     * @param position 需要显示数据的下标
     * @return Item布局的资源ID
     */
    public int getLayoutRes(int position){
        B b = getData(position);
        if(b==null){
            // A missing bean uses getEmptyLayoutRes, which is -1 unless a subclass overrides it.
            return getEmptyLayoutRes();
        }
        // A type never registered with addItemType gives 0 from SparseIntArray.get.
        return layoutRes.get(b.getItemType());
    }

    /**
     * 获取空状态下的布局，由子类实现
     * @return 空状态布局的资源ID
     */
    protected int getEmptyLayoutRes(){
        return -1;
    }

    /**
     * 绑定Item视图的数据，由子类实现
     * @param itemView 根据类型创建的View对象
     * @param position 当前需要显示数据的下标
     * @param bean 当前的数据
     */
    public abstract void onBindView(View itemView, int position, B bean);
}
