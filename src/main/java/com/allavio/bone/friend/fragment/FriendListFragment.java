/*
 * Shows one paged list of friends in a swipe-refresh list, leaving all loading to
 * FriendListPresenter and drawing whatever the presenter hands back through the IView callbacks.
 * The presenter is created with the fragment and is fed the "param" argument in onCreate, and that
 * param must be parsed before initViews reads the background color from it. First-page loads go
 * through httpRequestData, which isLoadData guards, while scrolling asks for later pages through
 * LoadMoreEvent.
 */
package com.allavio.bone.friend.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.bone.chat.R;
import com.allavio.bone.friend.FriendActivity;
import com.allavio.bone.friend.adapter.FriendListAdapter;
import com.allavio.bone.friend.bean.FriendBean;
import com.allavio.bone.friend.mvp.contract.IFriendListContract;
import com.allavio.bone.friend.mvp.presenter.FriendListPresenter;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.circle.bean.response.FollowedResponse;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class FriendListFragment extends BaseMallFragment implements IFriendListContract.IView, SwipeRefreshLayout.OnRefreshListener, LoadMoreEvent.OnPreLoadMoreListener {
    private CommonPageStatusView mStatusView;
    private SwipeRefreshLayout  mRefreshLayout;
    private EpetRecyclerView    mRecyclerView;
    private FriendListAdapter mFriendListAdapter;
    private LoadMoreEvent mLoadMoreEvent;
    private FriendListPresenter mPresenter = new FriendListPresenter();

    /**
     * Set when a first-page load starts and cleared only by onCreate, onRefresh and
     * onRefreshWithShow2User, so selecting the page again does not reload the list.
     */
    private boolean isLoadData = false;

    @Override
    public int getLayoutId() {
        return R.layout.chat_friend_fragment_list_layout;
    }

    /**
     * Wraps the raw param string in the arguments Bundle, where onCreate reads it back under the
     * same key.
     */
    public static FriendListFragment newInstance(String param){
        Bundle bundle = new Bundle();
        bundle.putString("param", param);
        FriendListFragment fragment = new FriendListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IMvpPresenter<IFriendListContract.IView> createPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLoadData = false;
        if(null != getArguments()){
            mPresenter.parseParam(getArguments().getString("param"));
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // Relies on onCreate having already parsed the argument; without an argument the
        // presenter's default param supplies the color.
        rootView.findViewById(R.id.chat_friend_fragment_root).setBackgroundColor(mPresenter.getParam().getBackgroundColor());

        mStatusView = rootView.findViewById(R.id.chat_friend_fragment_list_status);
        mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRefreshLayout = rootView.findViewById(R.id.chat_friend_fragment_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.chat_color_theme);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView = rootView.findViewById(R.id.chat_friend_fragment_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The LoadMoreEvent reference is kept because later callbacks set its has-more and preload
        // flags from each response's pagination.
        mRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        // The adapter is given the presenter's own list, so rows the presenter appends are the
        // rows the adapter draws once it is notified.
        mFriendListAdapter = new FriendListAdapter(mPresenter.getListBeans());
        mFriendListAdapter.setOnFollowClickListener(mPresenter);
        mRecyclerView.setAdapter(mFriendListAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages not marked direct wait for onViewPagerSelected before their first load.
        if(mPresenter.getParam().isDirect()){
            httpRequestData();
        }
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        httpRequestData();
    }

    /**
     * Clears the guard so the next load is allowed; if the page is not visible, the load waits for
     * the next onViewPagerSelected.
     */
    public void onRefreshWithShow2User() {
        isLoadData = false;
        if(mIsShowToUser){
            httpRequestData();
        }
    }

    @Override
    public void onRefresh() {
        isLoadData = false;
        httpRequestData();
    }

    /**
     * Always asks for page 1, and does nothing while isLoadData is still set.
     */
    public void httpRequestData() {
        if(isLoadData){
            return;
        }
        isLoadData = true;
        mPresenter.httpRequestData(true);
    }

    @Override
    public void loadMoreData() {
        // Asks for the current page plus one, and only while the last response said another page
        // exists.
        if(mPresenter != null && mLoadMoreEvent.isHasMoreData()){
            mPresenter.httpRequestData(false);
        }
    }

    @Override
    public void handledEmptyStatus(String message, PaginationBean paginationBean) {
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        mLoadMoreEvent.setCanPreLoadMore(true);

        // The presenter calls this only when the whole list is empty; for a later page only the
        // load-more flags change.
        if(paginationBean.isFirstPage()){
            mFriendListAdapter.notifyDataSetChanged();
            mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT, "暂无数据");
        }
    }

    @Override
    public void handledFriendList(List<FriendBean> friendBeans, PaginationBean paginationBean) {
        mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        mLoadMoreEvent.setCanPreLoadMore(true);

        // Passes the same presenter list the adapter already holds, then redraws the whole list
        // rather than only the new rows.
        mFriendListAdapter.setBeans(friendBeans);
        mFriendListAdapter.setOnFollowClickListener(mPresenter);
        mFriendListAdapter.notifyDataSetChanged();
    }

    @Override
    public void httpRequestComplete() {
        // Called from the presenter's onComplete callbacks while the view is attached, so it stops
        // the refresh spinner and lets preloading fire again.
        mLoadMoreEvent.setCanPreLoadMore(true);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void notifyDataSetChanged(List<FriendBean> friendBeans, int position) {
        if(null != mFriendListAdapter) {
            mFriendListAdapter.setBeans(friendBeans);
            mFriendListAdapter.setOnFollowClickListener(mPresenter);
            mFriendListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handledFollowStatus(FollowedResponse followedResponse, int position) {
        // Only a FriendActivity host is told of the change; any other host gets no notice.
        if(getActivity() instanceof FriendActivity){
            ((FriendActivity)getActivity()).notifyWithChangedStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
