/*
 * Binds a list of remind items to RecyclerView rows, where each row shows the sender avatar,
 * title, time, mixed content and an image, and tapping the row opens the item's target if it has
 * one. onCreateViewHolder inflates one row layout, and the ViewHolder looks up its child views
 * once. onBindViewHolder then fills those cached views from the bean at the given position. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
 */
package com.allavio.bone.remind.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.chat.R;
import com.allavio.bone.remind.bean.RemindItemBean;
import com.allavio.bone.remind.view.RemindTextView;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ImageSingleView;

import java.util.List;

public class RemindListAdapter extends RecyclerView.Adapter<RemindListAdapter.ViewHolder> {
    private final List<RemindItemBean> data;
    private final int layoutRes = R.layout.chat_remind_list_item_layout;

    public RemindListAdapter(List<RemindItemBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns 0 for a null list, so this lookup only runs when data exists.
        final RemindItemBean bean = data.get(position);
        holder.photoView.setImageBean(bean.getSenderAvatar());
        holder.nameView.setText(bean.getNotifyTitle());
        holder.dateView.setText(bean.getNotifyTime());
        // This is RemindTextView's list overload, which turns the content pieces into one styled,
        // clickable string.
        holder.contentView.setText(bean.getNotifyContent());
        holder.imageView.loadImage(bean.getNotify_image());
        // 绑定点击事件
        if(null != bean.getTarget()){
            holder.rootView.setOnClickListener(new TargetOnclickListener(bean.getTarget()));
        }else{
            // Holders are recycled, so the listener must be cleared here. Otherwise a row without
            // a target would keep the click action of the item it showed before.
            holder.rootView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return null == data ? 0 : data.size();
    }

    /**
     * Caches the row's child views so each bind skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private EpetImageView photoView;
        private EpetTextView nameView;
        private ImageSingleView imageView;
        private RemindTextView contentView;
        private EpetTextView dateView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.chat_remind_list_item_root);
            photoView = itemView.findViewById(R.id.chat_remind_list_item_photo);
            nameView = itemView.findViewById(R.id.chat_remind_list_item_name);
            contentView = itemView.findViewById(R.id.chat_remind_list_item_content);
            imageView = itemView.findViewById(R.id.chat_remind_list_item_image);
            dateView = itemView.findViewById(R.id.chat_remind_list_item_date);
        }
    }
}
