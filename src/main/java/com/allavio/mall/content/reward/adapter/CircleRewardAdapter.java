/*
 * A plain RecyclerView adapter that turns a list of reward result items into rows, each with an
 * icon and a number, inflating one fixed layout for every row. The list can be passed at
 * construction or swapped later, and a null list shows no rows.
 */
package com.allavio.mall.content.reward.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.reward.bean.RewardResultItemBean;

import java.util.List;

public class CircleRewardAdapter extends RecyclerView.Adapter<CircleRewardAdapter.ViewHolder>{
    private final int viewId = R.layout.content_reward_circle_reward_item_layout;
    private List<RewardResultItemBean> mListBeans;
    public CircleRewardAdapter(List<RewardResultItemBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    /**
     * Only replaces the reference; the caller must then call a notify method before the view
     * redraws from the new list.
     */
    public void setBeans(List<RewardResultItemBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    @NonNull
    @Override
    public CircleRewardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new CircleRewardAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CircleRewardAdapter.ViewHolder holder, int position) {

        // Binding happens only for positions below getItemCount, which is 0 for a null list, so
        // the list is non-null here.
        RewardResultItemBean item = mListBeans.get(position);
        holder.photoView.setImageBean(item.getIcon());
        holder.nameView.setText(item.getNum());
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    /**
     * Looks up both child views once per inflated row, so rebinding a recycled row needs no
     * further searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final EpetImageView photoView;
        private final EpetTextView nameView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.content_reward_circle_item_icon);
            nameView = itemView.findViewById(R.id.content_reward_circle_item_num);
        }
    }
}
