/*
 * Hosts a tabbed page whose first tab lists galleries in a two-column grid and whose other tabs
 * list media in a three-column grid, all fed by GalleryMainPresenter. switchTable tells the
 * presenter the tab, clears the adapter, and swaps the layout manager and padding before an
 * optional reload. The presenter's results arrive through handledGalleryList or handledMediaList.
 * Scrolling hands load-more to the presenter through LoadMoreEvent, and httpRequestComplete
 * reports back when a request ends. Login and logout callbacks rebind the uid or clear the grid,
 * and a GalleryBroadcastReceiver refreshes galleries on upload or change.
 */
package com.sytera.gallery.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sytera.gallery.R;
import com.sytera.gallery.adapter.GalleryDetailAdapter;
import com.sytera.gallery.adapter.GalleryListAdapter;
import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.sytera.gallery.bean.gallery.GalleryCreateInitModel;
import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.sytera.gallery.common.GalleryBroadcastReceiver;
import com.sytera.gallery.interfase.MediaItemClickImpl;
import com.sytera.gallery.mvp.contract.IGalleryMainContract;
import com.sytera.gallery.mvp.presenter.GalleryMainPresenter;
import com.sytera.gallery.view.CreateGalleryDialog;
import com.sytera.gallery.view.GalleryMainTabLayout;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class GalleryMainFragment extends BaseMallFragment implements IGalleryMainContract.IGalleryMainView,
        GalleryBroadcastReceiver.OnGalleryChangedListener,
        GalleryBroadcastReceiver.OnGalleryUploadListener {
    private CommonPageStatusView mStatusView;
    private EpetRecyclerView mRecyclerView;
    private GalleryMainPresenter mPresenter = new GalleryMainPresenter();
    private GalleryListAdapter mGalleryListAdapter;
    private GalleryDetailAdapter mDetailAdapter;
    /**
     * Rebuilt with each media page that reaches the adapter, wrapping the list passed with that
     * page.
     */
    private MediaItemClickImpl mMediaItemClick;
    private GalleryBroadcastReceiver mGalleryBroadcastReceiver;
    /**
     * Created in initViews, so httpRequestComplete must not run before the view exists.
     */
    private LoadMoreEvent mLoadMoreEvent;
    // 是否直接加载
    private boolean isImmediatelyLoad = false;


    public static GalleryMainFragment newInstance(String uid, boolean isImmediatelyLoad) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putBoolean("load", isImmediatelyLoad);
        GalleryMainFragment fragment = new GalleryMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.photo_gallery_main_fragment_layout;
    }

    @Override
    public IMvpPresenter<IGalleryMainContract.IGalleryMainView> createPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The uid is handed to the presenter rather than kept here; onLoginSuccess rebinds it
            // from the account.
            mPresenter.bindUid(getArguments().getString("uid"));
            // Without the argument, the page waits for onViewPagerSelected before loading.
            isImmediatelyLoad = getArguments().getBoolean("load", false);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mStatusView = rootView.findViewById(R.id.photo_gallery_main_fragment_status);
        mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRecyclerView = rootView.findViewById(R.id.photo_gallery_main_fragment_recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Scrolling hands load-more to the presenter; httpRequestComplete reports each finished
        // request back through loadDataComplete.
        mLoadMoreEvent = new LoadMoreEvent(() -> {
            if (mPresenter != null) {
                mPresenter.httpRequestLoadMore();
            }
        });
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        GalleryMainTabLayout table = rootView.findViewById(R.id.photo_gallery_main_fragment_table);
        table.setDefaultSelected(0);
        table.setTabChooseListener(this::onTabClick);
        // Applies tab 0's two-column layout and padding without loading, replacing the manager set
        // above; the first load comes from onActivityCreated or onViewPagerSelected.
        switchTable(0, false);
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
        if (mPresenter != null && isImmediatelyLoad) {
            mPresenter.httpRequestData(true);
        }
    }

    @Override
    public void onViewPagerSelected(int index) {
        super.onViewPagerSelected(index);
        // Unlike onActivityCreated, selecting the page reloads the current tab every time, with no
        // check for data already shown.
        mPresenter.httpRequestData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GalleryBroadcastReceiver.unRegisterReceiver(getContext(), mGalleryBroadcastReceiver);
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Skipped before the view exists; data is requested only while the page is shown,
        // otherwise a later page selection loads it.
        if (mViewCreated) {
            mPresenter.bindUid(AccountServiceImpl.getInstance().getUid());
            if (mIsShowToUser) {
                mPresenter.httpRequestData(true);
            }
        }
    }

    @Override
    public void onLoginOut() {
        super.onLoginOut();
        if (mViewCreated) {
            // Clearing the adapter removes the previous account's items from the grid.
            mRecyclerView.setAdapter(null);
        }
    }

    public void onTabClick(int position) {
        // Switching tabs requires login; when checkLogin returns false, the current tab stays as
        // it is.
        if (AccountServiceImpl.getInstance().checkLogin(getContext())) {
            switchTable(position, true);
        }
    }

    public void switchTable(int position, boolean needLoadData) {
        // The presenter learns the tab first because the span lookup below asks it for sizes.
        mPresenter.switchTable(position);
        // Detaching the adapter first keeps the old tab's items from being laid out in the new
        // grid.
        mRecyclerView.setAdapter(null);
        int padding07 = ScreenUtils.dip2px(getContext(), 7);
        int padding10 = ScreenUtils.dip2px(getContext(), 10);
        int padding90 = ScreenUtils.dip2px(getContext(), 90);
        // Example: the three-column media tabs use 10 dp on every side except 90 dp at the bottom,
        // while the two-column gallery tab uses 7 dp left and right.
        if (position != 0) {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
            mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Each item's span out of 3 comes from the presenter for the current tab.
                    return mPresenter.getSpanSize(position);
                }
            });
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setPadding(padding10, padding10, padding10, padding90);
        } else {
            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setPadding(padding07, padding10, padding07, padding90);
        }
        if (needLoadData) {

            mPresenter.httpRequestData(true);
        }
    }

    @Override
    public void handledGalleryList(List<PhotoGalleryBean> beans, String msg, PaginationBean paging) {
        // Same reuse as in the list fragment: the adapter is built once, later results replace its
        // beans, and beans must be non-null.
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
            mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_PICTURE, msg);
        } else {
            mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    public void clickGalleryItem(int clickId, View view, PhotoGalleryBean galleryBean) {
        if (galleryBean.isCreate()) {
            mPresenter.httpRequestCreateGalleryInit("");
        } else {
            if (galleryBean.getTarget() != null) {
                galleryBean.getTarget().go(getContext());
            }
        }
    }

    @Override
    public void showCreateGalleryDialog(GalleryCreateInitModel initModel) {
        CreateGalleryDialog dialog = new CreateGalleryDialog(getContext());
        dialog.setTitle("新建相册");
        dialog.bindBean(initModel);
        dialog.setOnGalleryCreateListener((action, createModel) -> mPresenter.httpPostCreateGallery(createModel));
        dialog.show();
    }

    @Override
    public void addMediaToGalleryBroadcast(String galleryId, String referenceUrl) {
        if (mPresenter != null) {
            // Uploads and gallery changes both go to the presenter's refreshGalleryList, whatever
            // the arguments.
            mPresenter.refreshGalleryList();
        }
    }

    @Override
    public void notifyGalleryBroadcast(int status, String newGalleryId, String newGalleryTitle) {
        if (mPresenter != null) {
            mPresenter.refreshGalleryList();
        }
    }

    @Override
    public void httpAddPhoto2GallerySucceed() {

    }

    @Override
    public void httpAddVideo2GallerySucceed() {

    }

    @Override
    public void handledMediaList(String mediaType, List<GalleryDetailMediaBean> beans, PaginationBean paging) {
        // paging must be non-null; a first page rebuilds the adapter, while later pages update the
        // existing one.
        if (paging.isFirstPage()) {
            if (beans.isEmpty()) {
                mRecyclerView.setAdapter(null);
                // Any media type other than "pic" gets the video empty state.
                if ("pic".equals(mediaType)) {
                    mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_PICTURE, "还未上传过照片");
                } else {
                    mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_VIDEO, "还未上传过视频");
                }
            } else {
                mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
                // The new adapter and the new click handler share the same beans list.
                mDetailAdapter = new GalleryDetailAdapter(beans);
                mMediaItemClick = new MediaItemClickImpl(beans);
                mDetailAdapter.setOnGalleryItemClickListener(mMediaItemClick);
                mRecyclerView.setAdapter(mDetailAdapter);
            }
        } else {
            mStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
            // A later page is dropped if no media adapter has been built yet.
            if (mDetailAdapter != null) {
                mDetailAdapter.setData(beans);
                mMediaItemClick = new MediaItemClickImpl(beans);
                mDetailAdapter.setOnGalleryItemClickListener(mMediaItemClick);
                // Only rows 0 to beans.size() - 1 are redrawn; with 40 beans, that is positions 0
                // to 39.
                mDetailAdapter.notifyItemRangeChanged(0, beans.size());
            }
        }
    }

    @Override
    public void httpRequestComplete() {
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void notifyGallerySucceed(int type, String id, String title) {

    }
}
