/*
 * Item click listener for challenge-record lists: opens the clicked record's target, unless that
 * target is a personal homepage whose uid is the logged-in user's own. Non-record items and
 * records without a target are ignored.
 */
package com.allavio.bone.index.island.support;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.index.island.bean.challenge.ChallengeRecordData;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ChallengeItemClickSupport implements OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItem(position) instanceof ChallengeRecordData) {
            final EpetTargetBean target = ((ChallengeRecordData) adapter.getItem(position)).getTarget();
            if(target == null){
                return;
            }
            if ("personal_homepage".equals(target.getMode())) {
                final JSONObject paramJson = target.getParam();
                // A missing param gives an empty uid, which is still compared with the account
                // uid; a match returns early so the user is not sent to their own homepage.
                final String uid = paramJson == null ? "" : paramJson.getString("uid");
                if (AccountServiceImpl.getInstance().getUid().equals(uid)) {
                    MLog.d("Target目标是一人称个人主页，这里不做跳转！");
                    return;
                }
            }
            target.go(view.getContext());
        }
    }
}
