/*
 * Binds interaction notification rows in a list with several item types. The constructor maps
 * types 0 to 4 to text, image, video, question and personal-page layouts. convert hands each row
 * to setItemData, which fills the header views for every row: avatar, nickname, an optional action
 * icon, the title and the time. It then switches on the item type to one helper that fills the
 * body from the notification content. The image transformations are built once per adapter and
 * reused on every bind.
 */
package com.allavio.bone.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.bean.intercation.IntercationBean;
import com.allavio.bone.message.bean.intercation.IntercationContentBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

public class InteractionMessageAdapter extends BaseMultiItemQuickAdapter<IntercationBean, BaseViewHolder> {

    /**
     * Corner rounding for the avatar on personal-page rows when the content is not a pet; pet
     * avatars use the circle transformation instead.
     */
    private final RoundTransformation mUserAvatarRoundTransformation;
    private final CircleTransformation mPetAvatarCircleTransformation;
    /**
     * Corner rounding for the sender avatar in every row header: 12.5dp, converted to pixels for
     * the given context's screen.
     */
    private final RoundTransformation mAvatarRoundTransformation;
    /**
     * Corner rounding shared by the image and video preview thumbnails.
     */
    private final RoundTransformation mRoundTransformation;
    /**
     * Always passed before a rounding transformation, so the image is cropped to fill the view
     * before its corners are rounded.
     */
    private final CenterCrop centerCrop = new CenterCrop();

    public InteractionMessageAdapter(Context context) {
        mAvatarRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 12.5f));
        mPetAvatarCircleTransformation = new CircleTransformation();
        mUserAvatarRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 5f));
        mRoundTransformation = new RoundTransformation(ScreenUtils.dip2px(context, 5f));

        addItemType(0, R.layout.chat_item_interaction_message_text_layout);
        addItemType(1, R.layout.chat_item_interaction_message_image_layout);
        addItemType(2, R.layout.chat_item_interaction_message_video_layout);
        addItemType(3, R.layout.chat_item_interaction_message_question_layout);
        addItemType(4, R.layout.chat_item_interaction_message_personal_page_layout);

        // Taps on the delete button and on the quoted text or image are reported as child clicks
        // to any child click listener registered on this adapter.
        addChildClickViewIds(R.id.chat_interaction_delete_chat, R.id.chat_interaction_user_content_text, R.id.chat_interaction_user_content_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, IntercationBean item) {
        setItemData(holder, item);
    }

    private void setItemData(BaseViewHolder holder, IntercationBean item) {

        EpetImageView avatar = holder.getView(R.id.chat_interaction_user_avatar);
        EpetTextView nickName = holder.getView(R.id.chat_interaction_user_nickname);
        EpetImageView contentIcon = holder.getView(R.id.chat_interaction_content_icon);
        SmileTextView contentText = holder.getView(R.id.chat_interaction_content_des);
        EpetTextView time = holder.getView(R.id.chat_interaction_time);

        avatar.configTransformations(centerCrop, mAvatarRoundTransformation);
        avatar.setImageBean(item.getSenderAvatar());
        nickName.setText(item.getSenderNickname());
        ImageBean actionIcon = item.getActionIcon();
        // The icon slot collapses when the action icon has no URL, so the title takes its space.
        // The else branch is still needed because a recycled view may still be showing an icon
        // from an earlier row.
        if (!TextUtils.isEmpty(actionIcon.getUrl())) {
            contentIcon.setVisibility(View.VISIBLE);
            contentIcon.setImageBean(actionIcon);
        } else {
            contentIcon.setVisibility(View.GONE);
        }
        contentText.setTextValue(item.getNotifyTitle());
        time.setText(item.getNotifyTime());

        IntercationContentBean content = item.getNotifyContent();
        int itemType = item.getItemType();
        // Dispatch uses the same type numbers registered in the constructor; for any other type
        // only the header is filled.
        switch (itemType) {
            case 0:
                setTextItem(holder, content);
                break;
            case 1:
                setImageItem(holder, content);
                break;
            case 2:
                setVideoItem(holder, content);
                break;
            case 3:
                setQuestion(holder, content);
                break;
            case 4:
                setPersonalPageItem(holder, content);
                break;
            default:
                break;
        }
    }

    private void setQuestion(BaseViewHolder holder, IntercationContentBean content) {
    }

    /**
     * A circular avatar is used only when the content style is exactly "pet". Any other style,
     * including null, gets the 5dp rounded corners.
     */
    private void setPersonalPageItem(BaseViewHolder holder, IntercationContentBean content) {
        EpetImageView image = holder.getView(R.id.avatar);
        if ("pet".equals(content.getContentStyle())) {
            image.configTransformations(centerCrop, mPetAvatarCircleTransformation);
        } else {
            image.configTransformations(centerCrop, mUserAvatarRoundTransformation);
        }
        image.setImageBean(content.getContentImage());
    }

    /**
     * Video rows fill only the cover image here. Using the same view id as image rows lets both
     * layouts share the child-click id registered in the constructor.
     */
    private void setVideoItem(BaseViewHolder holder, IntercationContentBean content) {
        EpetImageView image = holder.getView(R.id.chat_interaction_user_content_image);
        image.configTransformations(centerCrop, mRoundTransformation);
        image.setImageBean(content.getContentImage());
    }

    private void setImageItem(BaseViewHolder holder, IntercationContentBean content) {
        EpetImageView image = holder.getView(R.id.chat_interaction_user_content_image);
        image.configTransformations(centerCrop, mRoundTransformation);
        image.setImageBean(content.getContentImage());
    }

    private void setTextItem(BaseViewHolder holder, IntercationContentBean content) {
        SmileTextView contentText = holder.getView(R.id.chat_interaction_user_content_text);
        contentText.setTextValueByDensity(content.getContentText(), 480);
    }
}
