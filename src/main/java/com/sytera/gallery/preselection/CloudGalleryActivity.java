/*
 * Lists cloud album images page by page and lets the user pick several of them, then returns the
 * picks to the calling screen. CloudPresenter loads each page and answers through cloudListResult,
 * followed by cloudListComplete. Pull-to-refresh and initial setup request a fresh first page,
 * while scrolling near the end requests the next page. Selecting items updates the preview counter
 * and the confirm button. Confirming packs the selected items into a JSON string result and closes
 * the screen.
 */
package com.sytera.gallery.preselection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.R;
import com.sytera.gallery.preselection.mvp.contract.ICloudGalleryContract;
import com.sytera.gallery.preselection.mvp.presenter.CloudPresenter;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.sytera.gallery.widget.recycler.GalleryRecyclerView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;

/**
 * Acts as the refresh listener, the load-more listener and the presenter's view, so one instance
 * receives every list event.
 */
public class CloudGalleryActivity extends BaseMallActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreEvent.OnPreLoadMoreListener, ICloudGalleryContract.ICloudView {


    /**
     * Only the preview label shows this limit; nothing in this class caps the selection at it.
     */
    private static final int MAX_SELECT_COUNT_DEFAULT = 9;
    @Override
    protected int getLayoutId() {
        return R.layout.gallery_act_cloud_gallery_layout;
    }

    private FrameLayout mEnterBtn;
    private EpetImageView mEnterIcon;
    private EpetTextView mPreNum;
    private CommonPageStatusView mPageStatusView;
    private SwipeRefreshLayout mRefreshLayout;
    private GalleryRecyclerView mGalleryList;
    private CloudPresenter mCloudPresenter;
    private int maxSelectCount = MAX_SELECT_COUNT_DEFAULT;

    private LoadMoreEvent mLoadMoreEvent;

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    /**
     * The presenter is created in the constructor so that createPresenter hands back the same
     * instance that initData and cloudListResult use.
     */
    public CloudGalleryActivity(){
        mCloudPresenter = new CloudPresenter();
    }

    @Override
    public IMvpPresenter createPresenter() {
        return mCloudPresenter;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPageStatusView = findViewById(R.id.page_states);
        mRefreshLayout = findViewById(R.id.list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        mGalleryList = findViewById(R.id.gallery_list);
        mPreNum = findViewById(R.id.pre_num);
        mEnterBtn = findViewById(R.id.enter_btn);
        mEnterIcon = findViewById(R.id.enter_btn_icon);
        // Starts with PAGE_STATUS_DEFAULT, the same value setShowPageStatus uses when the list has content.
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        initEvent();
        initData(true);

    }

    private void initEvent(){
        mRefreshLayout.setOnRefreshListener(this);
        // The load-more event is kept in a field because cloudListComplete must report back to it
        // when each request ends.
        mGalleryList.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        mEnterBtn.setOnClickListener(this::enterClickEvent);
        mGalleryList.setOnItemChildClickListener((adapter, view, position) -> {
            // The label shows the selected count against the limit. For example, 3 picks out of 9
            // read as 预览(3/9). It changes only after an item click, not when data loads.
            mPreNum.setText(String.format("预览(%s/%s)",
                    mGalleryList.getCountSelectCount(),
                    maxSelectCount));
            setEnterBtnStyle();
        });
    }

    /**
     * true asks the presenter for a fresh first page, false for the next page.
     */
    private void initData(boolean clear){
        mCloudPresenter.getCloudList(clear);
    }

    @Override
    public void onRefresh() {
        initData(true);
    }

    @Override
    public void loadMoreData() {
        initData(false);
    }

    /**
     * A first page that has items hides the empty state and replaces the list. A later page with
     * items is appended. An empty first page shows the empty-album status, while an empty later
     * page leaves the list as it is.
     */
    @Override
    public void cloudListResult(ArrayList<GalleryItemBean> list) {
        boolean isFirst = mCloudPresenter.isFirst();
        if(list != null && !list.isEmpty()){
            if(mCloudPresenter.isFirst()){
                setShowPageStatus(false);
                mGalleryList.replaceData(list);
            } else {
                mGalleryList.addData(list);
            }
        } else {
            //相册为空
            if(isFirst){
                setShowPageStatus(true);
            }
        }
    }

    /**
     * Returns at once if nothing is selected. Otherwise each selected item becomes one {"src",
     * "size"} object, so two picks give a two-element array. The array goes back as the "photos"
     * string extra with RESULT_OK.
     */
    public void enterClickEvent(View view){
        if(!isEnterBtnEnable()){
            return;
        }
        ArrayList<GalleryItemBean> selectedList = mGalleryList.getSelectedList();
        JSONArray array = new JSONArray();
        for(GalleryItemBean bean : selectedList){
            JSONObject object = new JSONObject();
            UploadFileBean data = bean.getBean();
            object.put("src",data.getUrl());
            object.put("size",data.getImageSize());
            array.add(object);
        }
        Intent data = new Intent();
        data.putExtra("photos",array.toJSONString());
        setResult(RESULT_OK,data);
        finish();
    }

    private void setShowPageStatus(boolean showPageStatus){
        // PAGE_STATUS_NO_CLOUD_GALLERY is shown for an empty album and hides the list. PAGE_STATUS_DEFAULT shows the list again.
        mPageStatusView.setPageStatus(showPageStatus ? 21 : 0);
        mRefreshLayout.setVisibility(showPageStatus ? View.GONE : View.VISIBLE);
    }

    /**
     * Called after each request, so the refresh spinner stops and the load-more event is told the
     * load has ended, whether or not the page had items.
     */
    @Override
    public void cloudListComplete() {
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }


    private void setEnterBtnStyle(){
        boolean enable = isEnterBtnEnable();
        // The selected state marks the button and its icon as active. Clicks are still received
        // when the button is not active, and enterClickEvent checks the count again.
        mEnterBtn.setSelected(enable);
        mEnterIcon.setSelected(enable);
    }

    private boolean isEnterBtnEnable(){
        return mGalleryList.getCountSelectCount() > 0;
    }

}
