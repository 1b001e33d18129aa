/*
 * A RecyclerView adapter for the reward record list, where each row shows the avatar, nickname,
 * time and text of one record. The activity passes the presenter's list, and the adapter reads it
 * by reference without copying it. Refreshes therefore depend on that list changing and a notify
 * call following. A null list shows no rows.
 */
package com.allavio.mall.content.reward.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.reward.bean.RewardRecordItemBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class RewardRecordAdapter extends RecyclerView.Adapter<RewardRecordAdapter.ViewHolder>{
    private final int viewId = R.layout.content_reward_record_item_layout;
    private List<RewardRecordItemBean> mListBeans;
    public RewardRecordAdapter(Context context, List<RewardRecordItemBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    /**
     * Swaps the reference only; a notify call must follow before the rows redraw.
     */
    public void setBeans(List<RewardRecordItemBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    @NonNull
    @Override
    public RewardRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new RewardRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardRecordAdapter.ViewHolder holder, int position) {

        // All four fields are set on every bind, so a recycled row never shows the previous
        // record's values.
        RewardRecordItemBean item = mListBeans.get(position);
        holder.photoView.setImageBean(item.getAvatar());
        holder.nameView.setText(item.getNickname());
        holder.timeView.setText(item.getTime());
        holder.descView.setText(item.getText());
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }

    /**
     * Each holder builds its own rounded-corner transformation from its view's context and applies
     * it to the avatar once at creation. onBindViewHolder then only has to supply the image and
     * text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private CenterCrop mCenter = new CenterCrop();
        private RadiusBorderTransformation mRadiusBorderTransformation;
        private final EpetImageView photoView;
        private final EpetTextView nameView;
        private final EpetTextView descView;
        private final EpetTextView timeView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            // A 10dp radius, converted to pixels for the device density.
            mRadiusBorderTransformation= new RadiusBorderTransformation(ScreenUtils.dip2px(itemView.getContext(), 10));
            photoView = itemView.findViewById(R.id.reward_record_item_photo);
            photoView.configTransformations(mCenter, mRadiusBorderTransformation);
            nameView = itemView.findViewById(R.id.reward_record_item_name);
            descView = itemView.findViewById(R.id.reward_record_item_desc);
            timeView = itemView.findViewById(R.id.reward_record_item_time);
        }
    }
}
