/*
 * Shows one user's galleries in a two-column grid with pull-to-refresh, fetching them through
 * GalleryListPresenter and rendering the result in GalleryListAdapter. The uid comes from the
 * arguments or, if empty, from the logged-in account. Loading starts in onActivityCreated when the
 * load argument is true, or later when the page is selected in a pager. A GalleryBroadcastReceiver
 * is registered once and unregistered in onDestroy, and it reloads the list when media are added
 * or a gallery changes. Tapping the create entry asks the presenter for create-gallery data, and
 * showCreateGalleryDialog posts the dialog's result back through the same presenter.
 */
package com.sytera.gallery.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytera.gallery.R;
import com.sytera.gallery.adapter.GalleryListAdapter;
import com.sytera.gallery.bean.gallery.GalleryCreateInitModel;
import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.sytera.gallery.common.GalleryBroadcastReceiver;
import com.sytera.gallery.mvp.contract.IGalleryListContract;
import com.sytera.gallery.mvp.presenter.GalleryListPresenter;
import com.sytera.gallery.view.CreateGalleryDialog;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.List;

public class GalleryListFragment extends BaseMallFragment implements IGalleryListContract,
        GalleryBroadcastReceiver.OnGalleryChangedListener,
        GalleryBroadcastReceiver.OnGalleryUploadListener {
    private CommonPageStatusView mStatusView;
    private SwipeRefreshLayout mRefreshLayout;
    private EpetRecyclerView mRecyclerView;
    private GalleryListAdapter mGalleryListAdapter;
    /**
     * Created with the fragment and returned from createPresenter, so the requests made here all
     * go through this one instance.
     */
    private GalleryListPresenter listPresenter = new GalleryListPresenter();
    private String uid;
    private GalleryBroadcastReceiver mGalleryBroadcastReceiver;
    /**
     * Set once onActivityCreated has started the first load, so a later pass through that callback
     * does not fetch again.
     */
    private boolean mIsLoadData = false;
    private boolean mLoadMode;

    /**
     * Both values travel in the arguments bundle, so they survive fragment recreation.
     */
    public static GalleryListFragment newInstance(String uid, boolean load) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putBoolean("load", load);
        GalleryListFragment fragment = new GalleryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.photo_gallery_list_fragment_layout;
    }

    @Override
    public IMvpPresenter<IGalleryListContract> createPresenter() {
        return listPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsLoadData = false;
        if (getArguments() != null) {
            uid = getArguments().getString("uid");
            // Defaults to true only when the bundle lacks the key; with no arguments at all
            // mLoadMode stays false and loading waits for onViewPagerSelected.
            mLoadMode = getArguments().getBoolean("load", true);
        }
        if (TextUtils.isEmpty(uid)) {
            uid = AccountServiceImpl.getInstance().getUid();
        }
        // Fails fast in onCreate when neither the arguments nor the account supply a uid, since
        // each list request is made with it.
        if (TextUtils.isEmpty(uid)) {
            throw new NullPointerException("查看相册列表必须有用户ID！");
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mStatusView = rootView.findViewById(R.id.photo_gallery_list_status);
        // PAGE_STATUS_DEFAULT is the same state used below for a non-empty list.
        mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRefreshLayout = rootView.findViewById(R.id.photo_gallery_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.photo_theme);
        // A pull requests the list again; httpRequestComplete stops the spinner.
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mRecyclerView = rootView.findViewById(R.id.photo_gallery_list_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mGalleryBroadcastReceiver == null) {
            mGalleryBroadcastReceiver = new GalleryBroadcastReceiver();
            mGalleryBroadcastReceiver.setOnGalleryChangedListener(this);
            mGalleryBroadcastReceiver.setOnGalleryUploadListener(this);
            GalleryBroadcastReceiver.registerReceiver(getContext(), mGalleryBroadcastReceiver);
        }
        // If the view is rebuilt while the fragment keeps its adapter, the existing data is
        // reattached to the new RecyclerView.
        if (mGalleryListAdapter != null) {
            mRecyclerView.setAdapter(mGalleryListAdapter);
        }
        if (mLoadMode && !mIsLoadData) {
            mIsLoadData = true;
            listPresenter.httpRequestGalleryList(uid, null, null);
        }
    }

    @Override
    public void onViewPagerSelected(int index) {
        super.onViewPagerSelected(index);
        // Loads here only if onActivityCreated did not start a load.
        if (!mIsLoadData && !TextUtils.isEmpty(uid)) {
            listPresenter.httpRequestGalleryList(uid, null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GalleryBroadcastReceiver.unRegisterReceiver(getContext(), mGalleryBroadcastReceiver);
    }

    public void onRefresh() {
        listPresenter.httpRequestGalleryList(uid, null, null);
    }

    @Override
    public void httpRequestComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledGalleryList(List<PhotoGalleryBean> beans, String msg, PaginationBean paging) {
        // The adapter is created on the first result and reused afterwards, with setBeans
        // replacing its data; beans must not be null because isEmpty is called on it.
        if (mGalleryListAdapter == null) {
            mGalleryListAdapter = new GalleryListAdapter(getContext(), beans);
            mGalleryListAdapter.setOnGalleryItemClickListener(this::clickGalleryItem);
            mRecyclerView.setAdapter(mGalleryListAdapter);
        } else {
            mGalleryListAdapter.setBeans(beans);
            mGalleryListAdapter.setOnGalleryItemClickListener(this::clickGalleryItem);
            mRecyclerView.setAdapter(mGalleryListAdapter);
        }
        if (beans.isEmpty()) {
            // An empty list shows PAGE_STATUS_NO_PICTURE with the server's message instead of a blank grid.
            mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_PICTURE, msg);
        } else {
            mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    public void clickGalleryItem(int clickId, View view, PhotoGalleryBean galleryBean) {
        // The create entry starts the create-gallery request with an empty argument; any other
        // item opens its own target, and an item without a target does nothing.
        if (galleryBean.isCreate()) {
            listPresenter.httpRequestCreateGalleryInit("");
        } else {
            if (galleryBean.getTarget() != null)
                galleryBean.getTarget().go(getContext());
        }
    }

    @Override
    public void addMediaToGalleryBroadcast(String galleryId, String referenceUrl) {
        //添加图片到相册 通知
        onRefresh();
    }

    @Override
    public void httpAddPhoto2GallerySucceed() {

    }

    @Override
    public void httpAddVideo2GallerySucceed() {

    }

    @Override
    public void notifyGalleryBroadcast(int status, String newGalleryId, String newGalleryTitle) {
        // Any gallery change, whatever its status or ids, reloads the whole list.
        onRefresh();
    }

    @Override
    public void showCreateGalleryDialog(GalleryCreateInitModel initModel) {
        CreateGalleryDialog dialog = new CreateGalleryDialog(getContext());
        dialog.setTitle("新建相册");
        dialog.bindBean(initModel);
        // Only the create model from the dialog is used; the action value is ignored.
        dialog.setOnGalleryCreateListener((action, createModel) -> listPresenter.httpPostCreateGallery(createModel));
        dialog.show();
    }

    @Override
    public void notifyGallerySucceed(int type, String id, String title) {

    }
}
