/*
 * Binds each found user to a row showing the nickname and a rounded, centre-cropped avatar. It
 * also registers the invite button, so clicks on it reach the activity's child click listener.
 */
package com.allavio.bone.other.adapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.bone.other.bean.invitation.InvitationFriendByPhoneFindPhoneMemberBean;
import com.allavio.bone.other.bean.invitation.InvitationFriendByPhoneItemBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 * 邀请通过手机号查到的好友列表适配器
*/
public class InviteFriendByPhoneFindAdapter extends BaseMultiItemQuickAdapter<InvitationFriendByPhoneItemBean, BaseViewHolder> {

    /**
     * Built once in the constructor and reused for every bound row instead of being created per
     * bind.
     */
    private final CenterCrop centerCrop;
    private final RoundTransformation transformation;

    public InviteFriendByPhoneFindAdapter() {
        addItemType(0, R.layout.chat_item_invitation_friend_by_phone_find_layout);
        centerCrop = new CenterCrop();
        // A corner radius of 10 dp, converted to pixels with the application context.
        transformation = new RoundTransformation(ScreenUtils.dip2px(BaseApplication.getContext(), 10.0F));
        // 添加子条目id
        addChildClickViewIds(R.id.invitation_btn);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, InvitationFriendByPhoneItemBean itemBean) {
        //昵称
        EpetTextView nickName = baseViewHolder.getView(R.id.nick_name);
        //头像
        EpetImageView avatar = baseViewHolder.getView(R.id.avatar);
        //数据
        InvitationFriendByPhoneFindPhoneMemberBean findPhoneMemberBean = itemBean.getMember();
        // Transformations are configured before setImageBean loads the avatar. Assumes getMember()
        // is non-null, which the activity ensures by only adding rows that have a member.
        avatar.configTransformations(centerCrop, transformation);
        nickName.setText(findPhoneMemberBean.getNickname());
        avatar.setImageBean(findPhoneMemberBean.getAvatar());
    }
}
