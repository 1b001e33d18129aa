/*
 * Renders camp activity ranking rows with a BaseQuickAdapter. Each row shows a title, a rounded
 * reward image, up to three member avatars with score text, and a dotted connector that is hidden
 * on the first row. Avatars flagged as checked get a shared bordered background drawable. The
 * constructor builds that drawable and the image transformations once, and every row shares them.
 * bindMember decides how many avatar slots are filled, and loadAvatar fills or clears a single
 * slot.
 */
package com.allavio.bone.camp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.active.CampRankAvatarBean;
import com.allavio.bone.camp.bean.active.CampRankBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.DottedLineView;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class CampActiveAdapter extends BaseQuickAdapter<CampRankBean, BaseViewHolder> {
    /**
     * One CenterCrop and one rounding transformation serve every row instead of being created on
     * each bind.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final RoundTransformation transformation;

    /**
     * A single drawable instance is set as the background of every checked avatar.
     */
    private final Drawable mAvatarBgDrawable;

    public CampActiveAdapter(Context context) {
        super(R.layout.chat_camp_active_rank_item_view);
        // Rounding radius of 10dp, the same radius passed to the checked-avatar background
        // drawable.
        this.transformation = new RoundTransformation(ScreenUtils.dip2px(context, 10));
        //选中头像的背景
        mAvatarBgDrawable = DrawableUtils.createDrawable("#FFFFFF",
                "#FFE001", ScreenUtils.dip2px(context, 1), ScreenUtils.dip2px(context, 10));
    }

    @Override
    protected void convert(BaseViewHolder helper, CampRankBean item) {
        EpetTextView mTvTitle = helper.getView(R.id.chat_camp_active_rank_item_title);
        DottedLineView mDottedLineView = helper.getView(R.id.chat_camp_active_rank_item_dotted_line);
        EpetImageView mIvIcon = helper.getView(R.id.chat_camp_active_rank_item_icon);
        EpetImageView mIvAvatar1 = helper.getView(R.id.chat_camp_active_rank_item_avatar_1);
        EpetImageView mIvAvatar2 = helper.getView(R.id.chat_camp_active_rank_item_avatar_2);
        EpetImageView mIvAvatar3 = helper.getView(R.id.chat_camp_active_rank_item_avatar_3);
        MixTextView mTvAvatarTitle1 = helper.getView(R.id.chat_camp_active_rank_item_avatar_title_1);
        MixTextView mTvAvatarTitle2 = helper.getView(R.id.chat_camp_active_rank_item_avatar_title_2);
        MixTextView mTvAvatarTitle3 = helper.getView(R.id.chat_camp_active_rank_item_avatar_title_3);
        //标题
        mTvTitle.setText(item.getTitle());
        // The reward icon is only rounded, with no CenterCrop, unlike the avatars.
        mIvIcon.configTransformation(transformation);
        mIvIcon.setImageBean(item.getRewardImg());
        bindMember(item.getMemberList(), mIvAvatar1, mIvAvatar2, mIvAvatar3, mTvAvatarTitle1, mTvAvatarTitle2, mTvAvatarTitle3);
        //第一项的虚线不显示
        mDottedLineView.setVisibility(helper.getAdapterPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void bindMember(List<CampRankAvatarBean> members, EpetImageView mIvAvatar1, EpetImageView mIvAvatar2,
                            EpetImageView mIvAvatar3, MixTextView mTvAvatarTitle1, MixTextView mTvAvatarTitle2, MixTextView mTvAvatarTitle3) {
        // A null member list is treated as empty.
        int size = members == null ? 0 : members.size();
        if (size == 0) {
            //没有成员，清空三个头像
            loadAvatar(null, mIvAvatar1, mTvAvatarTitle1);
            loadAvatar(null, mIvAvatar2, mTvAvatarTitle2);
            loadAvatar(null, mIvAvatar3, mTvAvatarTitle3);
        } else {
            // Transformations are configured only when at least one member exists; with zero
            // members the slots are just cleared.
            mIvAvatar1.configTransformations(centerCrop, transformation);
            mIvAvatar2.configTransformations(centerCrop, transformation);
            mIvAvatar3.configTransformations(centerCrop, transformation);
            if (size == 1) {
                //只有一个成员，展示第一个头像
                loadAvatar(members.get(0), mIvAvatar1, mTvAvatarTitle1);
                // Unused slots are cleared explicitly so a recycled row never keeps a previous
                // row's avatar or score.
                loadAvatar(null, mIvAvatar2, mTvAvatarTitle2);
                loadAvatar(null, mIvAvatar3, mTvAvatarTitle3);
            } else if (size == 2) {
                //有两个成员，展示第1,2个头像
                loadAvatar(members.get(0), mIvAvatar1, mTvAvatarTitle1);
                loadAvatar(members.get(1), mIvAvatar2, mTvAvatarTitle2);
                loadAvatar(null, mIvAvatar3, mTvAvatarTitle3);
            } else {
                //有三个及以上成员，展示前三个头像
                loadAvatar(members.get(0), mIvAvatar1, mTvAvatarTitle1);
                loadAvatar(members.get(1), mIvAvatar2, mTvAvatarTitle2);
                loadAvatar(members.get(2), mIvAvatar3, mTvAvatarTitle3);
            }
        }
    }

    private void loadAvatar(CampRankAvatarBean avatarBean, EpetImageView mIvAvatar1, MixTextView mTvAvatarTitle1) {
        // A null bean clears the image, background and text of the slot.
        if (avatarBean == null) {
            mIvAvatar1.setImageDrawable(null);
            mIvAvatar1.setBackground(null);
            mTvAvatarTitle1.setText("");
        } else {
            mIvAvatar1.setImageBean(avatarBean.getAvatar());
            mTvAvatarTitle1.setText(avatarBean.getScoreText());
            // The background is also reset for unchecked members, because the recycled view may
            // have shown a checked one before.
            if (avatarBean.isCheck()) {
                mIvAvatar1.setBackground(mAvatarBgDrawable);
            } else {
                mIvAvatar1.setBackground(null);
            }
        }
    }
}
