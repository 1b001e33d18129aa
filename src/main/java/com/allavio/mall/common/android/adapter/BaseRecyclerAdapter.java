/*
 * Generic RecyclerView adapter that owns its list, inflates the single layout from getLayoutRes
 * for every row, and passes each row to the subclass's bindData with its bean and position. Child
 * clicks work by writing the row position into a view's tag as a String at bind time and parsing
 * it back on click before calling the registered listener. A separate path stores an
 * EpetTargetBean in the tag and calls its go method on click; both paths share the tag, so a view
 * can carry only one of them. Additions send range notifications, while setNewsData and empty
 * addData calls refresh everything.
 */
package com.allavio.mall.common.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<B> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    /**
     * Can be null after setData(null) or the list constructor given null; getItemCount then
     * reports 0, so no row is bound.
     */
    protected List<B> mData;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(){
        super();
        mData = new ArrayList<>();
    }

    /**
     * The caller's list is kept as is, so items the caller changes later appear here once the
     * adapter is notified.
     */
    public BaseRecyclerAdapter(List<B> data){
        super();
        this.mData = data;
    }

    /**
     * Swaps the list without notifying; the caller must notify the adapter for the change to show.
     */
    public void setData(List<B> data){
        mData = data;
    }

    public void setNewsData(List<B> data){
        // A null list becomes an empty one so getItemCount and later adds keep working.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }



    public void addData(B data){
        if(mData == null){
            mData = new ArrayList<>();
        }
        mData.add(data);
        // The new item sits at the last index: a list of 4 grows to 5 and index 4 is reported as
        // inserted.
        notifyItemRangeInserted(mData.size()-1, 1);
        compatibilityDataSizeChanged(1);
    }

    public void addData(List<B> data){
        if(data == null || data.isEmpty()){
            //拦截对空的或者空白的数据进行处理
            notifyDataSetChanged();
            return;
        }
        if(mData == null){
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        // With 3 items already present and 2 added, size becomes 5 and the insert is reported at
        // index 3 with count 2.
        notifyItemRangeInserted(mData.size()- data.size(), data.size());
        compatibilityDataSizeChanged(data.size());
    }

    public void removeData(int position){
        if(mData == null || mData.isEmpty()){
            return;
        }
        int size = mData.size();
        // Positions outside 0 to size-1 are ignored.
        if(position >= 0 && position < size) {
            notifyItemRemoved(position);
            // The rows after it move up one place and are bound again, so their position tags match.
            notifyItemRangeChanged(position, size - position - 1);
            // Example: with size 5 and position 1, the changed range covers 3 rows starting at
            // index 1, the rows that followed the removed one.
            mData.remove(position);
        }
    }

    /**
     * 为了兼容recycleview可能出现的数据显示不全的问题，这里添加一个判断逻辑
     * 如果当前数据的长度和传入的长度值一直，就直接走一次notifyDataSetChanged，不然有可能会出数据不全的情况
     * @param size 新加的数据长度值
     */
    protected void compatibilityDataSizeChanged(int size){
        // True only when the list was empty before the add, e.g. adding 2 items to an empty list
        // gives size 2, equal to 2.
        if(mData.size() == size){
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    protected void addClickEventByTarget(View view, final EpetTargetBean target){
        // Null views, null targets and targets whose isEmpty returns true get no listener.
        if(view != null && target != null && !target.isEmpty()){
            // The target lives in the view tag, where onClickItemTarget reads it back; this
            // replaces any position tag on the same view.
            view.setTag(target);
            view.setOnClickListener(this::onClickItemTarget);
        }
    }

    protected void onClickItemTarget(View view){
        Object target = view == null ? null : view.getTag();
        if(target instanceof EpetTargetBean){
            ((EpetTargetBean) target).go(view.getContext());
        }
    }

    protected void addClickItemViewEvent(View view, int position){
        // Positions outside the current item range leave the view without a click listener.
        if(view == null || position < 0 || position >= getItemCount()){
            return;
        }
        // 这里打一个点击标识
        view.setTag(String.valueOf(position));
        // The tag keeps the position from this bind, so rows that shift must be bound again for it
        // to stay right, as removeData arranges.
        view.setOnClickListener(this::onClickItemChildView);

    }

    protected void onClickItemChildView(View view){
        Object tag = view == null ? null : view.getTag();
        // String tags from addClickItemViewEvent and plain Integer tags are both accepted; a
        // String that fails to parse leaves position at -1 and the click is dropped.
        if(tag instanceof String) {
            int position = -1;
            try {
                position = Integer.parseInt(tag.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
            if(position >= 0){
                onClickItemChildView(view, position);
            }
        }else if(tag instanceof Integer){
            onClickItemChildView(view, (Integer) tag);
        }
    }

    /**
     * Receives the decoded position; nothing happens when no click listener is registered.
     */
    protected void onClickItemChildView(View view, int position){
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(view, position);
        }
    }

    protected void addLongClickItemViewEvent(View view, int position){
        if(view == null || position < 0 || position >= getItemCount()){
            return;
        }
        // 这里打一个点击标识
        view.setTag(String.valueOf(position));
        view.setOnLongClickListener(this::onLongClickItemChildView);
    }

    protected boolean onLongClickItemChildView(View view){
        // 如果是空，或者没有设置监听的情况下，直接透传
        if(onItemLongClickListener == null){
            // Returning false tells the framework the long press was not consumed.
            return false;
        }
        Object tag = view == null ? null : view.getTag();
        int position = -1;
        if(tag instanceof String) {
            try {
                position = Integer.parseInt(tag.toString());
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(tag instanceof Integer){
            position = (Integer) tag;
        }
        // A missing, unparsable or foreign tag also leaves the long press unconsumed.
        if(position == -1){
            return false;
        }
        return onItemLongClickListener.onItemLongClick(view, position);
    }

    /**
     * The one layout that onCreateViewHolder inflates for every row; this adapter has no view
     * types.
     */
    protected abstract int getLayoutRes();

    /**
     * Called from onBindViewHolder with the row's root view and the bean at that position.
     */
    public abstract void bindData(ViewHolder holder,View view, B bean, int position);



    public interface OnItemClickListener{
        void onItemClick(View target, int position);
    }

    public interface OnItemLongClickListener{
        boolean onItemLongClick(View target, int position);
    }

    public List<B> getData() {
        return mData;
    }

    public B getData(int position){
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < getItemCount() && mData != null){
            return mData.get(position);
        }else{
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View mView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.ViewHolder holder, int position) {
        bindData(holder, holder.itemView, mData.get(position), position);
    }

    protected void setViewSize(View view, int w, int h){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params gets new plain ViewGroup.LayoutParams; otherwise the
        // existing params keep their subclass and only width and height change.
        if(params == null){
            params = new ViewGroup.LayoutParams(w, h);
        }else{
            params.width = w;
            params.height = h;
        }
        view.setLayoutParams(params);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The constructor is private, so only this adapter creates holders.
         */
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
