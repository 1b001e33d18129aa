/*
 * Binds reward entries to a fixed item layout, one image and one title per row, for the invite
 * screen's horizontal reward strip.
 */
package com.allavio.bone.follow.invite.adapter;

import android.view.View;

import com.allavio.bone.follow.R;
import com.allavio.bone.follow.invite.bean.InviteCodeRewardBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class RewardListAdapter extends BaseRecyclerAdapter<InviteCodeRewardBean> {
    public RewardListAdapter(List<InviteCodeRewardBean> dataList) {
        super(dataList);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.follow_invite_code_reward_item_layout;
    }

    @Override
    public void bindData(ViewHolder holder, View v, InviteCodeRewardBean data, int position) {
        EpetImageView imageView = v.findViewById(R.id.follow_invite_code_reward_item_pic);
        EpetTextView textView = v.findViewById(R.id.follow_invite_code_reward_item_title);
        imageView.setImageBean(data.getPic());
        textView.setText(data.getTitle());
    }
}
