/*
 * Shows a paged list of interaction messages for the chat_id and target_action taken from the
 * launching Intent. initViews hands pull-to-refresh and scroll loading straight to the presenter,
 * then requests the first page. The presenter answers through getInteractionMessageList for each
 * page and through getInteractionMessageListComplete when a request ends. Taps open a message
 * target. The delete button sends a request, and the row disappears only after
 * delInteractionMessageResult reports back.
 */
package com.allavio.bone.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.adapter.InteractionMessageAdapter;
import com.allavio.bone.message.bean.intercation.IntercationBean;
import com.allavio.bone.message.mvp.contract.IMessageInteractionContract;
import com.allavio.bone.message.mvp.present.MessageInteractionPresent;
import com.allavio.bone.widget.SlideRecyclerView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class InteractionActivity extends BaseMallActivity implements IMessageInteractionContract.MessageView, OnItemChildClickListener {
    /**
     * Created with the activity, so createPresenter and all the listeners wired in initViews share
     * this single instance; it also acts as the refresh listener and the load-more callback.
     */
    private final MessageInteractionPresent mMessageInteractionPresent = new MessageInteractionPresent();
    private LoadMoreEvent mLoadMoreEvent;
    private InteractionMessageAdapter mInteractionMessageAdapter;

    private SwipeRefreshLayout mRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_interaction_message_layout;
    }

    @Override
    public IMvpPresenter<IMessageInteractionContract.MessageView> createPresenter() {
        return mMessageInteractionPresent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        final SlideRecyclerView slideRecyclerView = findViewById(R.id.chat_message_interaction_recycler);
        mRefreshLayout = findViewById(R.id.chat_message_interaction_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.chat_color_theme);
        mRefreshLayout.setOnRefreshListener(mMessageInteractionPresent);

        slideRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Kept in a field because both page callbacks use it to record whether more pages exist
        // and to end the loading state.
        slideRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(mMessageInteractionPresent));

        mInteractionMessageAdapter = new InteractionMessageAdapter(this);
        mInteractionMessageAdapter.setOnItemChildClickListener(this);
        slideRecyclerView.setAdapter(mInteractionMessageAdapter);

        final Intent intent = getIntent();
        final String chatId = intent.getStringExtra("chat_id");
        final String targetAction = intent.getStringExtra("target_action");
        mMessageInteractionPresent.addParam("chat_id", chatId);
        mMessageInteractionPresent.addParam("target_action", targetAction);
        // Both params are added before this call so that the first-page request, flagged by true,
        // carries them.
        mMessageInteractionPresent.httpMessageInteractionData(true);
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // A tap prefers the action target, adding the sender nickname under nickName first.
        // Without one it falls back to the default target, and with neither nothing happens.
        mInteractionMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            final IntercationBean itemBean = mInteractionMessageAdapter.getItem(position);
            final EpetTargetBean actionTarget = itemBean.getActionTarget();
            if (actionTarget == null) {
                //这里走一个默认的跳转规则
                final EpetTargetBean defaultTarget = itemBean.getTarget();
                if (defaultTarget == null) {
                    return;
                }
                defaultTarget.go(this);
                return;
            }
            actionTarget.addParamValue("nickName", itemBean.getSenderNickname());
            actionTarget.go(view.getContext());
        });

        mInteractionMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Delete button clicks go through onItemChildClick; any other child view opens the
            // item's default target if there is one.
            if (view.getId() == R.id.chat_interaction_delete_chat) {
                onItemChildClick(adapter, view, position);
                return;
            }
            final IntercationBean itemBean = mInteractionMessageAdapter.getItem(position);
            final EpetTargetBean targetBean = itemBean.getTarget();
            if (targetBean == null) {
                return;
            }
            targetBean.go(this);
        });
    }


    @Override
    public void getInteractionMessageList(String title, PaginationBean pagination, List<IntercationBean> dataList) {
        if(!TextUtils.isEmpty(title)){
            SensorsUtils.sharedInstance().setPageTitle(this, title);
            setTitle(title);
        }
        // Paging state is updated before the empty check, so an empty page still ends loading and
        // records whether more pages remain.
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        mLoadMoreEvent.loadDataComplete();
        // A null or empty list on the first page shows the no-message status; on later pages the
        // rows already shown are kept unchanged.
        if (dataList == null || dataList.isEmpty()) {
            if (pagination.isFirstPage()) {
                InteractionActivity.super.setPageStatus(IPageStatusView.PAGE_STATUS_NO_MESSAGE, "暂无互动消息");
            }
            return;
        }

        // The first page replaces all rows, as on refresh, and restores the default status; later
        // pages are appended.
        if (pagination.isFirstPage()) {
            InteractionActivity.super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
            mInteractionMessageAdapter.replaceData(dataList);
        } else {
            mInteractionMessageAdapter.addData(dataList);
        }
    }

    @Override
    public void getInteractionMessageListComplete() {
        // Runs at the end of each request whatever its outcome, so the load-more state and the
        // refresh spinner both reset.
        mLoadMoreEvent.loadDataComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final int viewId = view.getId();
        if (viewId == R.id.chat_interaction_delete_chat) {
            final List<IntercationBean> currentDataList = mInteractionMessageAdapter.getData();
            // The notify id is looked up by position in the adapter's data; the row stays until
            // the delete result comes back.
            deleteChat(currentDataList.get(position).getNotifyId());
        }
    }

    /**
     * 删除消息
     *
     * @param notifyId 消息编号
     */
    private void deleteChat(String notifyId) {
        mMessageInteractionPresent.delMessage(notifyId);
    }

    @Override
    public void delInteractionMessageResult(String notifyId, boolean status) {
        final List<IntercationBean> currentDataList = mInteractionMessageAdapter.getData();
        if (currentDataList == null || currentDataList.isEmpty()) {
            return;
        }
        // The position is counted by hand during the for-each loop. Returning right after remove
        // stops the loop from going on over the list it just changed.
        int index = 0;
        for (IntercationBean bean : currentDataList) {
            if (notifyId.equals(bean.getNotifyId())) {
                mInteractionMessageAdapter.remove(index);
                return;
            }
            index++;
        }
    }

    @Override
    public boolean isEnableDefaultView() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

}
