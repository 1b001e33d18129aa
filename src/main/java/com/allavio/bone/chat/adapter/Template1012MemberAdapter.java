/*
 * Shows camp members in a single avatar row layout, binding each member's avatar image and bottom
 * text.
 */
package com.allavio.bone.chat.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.detail.CampDetailMemberBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class Template1012MemberAdapter extends BaseQuickAdapter<CampDetailMemberBean, BaseViewHolder> {

    public Template1012MemberAdapter(Context context) {
        super(R.layout.chat_item_template_1012_avatar_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CampDetailMemberBean member) {
        EpetImageView avatar = holder.getView(R.id.avatar);
        MixTextView bottomText = holder.getView(R.id.bottom_text);
        // Both views are set on every bind, so recycled rows show only the current member's data.
        avatar.setImageBean(member.getAvatar());
        bottomText.setText(member.getBottomText());
    }
}
