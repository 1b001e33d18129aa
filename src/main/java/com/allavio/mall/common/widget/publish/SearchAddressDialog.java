/*
 * Full-screen dialog that searches for places by keyword with the AMap POI search, scoped to the
 * current city from AddressServiceImpl, and pages the results into a list. Each text change resets
 * to page 0 and starts a new asynchronous search, and scrolling to the end calls loadMoreData,
 * which advances the page and repeats the search with the last key. onPoiSearched turns each
 * PoiItem into a LocationBean, replacing the list on page 0 and appending on later pages, while a
 * failed page steps the index back. Tapping a row hands its LocationBean to the
 * OnClickAddressListener. The keyboard is raised 200 ms after construction and hidden on dismiss.
 */
package com.allavio.mall.common.widget.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.publish.adapter.SearchAddressAdapter;
import com.allavio.mall.common.widget.search.SearchView;
import com.allavio.util.util.system.InputMethodUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 地址选择弹窗
 **/
public class SearchAddressDialog extends Dialog implements PoiSearch.OnPoiSearchListener, LoadMoreEvent.OnPreLoadMoreListener, OnItemClickListener {
    //搜索框监听
    private SearchView mSearchView;
    //关闭按钮
    private EpetTextView mTvCloseView;
    //搜索HRecyclerView
    private EpetRecyclerView mRvSearchList;
    //搜索HRecyclerView的适配器
    private SearchAddressAdapter mAdapterSearch;
    //加载更多
    private LoadMoreEvent mLoadMoreEvent;
    //关键字搜索
    private PoiSearch.Query mQuery;
    //地址搜索
    private PoiSearch mPoiSearch;

    /**
     * Zero-based page index. It is raised before a load-more request and lowered again when that
     * request fails, so after a failure it points back at the last page that was requested
     * successfully.
     */
    private int mPageNum = 0;

    /**
     * The last key searched, which loadMoreData reuses and which is also passed to the adapter.
     */
    private String mSearchKey;

    private OnClickAddressListener onClickAddressListener;

    public SearchAddressDialog(Context context) {
        super(context);
        // Clears the dim so the screen behind the dialog is not darkened.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.setFullScreen(true);
        setShowAnimation(AnimHelper.getAnimationRightToLeft(false));
        setDismissAnimation(AnimHelper.getAnimationLeftToRight(false));
        super.setContentView(R.layout.common_view_search_address_popup);

        // initViews posts mMyRunnable through mHandler, so both must exist before initViews runs,
        // or the post would fail on a null handler.
        mHandler = new Handler(Looper.getMainLooper());
        mMyRunnable = new MyRunnable(this);
        initViews();
        initEvent();
    }

    public void initViews() {
        mSearchView = findViewById(R.id.content_publish_sv_search_view);
        mTvCloseView = findViewById(R.id.content_publish_tv_close_search);
        mRvSearchList = findViewById(R.id.content_publish_circle_search_address);
        mRvSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterSearch = new SearchAddressAdapter();
        mRvSearchList.setAdapter(mAdapterSearch);
        //延时弹出输入法
        mHandler.postDelayed(mMyRunnable, 200);
    }

    private void initEvent() {
        // The dialog itself handles row taps, in onItemClick.
        mAdapterSearch.setOnItemClickListener(this);

        mTvCloseView.setOnClickListener(v -> {
            dismiss();
        });

        mSearchView.setOnSearchViewListener(new SearchView.OnSearchListener() {

            @Override
            public void afterTextChanged(String searchKey) {
                // Every text change restarts at page 0 so new results replace the list; an empty
                // key only hides the list and sends no search, and the old rows stay in the
                // adapter.
                mPageNum = 0;
                if (!TextUtils.isEmpty(searchKey)) {
                    searchByKeyWords(searchKey);
                } else {
                    mRvSearchList.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean clickSearchClear(View v, String result) {
                return true;
            }


            @Override
            public void search(View v, String query) {

            }
        });

        // LoadMoreEvent calls back into loadMoreData, and the reference is kept so that search
        // results and failures can end its loading state.
        mRvSearchList.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 关键字搜索
    ///////////////////////////////////////////////////////////////////////////

    private void searchByKeyWords(String searchKey) {
        // The key is stored before the query is built, so a later load-more and the adapter both
        // use the same key as this page.
        mSearchKey = searchKey;
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        mQuery = new PoiSearch.Query(searchKey, "", AddressServiceImpl.getInstance().getCurrentCity());
        //设置每页最多返回多少条poiItem
        mQuery.setPageSize(50);
        //设置查询页码
        mQuery.setPageNum(mPageNum);
        // If creating or starting the search throws, the page is stepped back, load-more is
        // completed, and the list stays as it was.
        try {
            // A new PoiSearch is built for every page, and the listener is registered before
            // searchPOIAsyn so the result reaches onPoiSearched.
            mPoiSearch = new PoiSearch(getContext(), mQuery);
            mPoiSearch.setOnPoiSearchListener(this);
            mPoiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.getMessage();
            if (mPageNum > 0) {
                mPageNum--;
            }
            mLoadMoreEvent.loadDataComplete();
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Load-more is marked as having more data and its loading state is ended before the result
        // is checked, so even a failed or empty page lets scrolling start another request.
        mLoadMoreEvent.setHasMoreData(true);
        mLoadMoreEvent.loadDataComplete();
        // On an error code or a null result, a page above 0 is stepped back; for example, if page
        // 2 fails, mPageNum becomes 1 and the next scroll asks for page 2 again.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            if (mPageNum > 0) {
                mPageNum--;
            }
            return;
        }
        final ArrayList<PoiItem> poiItems = poiResult.getPois();
        // An empty page leaves the list untouched, and mPageNum stays advanced.
        if (poiItems != null && !poiItems.isEmpty()) {
            final ArrayList<LocationBean> locationBeans = new ArrayList<>();
            for (PoiItem poiItem : poiItems) {
                LocationBean locationBean = new LocationBean();
                locationBean.setType(1);
                locationBean.setAddress(poiItem.getSnippet());
                locationBean.setName(poiItem.getTitle());
                locationBean.setUid(poiItem.getPoiId());
                locationBean.setCompleteAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getSnippet());
                // When a POI has no point, the bean keeps its default coordinates.
                if (poiItem.getLatLonPoint() != null) {
                    locationBean.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    locationBean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                }
                // The complete address joins province, city and either the snippet or, when the
                // snippet is empty, the title, with no separator; province "A", city "B" and title
                // "C" give "ABC".
                if (TextUtils.isEmpty(poiItem.getSnippet())) {
                    locationBean.setCompleteAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getTitle());
                } else {
                    locationBean.setCompleteAddress(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getSnippet());
                }
                locationBeans.add(locationBean);
            }
            mAdapterSearch.setSearchKey(mSearchKey);
            mRvSearchList.setVisibility(View.VISIBLE);
            // Page 0 replaces the adapter data and later pages are appended to it.
            if(mPageNum == 0){
                mAdapterSearch.setNewData(locationBeans);
            }else {
                mAdapterSearch.addData(locationBeans);
            }

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onClickAddressListener != null) {
            // The position indexes the adapter's data directly; with no listener set, a tap does
            // nothing.
            onClickAddressListener.onClickAddress(mAdapterSearch.getData().get(position));
        }
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the search, and a failed search steps it back.
        mPageNum++;
        searchByKeyWords(mSearchKey);
    }

    @Override
    public void dismiss() {
        //关闭弹窗前隐藏输入法
        InputMethodUtils.hideSoftInputFromView(getContext(), mSearchView.getEditText());
        // Removing the pending runnable stops the keyboard from being raised after the dialog has
        // closed.
        mHandler.removeCallbacks(mMyRunnable);
        mMyRunnable = null;
        super.dismiss();
    }

    /**
     * 弹起输入法
     */
    private static class MyRunnable implements Runnable {
        /**
         * The weak reference lets the dialog be collected while the delayed post is still pending,
         * in which case run does nothing.
         */
        private WeakReference<SearchAddressDialog> weakReference;

        private MyRunnable(SearchAddressDialog activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            SearchAddressDialog activity = weakReference.get();
            if (activity == null) {
                return;
            }
            InputMethodUtils.showSoftInputWindow(activity.mSearchView.getEditText());
        }
    }

    /**
     * Handler on the main looper that carries the delayed keyboard post; it and the runnable are
     * assigned in the constructor before initViews.
     */
    private Handler mHandler;
    private MyRunnable mMyRunnable;


    /**
     * Receives the LocationBean of the row the user tapped.
     */
    public interface OnClickAddressListener {
        void onClickAddress(LocationBean locationBean);
    }

    public void setOnClickAddressListener(OnClickAddressListener onClickAddressListener) {
        this.onClickAddressListener = onClickAddressListener;
    }
}
