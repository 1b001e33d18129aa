/*
 * Binds a mixed message card: it casts the bean to MessageMixBean, then fills a title, rich
 * content, a horizontal row of buttons and a vertical target list. The button row shows only when
 * there is at least one button. The target list and its divider line hide together when the list
 * is empty. Both adapters and layout managers are created anew on each bind.
 */
package com.allavio.bone.base.operation.child;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.ChatButtonAdapter;
import com.allavio.bone.chat.adapter.TargetListAdapter;
import com.allavio.bone.chat.mvp.bean.MessageMixBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

import java.util.ArrayList;

public class TemplateMixOperation extends BaseAdapterItemOperation {
    /**
     * Captured once when the operation is built, then used for every layout manager and button
     * adapter it creates.
     */
    private Activity activity = AppManager.newInstance().currentActivity();
    @Override
    public void apply(BaseViewHolder helper, ChatBean bean) {
        super.apply(helper, bean);
        final MessageMixBean item = (MessageMixBean) bean;
        EpetTextView mTitleTextView = helper.getView(R.id.title);
        MixTextView mContentTextView = helper.getView(R.id.content);
        EpetRecyclerView mBtnListView = helper.getView(R.id.buttons);
        EpetRecyclerView mTargetView = helper.getView(R.id.target_list);
        mTargetView.setLayoutManager(new LinearLayoutManager(activity));
        mBtnListView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

        ChatButtonAdapter btnAdapter = new ChatButtonAdapter(activity);
        mBtnListView.setAdapter(btnAdapter);
        ArrayList<ButtonBean> btnList = item.getButtons();
        // A null or empty button list sets the row to GONE rather than leaving it visible. For
        // example, an item with two buttons shows them left to right, and one with no buttons
        // collapses the row.
        if(btnList != null && !btnList.isEmpty()){
            mBtnListView.setVisibility(View.VISIBLE);
            btnAdapter.replaceData(btnList);
        }else{
            mBtnListView.setVisibility(View.GONE);
        }
        TargetListAdapter targetAdapter = new TargetListAdapter();
        mTargetView.setAdapter(targetAdapter);
        targetAdapter.replaceData(item.getTargetList());
        View mLineView = helper.getView(R.id.line);
        mTitleTextView.setTextGone(item.getTitle());
        mContentTextView.setText(item.getContent());
        // getTargetList is used here and above without a null check, so a mix item must carry a
        // list, even an empty one. One flag drives both the list and the separator, so they appear
        // or vanish together.
        boolean emptyTarget = item.getTargetList().isEmpty();
        mTargetView.setVisibility(emptyTarget ? View.GONE : View.VISIBLE);
        mLineView.setVisibility(emptyTarget ? View.GONE : View.VISIBLE);

    }

}
