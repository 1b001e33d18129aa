/*
 * Shows a vertical list with mixed item types, where each item type has a registered
 * ZLVerticalListViewItem that supplies its layout, binding and click handling. Types must be
 * registered, through addItemType or initData with an item, before the first initData builds the
 * inner Adapter, because the adapter copies each type's layout and child-click ids in its
 * constructor. After that, initData and addData only change the adapter's data. convert hands each
 * bean to the handler for its type. Item and child clicks come back to this view, which calls that
 * handler and the outside listeners. Items can be sized to the view width divided by a per-screen
 * count.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZLVerticalListView extends RecyclerView implements OnItemClickListener, OnItemChildClickListener {
    /**
     * Created by the first initData and null until then; every notify method checks for null
     * before using it.
     */
    ZLVerticalListView.Adapter<BaseBean, BaseViewHolder> adapter;
    /**
     * Keyed by item type; registering the same type again replaces the earlier handler.
     */
    Map<Integer, ZLVerticalListViewItem<BaseBean>> viewItems = new HashMap<>();
    /**
     * Null until the first listener is added; listeners are called in the order they were added,
     * after the type handler.
     */
    List<OnItemClickListener> OnRecyclerViewItemClickListeners = null;
    OnItemChildClickListener onItemChildClickListener = null;

    public ZLVerticalListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZLVerticalListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZLVerticalListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext){
        setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }


    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener){
        // Replaces all registered listeners with this single one.
        if(OnRecyclerViewItemClickListeners != null){
            OnRecyclerViewItemClickListeners.clear();
        }
        addOnRecyclerViewItemClickListener(listener);
    }

    public void addOnRecyclerViewItemClickListener(OnItemClickListener listener){
        if(OnRecyclerViewItemClickListeners == null){
            OnRecyclerViewItemClickListeners = new ArrayList<>();
        }
        OnRecyclerViewItemClickListeners.add(listener);
    }

    /**添加条目类型*/
    public void addItemType(ZLVerticalListViewItem viewItem){
        // Registration only affects an adapter built afterwards, because the adapter copies types
        // once in its constructor.
        if(viewItem == null){
            return;
        }
        viewItems.put(viewItem.itemType, viewItem);
    }

    /*点击指定位置*/
    public void clickItem(int position){
        // Keeps a single checked bean. With A checked and B not, clickItem(1) unchecks every bean,
        // checks B and refreshes the whole list.
        if(adapter != null && position < adapter.getItemCount()){
            BaseBean bean = adapter.getItem(position);
            // Clicking an already-checked bean changes nothing and skips the refresh.
            if(!bean.isCheck()){
                for (BaseBean listBean : adapter.getData()) {
                    listBean.setCheck(false);
                }
                bean.setCheck(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**设置数据*/
    public void initData(List list){
        // The first call builds the adapter with this view as its item and child click listener;
        // later calls swap in the new data.
        if(adapter == null){
            adapter = new Adapter<>(list);
            adapter.setOnItemChildClickListener(this);
            adapter.setOnItemClickListener(this);
            setAdapter(adapter);
            return;
        }
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }

    public void addData(List list, int index){
        if(adapter == null){
            // With no adapter yet, the index is ignored and the list becomes the whole data set.
            initData(list);
            return;
        }
        adapter.addData(index, list);
    }
    public void addData(List list){
        if(adapter == null){
            initData(list);
            return;
        }
        adapter.addData(list);
    }

    /**设置数据*/
    public void initData(List list, ZLVerticalListViewItem<BaseBean> viewItem){
        // A null item type means neither the type nor the data is applied.
        if(viewItem == null){
            return;
        }
        viewItems.put(viewItem.itemType, viewItem);
        initData(list);
    }

    @Override
    public Adapter<BaseBean, BaseViewHolder> getAdapter() {
        return adapter;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getData().size() > 0) {
            // The handler is picked by the item type of the clicked bean, which must be a
            // MultiItemEntity.
            ZLVerticalListViewItem<BaseBean> item = viewItems.get(((MultiItemEntity) adapter.getData().get(position)).getItemType());
            if (item != null) {
                item.onItemClick(getAdapter(), view,(BaseBean) adapter.getData().get(position), position, adapter.getData());
                // Outside item listeners are only called when a handler is registered for the
                // clicked bean's type.
                if (OnRecyclerViewItemClickListeners != null) {
                    for (OnItemClickListener itemClickListener : OnRecyclerViewItemClickListeners) {
                        itemClickListener.onItemClick(adapter, view, position);
                    }
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Unlike item clicks, the outside child listener runs first and whether or not a type
        // handler exists.
        if(onItemChildClickListener != null){
            onItemChildClickListener.onItemChildClick(adapter, view, position);
        }
        if (adapter.getData().size() > 0) {
            ZLVerticalListViewItem<BaseBean> item = viewItems.get(((MultiItemEntity) adapter.getData().get(position)).getItemType());
            if (item != null) {
                item.onItemChildClick(getAdapter(), view,(BaseBean) adapter.getData().get(position), position, adapter.getData());
            }
        }
    }

    /**
     * Items per screen width; 0 turns off the derived item width.
     */
    private int numberInScreen = 0;
    private int mWidth = 0;
    /**每屏幕显示的条目数*/
    public void setNumberInScreen(int num){
        numberInScreen = num;
    }
    public void setItemWidth(int width){
        this.mWidth = width;
    }
    public int getItemWidth(){
        // An explicit setItemWidth value takes priority. Otherwise the width is computed once and
        // cached: a view 1080 wide with 4 per screen gives 270. If the view width is still 0,
        // mWidth stays 0 and is computed again on the next call.
        if(mWidth == 0 && numberInScreen > 0){
            mWidth = super.getWidth()/numberInScreen;
        }
        return mWidth;
    }

    public void notifyDataSetChanged(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position){
        if(adapter!=null){
            adapter.notifyItemChanged(position);
        }
    }
    /**
     * Passes the int as the payload for a partial rebind of that position.
     */
    public void notifyItemChanged(int position, int object){
        if(adapter!=null){
            adapter.notifyItemChanged(position, object);
        }
    }



    /**
     * One item type's setup: its type id, layout resource and child-click view ids, plus hooks
     * that are called while binding and on clicks.
     */
    public static abstract class ZLVerticalListViewItem<T extends BaseBean>{
        private final int itemType;
        private final int itemLayout;
        private final int[] itemChildClickViewIds;
        /**
         * Adapter position of the last bound bean of this type whose isCheck was true; binding
         * unchecked beans leaves it unchanged.
         */
        protected int nowIndex = 0;

        public ZLVerticalListViewItem(int itemType, int itemLayout, int ...itemChildClickViewIds) {
            this.itemType = itemType;
            this.itemLayout = itemLayout;
            this.itemChildClickViewIds = itemChildClickViewIds;
        }

        /**
         * A width of 0 or less keeps the width set in the item layout; the cast expects the item
         * view to carry RecyclerView layout params.
         */
        protected void params(BaseViewHolder helper, int width){
            if(width > 0){
                View view = helper.itemView;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
                params.width = width;
                view.setLayoutParams(params);
            }
        }

        /**设置view*/
        protected abstract void initViews(BaseViewHolder holder);

        /**显示data*/
        protected abstract void initData(T bean);

        /**child item click*/
        protected void onItemChildClick(Adapter<T, BaseViewHolder> adapter, View view, T bean, int position, final List<BaseBean> mData){}

        /**item click*/
        protected void onItemClick(Adapter<T, BaseViewHolder> adapter, View view, T bean, int position, final List<BaseBean> mData){}
    }

    /**
     * An inner class, so it reads the enclosing view's viewItems and getItemWidth.
     */
    public class Adapter<T extends BaseBean, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> {
        public Adapter(List<T> data) {
            super(data);
            // Only the types registered at this point get a layout and child-click ids.
            for (Map.Entry<Integer, ZLVerticalListViewItem<BaseBean>> itemEntry : viewItems.entrySet()) {
                addItemType(itemEntry.getKey(), itemEntry.getValue().itemLayout);
                addChildClickViewIds(itemEntry.getValue().itemChildClickViewIds);
            }
        }

        @Override
        protected void convert(VH holder, T bean) {
            // A bean whose type has no registered handler is left unbound.
            ZLVerticalListViewItem<T> vItemBean = (ZLVerticalListViewItem<T>) viewItems.get(bean.getItemType());
            if(vItemBean != null){
                vItemBean.params(holder, ZLVerticalListView.this.getItemWidth());
                vItemBean.initViews(holder);
                vItemBean.initData(bean);
                // Beans bound at positions 0 to 3 with only position 2 checked leave nowIndex at
                // 2.
                vItemBean.nowIndex = bean.isCheck() ? holder.getAdapterPosition() : vItemBean.nowIndex;
            }
        }
    }
}
