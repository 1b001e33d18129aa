/*
 * Shows an album's photos and videos as a paged three-column grid, pulling each page through
 * GalleryDetailPresenter and drawing the results it hands back through the view callbacks. The
 * adapter is first built on the presenter's data list, and later callbacks update that adapter and
 * notify the exact range that changed. The first page is fetched at most once per creation, either
 * as soon as the activity is created in load mode or when a view pager selects this page. Two
 * paging styles exist, chosen by the presenter's mPageMode: plain media pages, or date pages when
 * it is "month". Album change broadcasts and toolbar actions such as edit, delete and multi-select
 * are passed on to an optional host interface.
 */
package com.sytera.gallery.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.sytera.gallery.R;
import com.sytera.gallery.adapter.GalleryDetailAdapter;
import com.sytera.gallery.bean.PhotoListFragmentParam;
import com.sytera.gallery.bean.base.BaseGalleryBean;
import com.sytera.gallery.bean.date.DateMonth;
import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.sytera.gallery.bean.gallery.GalleryCreateInitModel;
import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.sytera.gallery.common.GalleryBroadcastReceiver;
import com.sytera.gallery.interfase.IPhotoListFragment;
import com.sytera.gallery.mvp.contract.IGalleryDetailContract;
import com.sytera.gallery.mvp.presenter.GalleryDetailPresenter;
import com.sytera.gallery.view.CreateGalleryDialog;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.StringUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the contract, the view the presenter calls back, and the listener for album change
 * broadcasts.
 */
public class PhotoListFragment extends BaseMallFragment implements IGalleryDetailContract, IGalleryDetailContract.IGalleryDetailView, GalleryBroadcastReceiver.OnGalleryChangedListener {

    private CommonPageStatusView mPageStatusView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView recyclerView;
    private LoadMoreEvent mLoadMoreEvent;
    private GalleryDetailAdapter mDetailAdapter;

    /**
     * Created with the fragment so onCreate can hand it the param and initViews can bind its data
     * list; createPresenter returns this same instance.
     */
    private GalleryDetailPresenter presenter = new GalleryDetailPresenter();

    /**
     * Filled from the "param" argument in onCreate; if there are no arguments it keeps its default
     * state.
     */
    private PhotoListFragmentParam fragmentParam = new PhotoListFragmentParam();

    /**
     * Optional host callback; each use checks it for null first.
     */
    private IPhotoListFragment iPhotoListFragment;

    private GalleryBroadcastReceiver mGalleryBroadcastReceiver;

    /**
     * The param travels as its toString text and onCreate reads it back with JSON.parseObject, so
     * that text has to be JSON that parse understands.
     */
    public static PhotoListFragment newInstance(PhotoListFragmentParam param) {
        Bundle args = new Bundle();
        args.putString("param", param.toString());
        PhotoListFragment fragment = new PhotoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.photo_photo_list_fragment_layout;
    }

    @Override
    public IMvpPresenter<IGalleryDetailContract.IGalleryDetailView> createPresenter() {
        return presenter;
    }

    public void bindFragmentInterface(IPhotoListFragment iPhotoListFragment) {
        this.iPhotoListFragment = iPhotoListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reopens the once-only load guard for this creation, so httpRequestData will fetch the
        // first page again.
        isHasLoadData = false;
        if (getArguments() != null) {
            final String param = getArguments().getString("param");
            fragmentParam.parse(JSON.parseObject(param));
            // With arguments but no usable id, the logged-in account's uid is used instead.
            if (fragmentParam.isEmpty()) {
                fragmentParam.setUid(AccountServiceImpl.getInstance().getUid());
            }
        }

        // The presenter gets the param before any request, as requests start only in
        // onActivityCreated or onViewPagerSelected.
        presenter.setParam(fragmentParam);

        // Checked after the uid fallback, which only runs when arguments exist; the message says a
        // user ID is required to view album details.
        if (fragmentParam.isEmpty()) {
            throw new NullPointerException("查看相册详情必须有用户ID");
        }
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        mPageStatusView = view.findViewById(R.id.photo_photo_list_recycler_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRefreshLayout = view.findViewById(R.id.photo_photo_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.photo_theme);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
        mLoadMoreEvent = new LoadMoreEvent(this::loadMoreData);
        recyclerView = view.findViewById(R.id.photo_photo_list_recycler);
        // Each position's width, out of three columns, comes from the presenter, so the
        // presenter's data decides the grid shape.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return presenter.getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(mLoadMoreEvent);

        final int dipHor = ScreenUtils.dip2px(getContext(), 10);
        // The bottom padding comes from the param in dp, letting a host leave room for its own
        // bottom views.
        final int dipBottom = ScreenUtils.dip2px(getContext(), fragmentParam.getPaddingBottom());

        recyclerView.setPadding(dipHor, 0, dipHor, dipBottom);

        // Built on presenter.data, the list the later setData and notify calls refer to.
        mDetailAdapter = new GalleryDetailAdapter(presenter.data);
        mDetailAdapter.setOnGalleryItemClickListener(presenter.onMediaItemClickListener());
        recyclerView.setAdapter(mDetailAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mGalleryBroadcastReceiver = new GalleryBroadcastReceiver();
        mGalleryBroadcastReceiver.setOnGalleryChangedListener(this);
        // Registered here and unregistered in onDestroy; change events arrive in
        // notifyGalleryBroadcast.
        GalleryBroadcastReceiver.registerReceiver(getContext(), mGalleryBroadcastReceiver);

        // Load-mode pages fetch at once; the rest wait until a view pager selects them.
        if (this.fragmentParam != null && this.fragmentParam.isLoadMode()) {
            httpRequestData();
        }
    }

    /**
     * True once the first page has been asked for; refresh and load-more do not check it.
     */
    private boolean isHasLoadData;

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        httpRequestData();
    }

    /**
     * Requests the first page only the first time it is called after onCreate, so repeated pager
     * selections do not refetch.
     */
    private void httpRequestData() {
        if (!isHasLoadData) {
            isHasLoadData = true;
            presenter.httpRequestMediaList(true);
        }
    }

    /**
     * Swipe-to-refresh entry; both modes pass true to start again from the first page, and
     * httpRequestComplete stops the spinner.
     */
    public void onRefresh() {
        // In month mode the list is paged by date instead of by media
        if ("month".equals(presenter.mPageMode)) {
            presenter.httpRequestMediaListByDatePage(true);
        } else {
            presenter.httpRequestMediaList(true);
        }
    }

    /**
     * Scroll-end entry: month paging is gated by the presenter's isAllowLoadMoreDate, plain paging
     * by LoadMoreEvent, whose flag handledMediaList and handledMediaEmpty set from
     * pagination.hasNext().
     */
    public void loadMoreData() {
        if ("month".equals(presenter.mPageMode)) {
            if (presenter.isAllowLoadMoreDate) {
                presenter.httpRequestMediaListByDatePage(false);
            }
        } else {
            if (mLoadMoreEvent.isHasMoreData()) {
                presenter.httpRequestMediaList(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GalleryBroadcastReceiver.unRegisterReceiver(getContext(), mGalleryBroadcastReceiver);
    }

    @Override
    public void handledGalleryMessage(BaseGalleryBean messageBean) {
        // Passes album info from the presenter to the host, if one is bound.
        if (iPhotoListFragment != null && messageBean != null) {
            iPhotoListFragment.bindGalleryMessage(messageBean);
        }
    }

    @Override
    public void handledMediaEmpty(PaginationBean pagination, BaseGalleryBean messageBean, String message) {
        // An empty result still ends the load-more cycle and records whether more pages exist
        // before the list and refresh layout are hidden.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        recyclerView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        // Shows the no-picture page with the message the presenter passed in.
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_PICTURE, message);
        // Only the owner of the album gets an upload button on the empty page
        if (fragmentParam.hasAlbumId() && messageBean != null && messageBean.isSelf()) {
            mPageStatusView.setPageLeftButton("上传照片/视频");
            mPageStatusView.setOnRefreshListener((v, status) -> {
                if (iPhotoListFragment != null) {
                    iPhotoListFragment.onClickUploadView(v);
                }
            });
        } else {
            // Cleared so the status view does not keep an upload button from an earlier empty
            // result.
            mPageStatusView.setPageLeftButton("");
            mPageStatusView.setOnRefreshListener(null);
        }
    }

    @Override
    public void handledMediaList(PaginationBean pagination, List<GalleryDetailMediaBean> list, int start_pos) {
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        recyclerView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        if (pagination.isFirstPage() || start_pos == 0) {
            mDetailAdapter.setData(list);
            mDetailAdapter.setOnGalleryItemClickListener(presenter.onMediaItemClickListener());
            recyclerView.setAdapter(mDetailAdapter);
        } else {
            mDetailAdapter.setData(list);
            mDetailAdapter.setOnGalleryItemClickListener(presenter.onMediaItemClickListener());
            mDetailAdapter.notifyItemRangeInserted(start_pos, list.size() - start_pos);
        }
    }

    @Override
    public void handledMediaListByMonth(PaginationBean pagination, List<GalleryDetailMediaBean> list) {
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        recyclerView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mDetailAdapter = new GalleryDetailAdapter(list);
        mDetailAdapter.setOnGalleryItemClickListener(presenter.onMediaItemClickListener());
        recyclerView.setAdapter(mDetailAdapter);
    }

    @Override
    public void handledMediaListByDatePage(PaginationBean pagination, List<GalleryDetailMediaBean> list, int last_size, int start_pos) {
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        recyclerView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        if (mDetailAdapter != null) {
            mDetailAdapter.setData(list);
            mDetailAdapter.setOnGalleryItemClickListener(presenter.onMediaItemClickListener());
            mDetailAdapter.notifyItemRangeInserted(start_pos, list.size() - last_size);
        }
    }

    @Override
    public void handledGalleryList(List<PhotoGalleryBean> list, String type, PaginationBean pagination) {

    }

    @Override
    public void httpRequestComplete() {
        // Runs after a request finishes, ending both the pull spinner and the load-more in-flight
        // state.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void httpAddPhoto2GallerySucceed() {

    }

    @Override
    public void httpAddVideo2GallerySucceed() {

    }

    public void onClickEditGallery(View view) {
        // Only an album page can be edited; the presenter loads the current values and answers
        // through showCreateGalleryDialog.
        if (fragmentParam.hasAlbumId()) {
            presenter.httpRequestCreateGalleryInit(fragmentParam.getAlbumId());
        }
    }

    @Override
    public void showCreateGalleryDialog(GalleryCreateInitModel initModel) {
        // The album id is taken from the init model, and the dialog's submit posts the update for
        // that id.
        final String aid = initModel.getMessageBean().getAid();
        final CreateGalleryDialog createGalleryDialog = new CreateGalleryDialog(getContext());
        createGalleryDialog.setTitle("编辑相册");
        createGalleryDialog.bindBean(initModel);
        createGalleryDialog.setOnGalleryCreateListener((dialog, model) -> presenter.httpPostUpdateGallery(aid, model));
        createGalleryDialog.show();
    }

    @Override
    public void notifyGalleryBroadcast(int type, String aid, String title) {
        // Type 0 means the album was deleted; otherwise the title may have changed
        if (type == 0) {
            // Type 0 is treated as a deletion and reported to the host with the album id.
            if (iPhotoListFragment != null) {
                iPhotoListFragment.deleteGallerySucceed(aid);
            }
        } else if (iPhotoListFragment != null && !TextUtils.isEmpty(title)) {
            // Any other type only updates the host title, and only when the broadcast carries a
            // non-empty title.
            iPhotoListFragment.setTitle(title);
        }
    }

    @Override
    public void notifyGallerySucceed(int type, String aid, String title) {

    }

    public void onClickDeleteGallery(View view) {
        if (fragmentParam.hasAlbumId()) {
            // The delete request is sent only after the user confirms in the dialog.
            EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除此相册吗？", (dialog, view1) -> {
                presenter.httpPostDeleteGallery(fragmentParam.getAlbumId());
                return true;
            });
        }
    }

    public void onClickDeleteSelect(View view) {
        if (fragmentParam.hasAlbumId()) {
            final List<String> ids = presenter.getSelectIds();
            if (ids == null || ids.isEmpty()) {
                super.showToast("您还未选择任何需要删除的资源");
                return;
            }

            // delete_all is "1" when every item is selected, e.g. 5 of 5 gives "1" and 4 of 5
            // gives "0".
            final boolean isDeleteAll = presenter.sizeMedia() == ids.size();

            final String idStr = StringUtils.toString(ids, ",");

            final HashMap<String, String> extParam = new HashMap<>(2);
            extParam.put("delete_all", isDeleteAll ? "1" : "0");
            extParam.put("ids", idStr);

            EpetDialog.showConfirmDialogIcon(getContext(), "确定删除吗？", (dialog, view1) -> {
                presenter.httpDeleteMedia(fragmentParam.getAlbumId(), idStr, extParam);
                // Only a partial delete removes the items locally and redraws at once; a full
                // delete leaves the local list unchanged here.
                if (!isDeleteAll) {
                    presenter.delete(ids);
                    if (mDetailAdapter != null) {
                        mDetailAdapter.notifyDataSetChanged();
                    }
                }
                return true;
            });
        }
    }

    public void onClickMonth(DateMonth model) {
        // A month pick asks the presenter for that month, and the answer arrives in
        // handledMediaListByMonth.
        if (presenter != null) {
            presenter.httpRequestMediaListByMonth(model);
        }
    }

    @Override
    public boolean showEditStatus() {
        // Returns true only when editing is allowed, an adapter exists and a host is bound; with
        // no host, items still enter select mode but false is returned.
        if (this.fragmentParam != null && fragmentParam.isAllowEdit()) {
            if (mDetailAdapter != null) {
                mDetailAdapter.setSelectStatus(true);
                mDetailAdapter.notifyItemRangeChanged(0, presenter.size());
                if (iPhotoListFragment != null) {
                    iPhotoListFragment.showEditStatus(true);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void closeEditStatus() {
        // Leaves edit mode whatever the param says, redrawing every item the presenter holds.
        if (iPhotoListFragment != null) {
            iPhotoListFragment.showEditStatus(false);
        }
        if (mDetailAdapter != null) {
            mDetailAdapter.setSelectStatus(false);
            mDetailAdapter.notifyItemRangeChanged(0, presenter.size());
        }
    }

    @Override
    public void notifyDataSetChanged(int position) {
        // Redraws a single item; negative positions and a missing adapter are ignored.
        if (this.mDetailAdapter != null && position >= 0) {
            this.mDetailAdapter.notifyItemRangeChanged(position, 1);
        }
    }

    @Override
    public void notifyDataSetChanged(int start, int count) {
        // Redraws count items from start; a negative start or a missing adapter does nothing.
        if (this.mDetailAdapter != null && start >= 0) {
            this.mDetailAdapter.notifyItemRangeChanged(start, count);
        }
    }
}
