/*
 * Binds each LikeBean into one row of a likes list, showing avatar, nickname, last-time subtitle,
 * like count and extra user info. The avatar image is loaded through setImageUrl with a centre
 * crop and rounded border. The two transformations are created once in the constructor and shared
 * by all rows.
 */
package com.allavio.bone.follow.ui.adapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.follow.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.LikeBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.UserAdditionalInformationView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class LikeListAdapter extends BaseQuickAdapter<LikeBean, BaseViewHolder> {
    private final CenterCrop centerCrop;

    private final RadiusBorderTransformation transformation;

    /**
     * There is no Context parameter, so the dp-to-pixel conversion uses the application context
     * from BaseApplication.
     */
    public LikeListAdapter() {
        super(R.layout.follow_like_fragment_item_layout);
        centerCrop = new CenterCrop();
        // The radius of 12.5dp is converted to pixels once and reused for every avatar.
        transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(BaseApplication.getContext(), 12.5f));
    }

    /**
     * Every view is rebound on each call because holders are recycled between rows. The subtitle
     * is set through setTextGone rather than setText.
     */
    @Override
    protected void convert(BaseViewHolder holder, LikeBean item) {
        // 进行排名的head头像的bind
        final EpetImageView epetImageView = holder.getView(R.id.follow_like_item_rank_avatar);
        // 昵称的bind
        final EpetTextView epetTextView = holder.getView(R.id.follow_like_item_rank_name);
        // 子标题的bind
        final MixTextView mixTextViewSubtitle = holder.getView(R.id.follow_like_item_rank_sub_title);
        // Receives the whole LikeBean, so the user info view reads the data it needs from the item
        // itself.
        final UserAdditionalInformationView userAdditionalInformationView = holder.getView(R.id.user_additional_info);
        // Shows the like count string exactly as it arrives.
        final EpetTextView epetTvLike = holder.getView(R.id.follow_like_item_like_number);

        // 设置圆形头像
        epetImageView.configTransformations(centerCrop, transformation);
        // 进行图片的bind
        epetImageView.setImageUrl(item.getAvatar());
        // 进行name的bind
        epetTextView.setText(item.getNickname());
        // 进行子标题的bind
        mixTextViewSubtitle.setTextGone(item.getLastTime());
        // 设置点赞数的bind
        epetTvLike.setText(item.getLikeNum());
        // 进行用户附加信息的bind
        userAdditionalInformationView.bindData(item);
    }
}
