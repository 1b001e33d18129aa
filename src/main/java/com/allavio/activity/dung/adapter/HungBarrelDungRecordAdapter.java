/*
 * Supplies a RecyclerView with one row per HungBarrelRecordBean, inflating the same item layout
 * for every row and filling its picture, name and number from the bean. The adapter holds the list
 * it is given by reference, and getItemCount treats a null list as empty.
 */
package com.allavio.activity.dung.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelRecordBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class HungBarrelDungRecordAdapter extends RecyclerView.Adapter<HungBarrelDungRecordAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * a null list.
     */
    private List<HungBarrelRecordBean> mListBeans;
    private final int viewId = R.layout.activity_dung_dung_record_item_layout;

    public HungBarrelDungRecordAdapter(List<HungBarrelRecordBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    /**
     * Only swaps the reference; no notify call is made here.
     */
    public void setBeans(List<HungBarrelRecordBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        HungBarrelRecordBean bean = mListBeans.get(position);
        holder.photoView.setImageUrl(bean.getDung_pic());
        holder.nameView.setText(bean.getDung_name());
        // getNum returns a String, so the count is shown as the text given.
        holder.titleView.setText(bean.getNum());
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    /**
     * Looks up the three row views once per inflated row, so binding only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private EpetImageView photoView;
        private EpetTextView nameView;
        private EpetTextView titleView;

        private ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.activity_hung_user_record_item_photo);
            nameView = itemView.findViewById(R.id.activity_hung_user_record_item_name);
            titleView = itemView.findViewById(R.id.activity_hung_user_record_item_number);
        }
    }
}
