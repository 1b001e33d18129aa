/*
 * Shows a paged, pull-to-refresh list of interaction messages and lets the user delete one message
 * or all of them. The presenter gets the launching intent in onBeforeCreate and makes the
 * requests. It then calls back into this view: handledListData installs or updates the adapter and
 * picks the empty or default page state, and onHttpRequestComplete re-enables preloading and stops
 * the spinner. The first page is requested on the first onResume, and later pages come through
 * loadMoreData while more data is flagged. A socket message of the matching type triggers a
 * refresh only when the list is near its top.
 */
package com.allavio.bone.interaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.R;
import com.allavio.bone.interaction.adapter.InteractionAdapter;
import com.allavio.bone.interaction.bean.InteractionBean;
import com.allavio.bone.interaction.mvp.IInteractionView;
import com.allavio.bone.interaction.mvp.InteractionPresenter;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * 新的互动消息列表
 */
public class InteractionActivity extends BaseMallActivity
        implements IInteractionView, LoadMoreEvent.OnPreLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 数据加载的 Presenter
     */
    private InteractionPresenter presenter = new InteractionPresenter();
    /**
     * 列表
     */
    private EpetRecyclerView mRecyclerView;
    /**
     * 下拉刷新的控件
     */
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * 列表对应的适配器
     */
    private InteractionAdapter mInteractionAdapter;
    /**
     * 加载更多的监听
     */
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * onResume的次数
     */
    private int resumeCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_interaction_layout;
    }


    /**
     * This returns the same instance the field holds, so the intent set in onBeforeCreate and
     * every call made from this class reach the presenter handed to the MVP base.
     */
    @Override
    public IMvpPresenter<IInteractionView> createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // 初始化Presenter的Intent对象
        presenter.setIntent(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // 设置页面右侧图标，为了删除列表所有内容
        if(getHeadHelper() != null){
            // Without a head helper, no clear-all button is added to the page.
            getHeadHelper().setHeadRightButton(R.drawable.resource_3x_icon_delete_black);
            super.addOnRightButtonListener();
        }

        // 列表相关的内容设置
        mRefreshLayout = findViewById(R.id.chat_interaction_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.chat_color_theme);
        // Pull-to-refresh calls onRefresh on this activity, which reloads from the first page.
        mRefreshLayout.setOnRefreshListener(this);

        // 列表相关内容
        mRecyclerView = findViewById(R.id.chat_rv_interaction);
        // 垂直列表管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // 列表加载事件
        mLoadMoreEvent = new LoadMoreEvent(this);
        // The LoadMoreEvent is kept in a field so that loadMoreData and the request callbacks can
        // read and reset its has-more and can-preload flags.
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
    }

    /**
     * 页面右侧按钮点击事件
     */
    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        // The clear-all confirmation is offered only when the presenter holds at least one item.
        // Confirming it starts the delete-all request.
        if(presenter.size() > 0){
            EpetDialog.showConfirmDialogIcon(getContext(),
                    "确定要清空消息列表吗？",
                    (builder, view1) -> {
                        presenter.httpDeleteAllInteraction();
                        return true;
                    });

        }
    }

    /**
     * 接收到对应的Socket消息，判断是否需要刷新列表
     * @param jsonData 当前接收到的消息
     */
    @Override
    public void onMessageReceive(@NonNull String jsonData) {
        super.onMessageReceive(jsonData);
        // 判断是否刷新
        JSONObject jsonObject = JSON.parseObject(jsonData);
        // Only messages whose action is new_interaction_remind go on; every other socket message
        // is ignored.
        if (!"new_interaction_remind".equals(jsonObject.getString("action"))){
            // 不是新的互动消息，则不处理
            return;
        }
        // 判断是否需要刷新列表
        JSONObject dataJson = jsonObject.getJSONObject("data");
        // A message with no data object, or with data lacking interaction_list, ends here.
        if(null == dataJson || !dataJson.containsKey("interaction_list")){
            // 如果当前没有数据
            return;
        }
        // 获取当前的新的交互的Key
        final String tagKey = dataJson.getJSONObject("interaction_list").getString("type");
        // Only a type equal to the presenter's target action refreshes the list, so a page showing
        // one interaction type ignores messages for other types.
        if(presenter.getTargetAction().equals(tagKey)){
            // 刷新列表
            httpRefreshBySocketMessage();
        }

    }

    /**
     * 根据接收的Socket消息做一次刷新处理
     */
    private void httpRefreshBySocketMessage(){
        final RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if(layoutManager instanceof LinearLayoutManager){
            final int firstPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // A refresh runs only when the first visible row is 0, 1 or 2, so a list scrolled
            // further down is left alone. For example, position 2 refreshes, position 3 does not,
            // and -1 (no visible row) does not.
            if(firstPosition >= 0 && firstPosition < 3){
                onRefresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeCount goes from 0 to 1 once, so only the first resume loads data. Later resumes
        // rely on pull-to-refresh, load-more or socket messages.
        if(resumeCount == 0){
            resumeCount ++;
            // 执行初始化数据的加载
            presenter.httpRequestData(true);
        }
    }

    /**
     * 是否允许启用默认的页面
     */
    @Override
    public boolean isEnableDefaultView() {
        return true;
    }

    /**
     * 是否需要注册广播
     */
    @Override
    public boolean isNeedRegisterMessageBroadcast() {
        return true;
    }

    @Override
    public void onRefresh() {
        // true asks for the first page; pull-to-refresh and socket-triggered refreshes both use
        // this path.
        presenter.httpRequestData(true);
    }

    /**
     * 是否需要加载更多的数据
     */
    @Override
    public void loadMoreData() {
        // The scroll listener calls this, and the next page (false) is requested only while the
        // last response reported another page.
        if(mLoadMoreEvent.isHasMoreData()){
            presenter.httpRequestData(false);
        }
    }

    /**
     * 处理刷新完成的事件
     */
    @Override
    public void onHttpRequestComplete() {
        // 修改可以预加载状态
        mLoadMoreEvent.setCanPreLoadMore(true);
        // 最终隐藏刷新标记
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * 处理原始页面标题的设置
     *
     * @param title 当前的页面标题
     */
    @Override
    public void handledPageTitle(String title) {
        super.setTitle(title);
    }

    /**
     * 刷新当前消息列表的显示
     *
     * @param interactionBeans 当前的消息列表
     */
    @Override
    public void notifyDataSetChanged(List<InteractionBean> interactionBeans) {
        // Until handledListData has created the adapter, this call does nothing.
        if(mInteractionAdapter != null){
            mInteractionAdapter.setData(interactionBeans);
            mInteractionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理数据列表
     *
     * @param paginationBean 分页信息
     * @param data           当前的数据列表
     */
    @Override
    public void handledListData(PaginationBean paginationBean, List<InteractionBean> data) {
        mLoadMoreEvent.setCanPreLoadMore(true);
        // Each response re-enables preloading, and its hasNext decides whether loadMoreData will
        // ask for another page.
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // The first response creates and attaches the adapter. Later responses replace the
        // adapter's list outright and redraw every row.
        if(mInteractionAdapter == null){
            mInteractionAdapter = new InteractionAdapter(getContext(), data);
            mInteractionAdapter.bindActivity(this);
            mRecyclerView.setAdapter(mInteractionAdapter);
        }else{
            mInteractionAdapter.bindActivity(this);
            mInteractionAdapter.setData(data);
            mInteractionAdapter.notifyDataSetChanged();
        }
        // Null or empty data switches to PAGE_STATUS_NO_MESSAGE with the empty message. Any other result
        // restores PAGE_STATUS_DEFAULT.
        if(data == null || data.isEmpty()){
            // 空页面状态
            super.setPageStatus(IPageStatusView.PAGE_STATUS_NO_MESSAGE, "暂无互动消息");
        }else{
            // 正常页面状态
            super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void deleteItemByPosition(int position, InteractionBean interactionBean) {
        // Called from the adapter's long press. An item without an id gets no menu; otherwise a
        // one-entry menu opens, and choosing index 0 sends the delete request for that id.
        if(interactionBean != null){
            if(!TextUtils.isEmpty(interactionBean.getId())){
                // 执行ID的删除
                final String[] items = new String[]{"删除"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(items, (dialog, which) -> {
                    dialog.dismiss();
                    switch (which){
                        case 0:
                            presenter.httpDeleteInteraction(interactionBean.getId());
                            break;
                    }
                });
                builder.setCancelable(true);
                builder.show();
            }
        }
    }
}
