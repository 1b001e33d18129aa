/*
 * Shows a paged, pull-to-refresh list of followed users with an invite button, acting as the MVP
 * view for FollowFollowPresenter. initViews sets up the refresh layout, status view, list, adapter
 * and load-more scroll listener, and then initData asks the presenter for the first page. When
 * scrolling nears the end, loadMoreData requests the next page, but only while the last response
 * said more pages exist. Results come back through handledDataResult, handledEmptyStatus and
 * handledLoadDataComplete. A tap on an item's follow button goes to presenter.followUser, and
 * handledFollowResult applies the outcome to that one row.
 */
package com.allavio.bone.follow.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.base.resources.ZLTransition;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.adapter.FollowFollowListAdapter;
import com.allavio.bone.follow.ui.bean.FollowItemBean;
import com.allavio.bone.follow.ui.mvp.FollowFollowModel;
import com.allavio.bone.follow.ui.mvp.FollowFollowPresenter;
import com.allavio.bone.follow.ui.mvp.IFollowFollowView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class FollowFriendFragmentImpl extends BaseMallFragment implements IFollowFollowView, LoadMoreEvent.OnPreLoadMoreListener {

    /**
     * Packs the two flags into the argument bundle under the keys "activity" and "immerse"; this
     * class never reads them itself.
     */
    public static BaseMallFragment newInstance(boolean showActivity, boolean showImmerseBar) {
        BaseMallFragment fragment = new FollowFriendFragmentImpl();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", showActivity);
        bundle.putBoolean("immerse", showImmerseBar);
        fragment.setArguments(bundle);
        return fragment;
    }


    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Built together with the fragment and returned by createPresenter, so the listeners in
     * initEvent and the base class share this one instance.
     */
    private final FollowFollowPresenter presenter = new FollowFollowPresenter();
    private SwipeRefreshLayout mRefreshLayout;
    private CommonPageStatusView pageStatusView;
    private FollowFollowListAdapter followFollowListAdapter;
    private EpetTextView inviteTextView;
    private FrameLayout mInviteButtonView;

    @Override
    public int getLayoutId() {
        return R.layout.follow_follow_fragment_main;
    }

    @Override
    public IMvpPresenter<IFollowFollowView> createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mRefreshLayout = rootView.findViewById(R.id.recyclerView_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        pageStatusView = rootView.findViewById(R.id.follow_fans_page_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        inviteTextView = rootView.findViewById(R.id.inviteTextView);

        mInviteButtonView = rootView.findViewById(R.id.inviteButtonView);

        RecyclerView mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment itself is the pre-load listener, so LoadMoreEvent calls loadMoreData near
        // the list end. The field keeps the event so that result callbacks can set hasMoreData and
        // end the loading state.
        mRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        followFollowListAdapter = new FollowFollowListAdapter(getContext());
        mRecyclerView.setAdapter(followFollowListAdapter);
        // Must run after the refresh layout, invite button and adapter are assigned, because it
        // registers listeners on all three.
        initEvent();
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        // An empty first argument with true loads from the first page; the pull-to-refresh
        // listener makes the same call.
        presenter.httpRequestFriendData("", true);
    }
    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(() -> presenter.httpRequestFriendData("", true));
        mInviteButtonView.setOnClickListener(v -> EpetRouter.goTargetInvite(getContext()));
        // Only the chat view, the item layout and the followed button react; taps on other child
        // views do nothing.
        followFollowListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final int id = view.getId();
            FollowItemBean followItemBean = followFollowListAdapter.getItem(position);
            if (id == R.id.follow_list_item_chatView) {
                // 私信
                followItemBean.getChatTarget().go(getContext());
            } else if (id == R.id.follow_list_item_layout){
                followItemBean.getTarget().go(getContext());
            } else if (id == R.id.follow_list_item_followButton_ed) {
                // 再次关注或取消关注
                if ("1".equals(followItemBean.getFollowed())
                        || "2".equals(followItemBean.getFollowed())) {
                    EpetDialog.showConfirmDialogIcon(getContext(), "是否取消关注？", "", null, (dialogBuilderInterface, dialogView) -> {
                        // followUser runs only from inside the confirm callback, using the
                        // position and bean captured at tap time.
                        presenter.followUser(position, followItemBean);
                        return true; });
                } else {
                    presenter.followUser(position, followItemBean);
                }
            }
        });
    }

    /**
     * Both views stay null until initViews runs, hence the checks. Given "Tom", the label becomes
     * "邀请 Tom 的朋友们" and the name is passed on for styling; an empty or null name shows the plain
     * "邀请朋友们".
     */
    public void updateInviteButton(String userName){
        if(mInviteButtonView != null){
            ZLTransition.getInstance().changeBoundsAndFade(mInviteButtonView);
        }
        if(inviteTextView != null){
            if (TextUtils.isEmpty(userName)) {
                inviteTextView.setText("邀请朋友们");
            } else {
                String text = String.format("邀请 %s 的朋友们", userName);
                inviteTextView.setTextAssStyle(text, userName, 1);
            }
        }
    }

    @Override
    public void handledLoadDataComplete() {
        // Stops both the pull spinner and the load-more loading state, so that another refresh or
        // page load can start.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void handledDataResult(List<FollowItemBean> beans, PaginationBean paginationBean) {
        // This flag is what loadMoreData checks before it asks for another page.
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // A first page replaces the list, as after a refresh; later pages are appended.
        if (paginationBean.isFirstPage()) {
            followFollowListAdapter.setNewData(beans);
        } else {
            followFollowListAdapter.addData(beans);
        }
        followFollowListAdapter.notifyDataSetChanged();
    }
    @Override
    public void handledEmptyStatus(FollowFollowModel followBean, PaginationBean paginationBean) {
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // An empty first page shows the "no follow" placeholder. An empty later page keeps the
        // rows already shown and the default status.
        if (paginationBean.isFirstPage()) {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FOLLOW, "暂无关注数据");
        } else {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void handledFollowResult(int position, String followed) {
        // Writes the new followed state into the bean and redraws only that row; position must
        // still be a valid index for the adapter.
        followFollowListAdapter.getItem(position).setFollowed(followed);
        followFollowListAdapter.notifyItemChanged(position);
    }

    @Override
    public void loadMoreData() {
        // With no next page, no request is sent; false asks the presenter for the following page
        // instead of page one.
        if (mLoadMoreEvent.isHasMoreData()) {
            presenter.httpRequestFriendData("", false);
        }
    }
}
