/*
 * Binds each PKDNewsItemBean to one row of a single-layout quick-adapter list: a photo frame,
 * video and picture-count badges, an optional rank and score strip, rich-text content and a user
 * row with an avatar. The constructor computes the frame padding and builds the avatar
 * transformations once, and convert reuses them for every row it binds. Rows are recycled, so the
 * selected, rank and picture-count branches each set their views both ways rather than relying on
 * the layout's defaults.
 */
package com.allavio.mall.content.pk.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.news.PKDNewsItemBean;
import com.allavio.mall.content.pk.detail.bean.news.PKDNewsUserBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class PKDNewsListAdapter extends BaseQuickAdapter<PKDNewsItemBean, BaseViewHolder> {

    /**
     * One dp converted to pixels once, using the context passed to the constructor; it becomes the
     * inset of the photo frame when the item is selected.
     */
    private final int padding;

    /**
     * Shared by every row's avatar, so each bind does not allocate a new transformation.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final CircleTransformation transformation;

    public PKDNewsListAdapter(Context context) {
        super(R.layout.content_pk_detail_circle_item_layout);
        padding = ScreenUtils.dip2px(context,1);
        this.transformation = new CircleTransformation();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull PKDNewsItemBean pkdNewsItemBean) {
        RoundFrameLayout photoLayout = (RoundFrameLayout) holder.getView(R.id.content_pk_detail_news_item_photo_layout);
        EpetImageView photo = (EpetImageView) holder.getView(R.id.content_pk_detail_news_item_photo);
        EpetImageView playerIcon = (EpetImageView) holder.getView(R.id.content_pk_detail_news_item_player_icon);
        View pictureNumLayout = holder.getView(R.id.content_pk_detail_news_item_picture_num_layout);
        EpetTextView pictureNum = (EpetTextView) holder.getView(R.id.content_pk_detail_news_item_picture_num);
        View rankLayout = holder.getView(R.id.content_pk_detail_news_item_rank_layout);
        EpetTextView rank = (EpetTextView) holder.getView(R.id.content_pk_detail_news_item_rank);
        EpetTextView score = (EpetTextView) holder.getView(R.id.content_pk_detail_news_item_score);
        EpetImageView myWorks = (EpetImageView) holder.getView(R.id.content_pk_detail_news_item_my_works);
        EpetTextView contentText = (EpetTextView) holder.getView(R.id.content_pk_detail_news_item_content_text);
        View userLayout = holder.getView(R.id.content_pk_detail_news_item_user_layout);
        EpetImageView userAvatar = (EpetImageView) holder.getView(R.id.content_pk_detail_news_item_user_avatar);
        // Passed in the order center crop, then circle, on every bind, because a recycled avatar
        // view is reconfigured each time.
        userAvatar.configTransformations(new BitmapTransformation[]{centerCrop,transformation});
        EpetTextView userName = (EpetTextView) holder.getView(R.id.content_pk_detail_news_item_user_name);
        EpetTextView userPetType = (EpetTextView) holder.getView(R.id.content_pk_detail_news_item_user_pet_type);

        // The item's selected flag goes to both the user row and the photo frame so that both
        // containers show the same selected state.
        userLayout.setSelected(pkdNewsItemBean.isSelected());
        photoLayout.setSelected(pkdNewsItemBean.isSelected());
        if (pkdNewsItemBean.isSelected()) {
            // Selected rows get the one-dp inset on the left, top and right with none at the
            // bottom, and show the own-works marker; unselected rows reset all padding to zero.
            photoLayout.setPadding(padding,padding,padding,0);
            myWorks.setVisibility(View.VISIBLE);
        } else {
            photoLayout.setPadding(0,0,0,0);
            // INVISIBLE keeps the marker's space, so the row's layout does not shift between
            // selected and unselected items.
            myWorks.setVisibility(View.INVISIBLE);
        }
        photo.setImageBean(pkdNewsItemBean.getImage());
        playerIcon.setVisibility(pkdNewsItemBean.isVideo()? View.VISIBLE:View.INVISIBLE);
        // Hidden rank clears both texts as well as the strip, so a recycled row cannot briefly
        // show the previous item's values if the strip is shown again.
        if (pkdNewsItemBean.hideRank()) {
            rank.setText("");
            score.setText("");
            rankLayout.setVisibility(View.INVISIBLE);
        } else {
            rankLayout.setVisibility(View.VISIBLE);
            setTextGone(rank,pkdNewsItemBean.getRankNum());
            setTextGone(score,pkdNewsItemBean.getScore());
        }

        // The count badge appears only for a positive count, e.g. 3 shows "3"; zero or a negative
        // count hides it and resets the text to "0".
        if (pkdNewsItemBean.getPictureNum() > 0) {
            pictureNumLayout.setVisibility(View.VISIBLE);
            pictureNum.setText(String.valueOf(pkdNewsItemBean.getPictureNum()));
        } else {
            pictureNumLayout.setVisibility(View.INVISIBLE);
            pictureNum.setText("0");
        }
        contentText.setRichText(pkdNewsItemBean.getTextContent());
        PKDNewsUserBean userBean = pkdNewsItemBean.getUserBean();
        // Avatar, name and second line are set only when the item carries a user bean; the name
        // view gets the pet name and the second view gets the nickname.
        if (userBean != null) {
            userAvatar.setImageBean(userBean.getAvatar());
            userName.setText(userBean.getPetName());
            userPetType.setText(userBean.getNickname());
        }
    }

    /**
     * Null or empty text gives an empty string; any other text gets one trailing space, e.g. "12"
     * becomes "12 ".
     */
    private void setTextGone(EpetTextView textView,String text){
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(String.format("%s ",text));
        }
    }
}
