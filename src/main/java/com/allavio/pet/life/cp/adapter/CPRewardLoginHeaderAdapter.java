/*
 * Binds login-reward day items from CPDialogRewardLoginBean to rows inflated from the reward-login
 * head item layout, relying on BaseRecyclerAdapter for the list passed to the constructor.
 */
package com.allavio.pet.life.cp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.CPDialogRewardLoginBean;

import java.util.List;

public class CPRewardLoginHeaderAdapter extends BaseRecyclerAdapter<CPDialogRewardLoginBean.Day>
{
    @Override
    protected int getLayoutRes()
    {
        return R.layout.pet_life_cp_reward_login_head_item_layout;
    }

    public CPRewardLoginHeaderAdapter(List<CPDialogRewardLoginBean.Day> list)
    {
        super(list);
    }

    @Override
    public void bindData(ViewHolder holder, View itemView, CPDialogRewardLoginBean.Day day, int position)
    {
        ImageView bgView = itemView.findViewById(R.id.pet_life_reward_login_head_item_bg);
        EpetTextView dayView = itemView.findViewById(R.id.pet_life_reward_login_head_item_day);
    }
}
