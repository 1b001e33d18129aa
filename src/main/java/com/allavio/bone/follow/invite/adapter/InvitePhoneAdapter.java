/*
 * Binds phone-lookup beans to rows showing a nickname and a circular avatar. Rows use item type 0,
 * the only layout registered here, and one CircleTransformation made in the constructor is reused
 * for every row.
 */
package com.allavio.bone.follow.invite.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.invite.bean.InvitePhoneItemBean;
import com.allavio.bone.follow.invite.bean.InvitePhoneMemberBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class InvitePhoneAdapter extends BaseMultiItemQuickAdapter<InvitePhoneItemBean, BaseViewHolder> {


    private CircleTransformation circleTransformation;

    public InvitePhoneAdapter() {
        addItemType(0, R.layout.invite_phone_list_item_layout);
        circleTransformation = new CircleTransformation();
    }

    @Override
    protected void convert(BaseViewHolder helper, InvitePhoneItemBean item) {
        EpetTextView nickNameView = helper.getView(R.id.nickNameView);
        EpetImageView avatarView = helper.getView(R.id.avatar_view);

        // Relies on the activity adding only beans whose member is non-null.
        InvitePhoneMemberBean bean = item.getMember();
        avatarView.configTransformations(circleTransformation);
        nickNameView.setText(bean.getNickname());
        avatarView.setImageBean(bean.getAvatar());
    }
}
