/*
 * Shows a paged list of followed users with pull-to-refresh, scroll preloading and an invite
 * button. initViews wires the views and the adapter, and initData fetches the first page through
 * httpRequestFollowData. A pull repeats that call, and loadMoreData fetches further pages only
 * while hasNext was true. The presenter calls back into the handled* methods: data replaces or
 * extends the rows, an empty reply sets the page status, and a follow reply updates one row and
 * may notify the main view. The presenter instance is created with the field and is the same one
 * createPresenter returns.
 */
package com.allavio.bone.follow.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.adapter.FollowFollowListAdapter;
import com.allavio.bone.follow.ui.bean.FollowItemBean;
import com.allavio.bone.follow.ui.mvp.FollowFollowModel;
import com.allavio.bone.follow.ui.mvp.FollowFollowPresenter;
import com.allavio.bone.follow.ui.mvp.IFollowFollowView;
import com.allavio.bone.follow.ui.mvp.main.IFollowMainView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class FollowFollowFragmentImpl extends BaseMallFragment implements IFollowFollowView, LoadMoreEvent.OnPreLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The two flags travel in the arguments Bundle, while the main view is passed only to the
     * constructor. A copy made through the no-argument constructor keeps iFollowMainView null.
     */
    public static BaseMallFragment newInstance(boolean isShowInActivity,
                                               boolean isHideHead,
                                               IFollowMainView iFollowMainView) {
        FollowFollowFragmentImpl customerServiceFragment = new FollowFollowFragmentImpl(iFollowMainView);
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", isShowInActivity);
        bundle.putBoolean("immerse", isHideHead);
        customerServiceFragment.setArguments(bundle);
        return customerServiceFragment;
    }

    private FrameLayout mInviteButtonView;
    private EpetTextView inviteTextView;
    //下拉刷新控制器
    private SwipeRefreshLayout mRefreshLayout;
    //分页预加载监听器
    private LoadMoreEvent mLoadMoreEvent;
    //页面状态视图
    private CommonPageStatusView pageStatusView;
    private FollowFollowListAdapter followFollowListAdapter;

    /**
     * Stays null unless the one-argument constructor set it; handledFollowResult is the only
     * reader.
     */
    private IFollowMainView iFollowMainView = null;

    public FollowFollowFragmentImpl() {
    }

    public FollowFollowFragmentImpl(IFollowMainView view) {
        iFollowMainView = view;
    }

    private FollowFollowPresenter presenter = new FollowFollowPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.follow_follow_fragment_main;
    }

    @Override
    public IMvpPresenter<IFollowFollowView> createPresenter() {
        return presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initData(View root, Bundle savedInstanceState) {
        super.initData(root, savedInstanceState);
        presenter.httpRequestFollowData("", true);
    }

    /**
     * The fields assigned here are used by initEvent and by all the presenter callbacks, so those
     * depend on this method having run.
     */
    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        mRefreshLayout = root.findViewById(R.id.recyclerView_refresh);
        //ProgressBar的颜色
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);

        //页面状态初始化
        pageStatusView = root.findViewById(R.id.follow_fans_page_status);
        // PAGE_STATUS_DEFAULT is also what every successful load sets.
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        inviteTextView = root.findViewById(R.id.inviteTextView);

        mInviteButtonView = root.findViewById(R.id.inviteButtonView);
        //列表加载
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Keeping the listener in a field lets handledDataResult and loadMoreData control
        // preloading and the has-more flag.
        recyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        recyclerView.setAdapter(followFollowListAdapter = new FollowFollowListAdapter(getContext()));
        // A blank spacer footer is added below the rows.
        followFollowListAdapter.addFooterView(footerView());
        initEvent();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(this);
        mInviteButtonView.setOnClickListener(view -> {
            //邀请好友弹窗
            EpetDialog.showAddFriendDialog(getContext(), null);
        });
        // Child clicks branch on the view id: the chat view opens the chat target, the row layout
        // opens the item target, and the follow button toggles following. A followed value other
        // than "0", null included, is treated as followed and asks for confirmation before the
        // request. A value of "0" sends the request immediately. The loading shown here is closed
        // in handledFollowResult.
        followFollowListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            FollowItemBean model = followFollowListAdapter.getItem(position);
            if (R.id.follow_list_item_chatView == id) {//聊一聊
                model.getChatTarget().go(getContext());
            } else if (R.id.follow_list_item_layout == id) {
                model.getTarget().go(getContext());
            } else if (R.id.follow_list_item_followButton_ed == id) {//关注
                if (!"0".equals(model.getFollowed())) {
                    EpetDialog.showConfirmDialogIcon(getContext(), "是否取消关注？", "", null, (dialog, buttonView) -> {
                        showLoading();
                        presenter.followUser(position, model);
                        return true;
                    });
                } else {
                    showLoading();
                    presenter.followUser(position, model);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Same call as initData, so a pull reloads the list the way the first load did.
        // loadMoreData passes false instead.
        presenter.httpRequestFollowData("", true);
    }

    /**
     * Null or empty text falls back to the fixed label. Otherwise the text is put into the
     * template, and both the full string and the inserted part go to setTextAssStyle. For example,
     * "Ann" yields a sentence with "Ann" between the fixed words.
     */
    public void updateInviteButton(String text) {
        if (TextUtils.isEmpty(text)) {
            inviteTextView.setText("邀请朋友们");
        } else {
            String allText = String.format("邀请 %s 的朋友们", text);
            inviteTextView.setTextAssStyle(allText, text, 1);
        }
    }


    @Override
    public void handledLoadDataComplete() {
        // Only stops the refresh spinner; the rows and the page status are not changed.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledDataResult(List<FollowItemBean> follows, PaginationBean pagination) {
        mRefreshLayout.setRefreshing(false);
        // On a first page the rows are replaced, so a refresh drops the old list; later pages are
        // appended.
        if (pagination.isFirstPage()) {
            followFollowListAdapter.setNewData(follows);
        } else {
            followFollowListAdapter.addData(follows);
        }
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        // Preloading is re-enabled and hasNext stored, so loadMoreData requests the next page only
        // while another one exists.
        mLoadMoreEvent.setCanPreLoadMore(true);
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
    }

    @Override
    public void handledEmptyStatus(FollowFollowModel m, PaginationBean pagination) {
        mRefreshLayout.setRefreshing(false);
        // Only an empty first page shows PAGE_STATUS_NO_FOLLOW with the message; an empty later page goes back
        // to PAGE_STATUS_DEFAULT.
        if (pagination.isFirstPage()) {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FOLLOW, "暂无关注数据");
        } else {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void handledFollowResult(int position, String followed) {
        // Matches the showLoading call made in the follow-button click handler.
        dismissLoading();
        // position was captured at click time, so the row updated is the one at that index when
        // the reply comes back.
        followFollowListAdapter.getItem(position).setFollowed(followed);
        followFollowListAdapter.notifyItemChanged(position);
        // Sends index 0 and the new state only when the main view is a FollowMainFragmentImpl.
        // Null views and views of any other type are skipped.
        if (iFollowMainView instanceof FollowMainFragmentImpl) {
            ((FollowMainFragmentImpl) iFollowMainView).uploadMenu(0, followed);
        }
    }

    @Override
    public void loadMoreData() {
        // Preloading is turned back on before the check, so with no further pages it stays enabled
        // and no request is made.
        mLoadMoreEvent.setCanPreLoadMore(true);
        if (mLoadMoreEvent.isHasMoreData()) {
            presenter.httpRequestFollowData("", false);
        }
    }

    /**
     * Creates a new spacer view on each call; initViews adds it once as the list footer.
     */
    private View footerView() {
        View view = new View(getContext());
        // The blank footer is 100dp tall, converted through dip2px.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 100f)));
        return view;
    }

}
