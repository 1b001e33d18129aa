/*
 * Binds interaction messages to rows of one fixed layout. Each row shows the sender's avatar and
 * pets, name, title, time and action icon. On the right it shows a rounded thumbnail, a thumbnail
 * with a video mark, or text, chosen by the item's content type. Tapping a row opens its target
 * when one exists. A long press reports the position and item to the bound view. setData swaps the
 * list without notifying, so the caller must call notifyDataSetChanged afterwards, as the activity
 * does.
 */
package com.allavio.bone.interaction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.chat.R;
import com.allavio.bone.interaction.bean.InteractionBean;
import com.allavio.bone.interaction.mvp.IInteractionView;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.pet.PetPhotoView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class InteractionAdapter extends RecyclerView.Adapter<InteractionAdapter.ViewHolder> {
    private IInteractionView iInteractionView;
    private List<InteractionBean> data;
    /**
     * Only this one layout is used, so onCreateViewHolder ignores its view-type argument, which is
     * named position.
     */
    private final int layoutRes = R.layout.chat_interaction_item_1_layout;
    /**
     * 5dp对应的数值
     */
    private final int dp5;
    public InteractionAdapter(Context context, List<InteractionBean> data) {
        // Converted once from the construction context, this value is used as the corner radius of
        // the right-hand thumbnails.
        this.dp5 = ScreenUtils.dip2px(context, 5);
        this.data = data;
    }

    /**
     * Only the list reference is replaced; no change notification is sent from here.
     */
    public void setData(List<InteractionBean> data) {
        this.data = data;
    }

    public void bindActivity(IInteractionView iInteractionView){
        this.iInteractionView = iInteractionView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        final View v = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data does.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final InteractionBean interactionBean = data.get(position);
        // 设置基础数据
        viewHolder.photoView.setUserPhoto(interactionBean.getSender_avatar());
        viewHolder.photoView.setPetPhotos(interactionBean.getSender_pet_list());
        viewHolder.nameView.setText(interactionBean.getSender_nickname());
        viewHolder.contentView.setText(interactionBean.getNotify_title());
        viewHolder.dateView.setText(interactionBean.getNewsTime());
        viewHolder.iconView.setImageBean(interactionBean.getAction_icon());
        // 设置右侧的内容
        InteractionBean.NotifyContentBean contentBean = interactionBean.getNotify_content();
        // The transformations are set on every bind, before any image is assigned below, so each
        // recycled holder keeps the center-crop and 5dp rounding.
        viewHolder.rightIconView.configTransformations(new CenterCrop(), new RoundTransformation(dp5));
        // Every branch sets all three right-hand views, because a recycled holder may still carry
        // another item's visibility. Text and thumbnail are hidden with INVISIBLE, which keeps
        // their space, and the video mark with GONE.
        if(contentBean == null){
            viewHolder.rightContent.setVisibility(View.INVISIBLE);
            viewHolder.rightIconView.setVisibility(View.INVISIBLE);
            viewHolder.rightIconVideo.setVisibility(View.GONE);
        }else{
            // The type image shows only the thumbnail, and video shows the thumbnail plus the
            // video mark. Any other value, null included, shows the content text.
            if("image".equals(contentBean.getContent_type())){
                viewHolder.rightContent.setVisibility(View.INVISIBLE);
                viewHolder.rightIconView.setVisibility(View.VISIBLE);
                viewHolder.rightIconView.setImageBean(contentBean.getContent_image());
                viewHolder.rightIconVideo.setVisibility(View.GONE);
            }else if("video".equals(contentBean.getContent_type())){
                viewHolder.rightContent.setVisibility(View.INVISIBLE);
                viewHolder.rightIconView.setVisibility(View.VISIBLE);
                viewHolder.rightIconView.setImageBean(contentBean.getContent_image());
                viewHolder.rightIconVideo.setVisibility(View.VISIBLE);
            }else{
                viewHolder.rightIconView.setVisibility(View.INVISIBLE);
                viewHolder.rightContent.setVisibility(View.VISIBLE);
                viewHolder.rightContent.setText(contentBean.getContent_text());
                viewHolder.rightIconVideo.setVisibility(View.GONE);
            }
        }
        // The click listener is cleared when there is no target, so a recycled row cannot open the
        // previous item's target.
        if(interactionBean.getTarget() != null){
            viewHolder.clickView.setOnClickListener(new TargetOnclickListener(interactionBean.getTarget()));
        }else{
            viewHolder.clickView.setOnClickListener(null);
        }
        // The lambda captures the bound position and reads the list only when the press happens.
        // Returning true consumes the long press, so no click follows it.
        viewHolder.clickView.setOnLongClickListener(v -> {
            if(iInteractionView != null){
                iInteractionView.deleteItemByPosition(position, data.get(position));
            }
            return true;
        });
    }

    /**
     * Each child is looked up once per inflated row, so binds reuse the cached references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private PetPhotoView photoView;
        private EpetTextView nameView;
        private EpetImageView iconView;
        private EpetTextView contentView;
        private EpetTextView dateView;
        private EpetTextView rightContent;
        private EpetImageView rightIconView;
        private EpetImageView rightIconVideo;
        private View clickView;

        private ViewHolder(View itemView) {
            super(itemView);
            this.photoView = itemView.findViewById(R.id.chat_interaction_user_avatar);
            this.nameView = itemView.findViewById(R.id.chat_interaction_user_name);
            this.iconView = itemView.findViewById(R.id.chat_interaction_action_icon);
            this.contentView = itemView.findViewById(R.id.chat_interaction_action_content);
            this.dateView = itemView.findViewById(R.id.chat_interaction_time);
            this.rightContent = itemView.findViewById(R.id.chat_interaction_right_text);
            this.rightIconView = itemView.findViewById(R.id.chat_interaction_right_image);
            this.clickView = itemView.findViewById(R.id.chat_interaction_item_click_view);
            this.rightIconVideo = itemView.findViewById(R.id.chat_interaction_right_video_icon);
        }
    }
}
