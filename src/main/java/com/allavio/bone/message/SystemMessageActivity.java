/*
 * Shows the paged system message list for the chat_id taken from the launching Intent. initViews
 * sets up the list with a blank footer and a scroll listener that requests the next page. It then
 * calls initData, which requests the first page, and initEvent, which wires refresh and taps. The
 * presenter delivers each page through getSystemMessageList and signals the end of every request
 * through getSystemMessageListComplete.
 */
package com.allavio.bone.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.bone.chat.R;
import com.allavio.bone.message.adapter.SystemMessageAdapter;
import com.allavio.bone.message.bean.system.SystemItemBean;
import com.allavio.bone.message.mvp.contract.IMessageSystemContract;
import com.allavio.bone.message.mvp.present.MessageSystemPresent;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class SystemMessageActivity extends BaseMallActivity implements IMessageSystemContract.MessageView {
    private final MessageSystemPresent mMessageSystemPresent = new MessageSystemPresent();
    private SystemMessageAdapter mAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_system_message_layout;
    }

    @Override
    public IMvpPresenter<IMessageSystemContract.MessageView> createPresenter() {
        return mMessageSystemPresent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRefreshLayout = findViewById(R.id.chat_message_system_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.chat_color_theme);

        final EpetRecyclerView epetRecyclerView = findViewById(R.id.chat_message_system_recycler);
        epetRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Scroll loading passes false, while the first load and pull-to-refresh both pass true, so
        // the flag separates a next-page load from a full reload.
        epetRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(() -> mMessageSystemPresent.httpMessageSystemData(false)));

        mAdapter = new SystemMessageAdapter(this);
        // The footer is added before the adapter is attached and only adds blank space below the
        // last row.
        mAdapter.addFooterView(footerView());
        epetRecyclerView.setAdapter(mAdapter);
        initData();
        initEvent();
    }

    private void initData() {
        final Intent intent = getIntent();
        final String chatId = intent.getStringExtra("chat_id");
        mMessageSystemPresent.addParam("chat_id", chatId);
        mMessageSystemPresent.httpMessageSystemData(true);
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(() -> mMessageSystemPresent.httpMessageSystemData(true));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows may be other BaseBean types; only a SystemItemBean with a non-null target opens
            // anything on tap.
            final BaseBean baseBean = mAdapter.getData().get(position);
            if (baseBean instanceof SystemItemBean) {
                final EpetTargetBean targetBean = ((SystemItemBean) baseBean).getTarget();
                if (targetBean != null) {
                    targetBean.go(this);
                }
            }
        });
    }

    @Override
    public void getSystemMessageList(PaginationBean pagination, List<BaseBean> dataList) {
        // Rows are updated before the status check: the first page replaces them, later pages
        // append, and the loading state then ends.
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        if (pagination.isFirstPage()) {
            mAdapter.replaceData(dataList);
        } else {
            mAdapter.addData(dataList);
        }
        mLoadMoreEvent.loadDataComplete();
        // The empty status appears only for an empty first page. Any other result sets the default
        // status, so a non-empty refresh clears an earlier empty status.
        if (dataList.isEmpty() && pagination.isFirstPage()) {
            //列表为空&第一页  显示空
            setPageStatus(IPageStatusView.PAGE_STATUS_NO_MESSAGE, "暂无系统消息");
        } else {
            setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void getSystemMessageListComplete() {
        // Runs after each request, so the refresh spinner stops and load-more can fire again even
        // when no page arrived.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }


    @Override
    public void delSystemMessageResult(String notifyId, boolean status) {

    }

    private View footerView() {
        final View view = new View(getContext());
        // Full width and 40 dp tall converted to pixels for the screen; a bare View draws nothing,
        // so it only adds space.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 40)));
        return view;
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
