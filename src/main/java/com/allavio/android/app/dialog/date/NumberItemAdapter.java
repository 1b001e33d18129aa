/*
 * RecyclerView adapter that shows each NumberItemBean as one text row, with either its custom text
 * or its number. When a row is bound, its position is stored as the tag of its text view. On
 * click, the tag is read back and the position is passed to the listener set through
 * setOnItemClickListener.
 */
package com.allavio.android.app.dialog.date;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.R;

import java.util.List;

/**
 * The list is kept by reference, so a caller that changes it must notify the adapter itself.
 */
public class NumberItemAdapter<T extends NumberItemBean> extends RecyclerView.Adapter<NumberItemAdapter.ViewHolder> {

    private final List<T> data;
    private OnAdapterItemClickListener onItemClickListener;

    public NumberItemAdapter(List<T> list){
        this.data = list;
    }

    /**
     * A subclass may supply another layout, but it must contain a TextView with id
     * dialog_date_picker_number_item_text, because ViewHolder looks it up there.
     */
    @LayoutRes
    protected int getItemLayoutId(){
        return R.layout.dialog_date_picker_number_item_layout;
    }

    /**
     * 设置当前adapter需要监听的事件
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnAdapterItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(),parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows with showCustom set show customValue; placeholders have an empty customValue, so
        // they show as blank rows.
        NumberItemBean itemBean = data.get(position);
        if(itemBean.isShowCustom()){
            holder.textView.setText(itemBean.getCustomValue());
        }else{
            holder.textView.setText(itemBean.getValue()+"");
        }
        // The tag is rewritten on each bind, so a recycled row reports its current position.
        holder.textView.setTag(position);
        holder.textView.setOnClickListener(this::onClickItemChildView);
    }

    /**
     * 点击项目内子View的监听
     * @param view
     */
    protected void onClickItemChildView(View view) {
        // Accepts either an Integer tag, as set in onBindViewHolder, or a numeric String. A String
        // that does not parse leaves position at -1, and the click is ignored.
        final Object tag = view == null ? null : view.getTag();
        if(tag instanceof String){
            int position = -1;
            try{
                position = Integer.parseInt(tag.toString());
            }catch (Exception exception){
                exception.printStackTrace();
            }
            if(position>=0){
                onClickItemChildView(view,position);
            }
        }else if(tag instanceof Integer){
            onClickItemChildView(view,(int) tag);
        }
    }
    /**
     * 点击项目内子View的事件监听
     * @param view 当前点击的View内容
     * @param position 对应的数据信息
     */
    protected void onClickItemChildView(View view,int position){
        if(this.onItemClickListener!=null){
            onItemClickListener.onItemClick(view,position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return data == null?0:data.size();
    }



    static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView textView;
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.dialog_date_picker_number_item_text);
        }
    }

    public interface OnAdapterItemClickListener{
        /**
         * 点击事件
         * @param view  当前的View内容
         * @param position 对应的位置信息
         */
        void onItemClick(View view,int position);
    }
}
