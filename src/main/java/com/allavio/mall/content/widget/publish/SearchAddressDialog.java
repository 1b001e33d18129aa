/*
 * Shows a full-screen dialog that searches points of interest by keyword in the current city
 * through AMap's PoiSearch and lists them for the user to pick. Each text change resets to page 0
 * and starts an asynchronous search. onPoiSearched turns the results into LocationBean items and
 * either replaces the list (page 0) or appends to it. Scrolling near the end calls loadMoreData,
 * which moves to the next page and repeats the last keyword. Tapping a row hands its LocationBean
 * to the OnClickAddressListener, and dismiss hides the keyboard and cancels the delayed keyboard
 * pop-up.
 */
package com.allavio.mall.content.widget.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.util.service.impl.address.AddressServiceImpl;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.search.SearchView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.widget.publish.adapter.SearchAddressAdapter;
import com.allavio.util.util.system.InputMethodUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressDialog extends Dialog implements OnItemClickListener, PoiSearch.OnPoiSearchListener, LoadMoreEvent.OnPreLoadMoreListener {
    private EpetRecyclerView mRvSearchList;
    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch;
    private SearchAddressAdapter mAdapterSearch;
    private SearchView mSearchView;
    private EpetTextView mTvCloseView;
    private LoadMoreEvent mLoadMoreEvent;
    private String mSearchKey;
    /**
     * Page index sent with the next query. A value of 0 means the results replace the list instead
     * of being added to it.
     */
    private int mPageNum = 0;
    private Handler mHandler;
    private MyRunnable mMyRunnable;

    public SearchAddressDialog(@NonNull Context context) {
        super(context);
        // Clearing the dim flag keeps the screen behind the dialog from being darkened.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.setFullScreen(true);
        setShowAnimation(AnimHelper.getAnimationRightToLeft(false));
        setDismissAnimation(AnimHelper.getAnimationLeftToRight(false));
        super.setContentView(R.layout.content_view_search_address_popup);
        // The handler runs on the main thread because MyRunnable touches the search view's edit
        // text.
        mHandler = new Handler(Looper.getMainLooper());
        mMyRunnable = new MyRunnable();
        initViews();
        initEvent();
    }

    public void initViews(){
        mSearchView = findViewById(R.id.content_publish_sv_search_view);
        mTvCloseView = findViewById(R.id.content_publish_tv_close_search);
        mRvSearchList = findViewById(R.id.content_publish_circle_search_address);
        mRvSearchList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterSearch = new SearchAddressAdapter();
        mRvSearchList.setAdapter(mAdapterSearch);
        // Opens the keyboard 200 ms after setup. dismiss removes this callback so it cannot run
        // after the dialog has closed.
        mHandler.postDelayed(mMyRunnable, 200);
    }

    private void initEvent() {
        mAdapterSearch.setOnItemClickListener(this);
        mTvCloseView.setOnClickListener(view -> {
            dismiss();});
        mSearchView.setOnSearchViewListener(new SearchView.OnSearchListener() {
            @Override
            public boolean clickSearchClear(View view, String text) {
                return true;
            }

            @Override
            public void search(View view, String text) {

            }

            @Override
            public void afterTextChanged(String text) {
                // Any edit starts over at page 0, so the next result replaces the list. Empty text
                // hides the list but leaves the old rows in the adapter.
                mPageNum = 0;
                if(!TextUtils.isEmpty(text)){
                    searchByKeyWords(text);
                }else{
                    mRvSearchList.setVisibility(View.GONE);
                }
            }
        });
        mRvSearchList.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
    }

    private void searchByKeyWords(String keyWords){
        mSearchKey = keyWords;
        // The keyword is saved so loadMoreData can repeat it. The query has an empty category
        // argument and is limited to the current city from AddressServiceImpl, with 50 results per
        // page.
        mQuery = new PoiSearch.Query(keyWords, "", AddressServiceImpl.getInstance().getCurrentCity());
        mQuery.setPageSize(50);
        mQuery.setPageNum(mPageNum);
        // A new PoiSearch is built for every request, whether it is a new keyword or another page.
        // Each one reports back to onPoiSearched.
        mPoiSearch = new PoiSearch(getContext(), mQuery);
        mPoiSearch.setOnPoiSearchListener(this);
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Load-more is re-enabled on every response, success or failure, so scrolling can request
        // a page again.
        mLoadMoreEvent.setHasMoreData(true);
        mLoadMoreEvent.setCanPreLoadMore(true);
        if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
            // A failed request undoes loadMoreData's increment. If page 2 fails, mPageNum goes
            // back to 1 and the next scroll asks for page 2 again. A failure on page 0 leaves it
            // at 0.
            if (mPageNum > 0) {
                mPageNum--;
            }
            return;
        }
        List<PoiItem> poiItemList = poiResult.getPois();
        // A null or empty result leaves the adapter data and the list visibility unchanged.
        if (poiItemList != null && !poiItemList.isEmpty()) {
            List<LocationBean> locationBeans = new ArrayList<>();
            for (PoiItem poiItem : poiItemList) {
                LocationBean locationBean = new LocationBean();
                locationBean.setType(1);
                locationBean.setAddress(poiItem.getSnippet());
                locationBean.setName(poiItem.getTitle());
                locationBean.setUid(poiItem.getPoiId());
                // A POI without a point keeps the bean's default coordinates.
                if (poiItem.getLatLonPoint() != null) {
                    locationBean.setLatitude(poiItem.getLatLonPoint().getLatitude());
                    locationBean.setLongitude(poiItem.getLatLonPoint().getLongitude());
                }
                locationBeans.add(locationBean);
            }
            // The adapter receives the keyword saved when the request was sent, along with the
            // rows it produced.
            mAdapterSearch.setSearchKey(mSearchKey);
            mRvSearchList.setVisibility(View.VISIBLE);
            if(mPageNum == 0){
                mAdapterSearch.setNewData(locationBeans);
            }else{
                mAdapterSearch.addData(locationBeans);
            }
        }
    }

    private OnClickAddressListener onClickAddressListener;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(null != onClickAddressListener){
            // position indexes the adapter's current data, which holds every page loaded for the
            // current keyword.
            onClickAddressListener.onClickAddress(mAdapterSearch.getData().get(position));
        }
    }

    @Override
    public void loadMoreData() {
        // Uses the keyword saved by the last search. If this page fails, onPoiSearched rolls
        // mPageNum back.
        mPageNum++;
        searchByKeyWords(mSearchKey);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden and the pending keyboard callback removed before super.dismiss,
        // so neither outlives the dialog.
        InputMethodUtils.hideSoftInputFromView(getContext(),mSearchView.getEditText());
        mHandler.removeCallbacks(mMyRunnable);
        super.dismiss();
    }

    public void setOnClickAddressListener(OnClickAddressListener onClickAddressListener){
        this.onClickAddressListener = onClickAddressListener;
    }

    private class MyRunnable implements Runnable{

        @Override
        public void run() {
            InputMethodUtils.showSoftInputWindow(mSearchView.getEditText());
        }
    }

    public interface OnClickAddressListener{
        void onClickAddress(LocationBean locationBean);
    }
}
