/*
 * Renders a camp reminder row from a Chat1012Bean: title, camp name, a fire icon and a horizontal
 * list of member avatars. The activity is captured at construction and reused on every bind, while
 * the layout manager and member adapter are both recreated on each bind.
 */
package com.allavio.bone.base.operation.child;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.camp.bean.detail.CampDetailMemberBean;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.Template1012MemberAdapter;
import com.allavio.bone.chat.mvp.bean.invitation.Chat1012Bean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;

public class Template1012Operation extends BaseAdapterItemOperation {
    /**
     * The activity that was current when the factory built this operation.
     */
    private final Activity activity;

    public Template1012Operation() {
        activity = AppManager.newInstance().currentActivity();
    }

    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        super.apply(helper, chatBean);
        Chat1012Bean chat1012Bean = (Chat1012Bean) chatBean;
        // 入营/出营 提醒
        EpetTextView titleTextView = helper.getView(R.id.title);
        EpetTextView contentTitleTextView = helper.getView(R.id.content_title);
        EpetImageView fireIconImageView = helper.getView(R.id.fire_icon);
        EpetRecyclerView recyclerView = helper.getView(R.id.avatar_list);
        // A new horizontal, non-reversed layout manager is set on each bind, before any data
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        titleTextView.setText(chat1012Bean.getTitle());
        contentTitleTextView.setText(chat1012Bean.getCampName());
        fireIconImageView.setImageBean(chat1012Bean.getFireImage());
        // 设置适配器
        Template1012MemberAdapter template1012MemberAdapter = new Template1012MemberAdapter(activity);
        // A fresh adapter on each bind keeps a recycled holder from showing the previous row's
        // members.
        recyclerView.setAdapter(template1012MemberAdapter);
        // 设置数据
        ArrayList<CampDetailMemberBean> memberList = chat1012Bean.getMemberList();
        // An absent or empty member list makes the list INVISIBLE rather than GONE, so it keeps
        // its layout space. A non-empty list is shown and loaded with replaceData.
        if (memberList == null || memberList.isEmpty()) {
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            template1012MemberAdapter.replaceData(memberList);
        }
    }
}
