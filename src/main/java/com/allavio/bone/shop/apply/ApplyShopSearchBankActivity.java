/*
 * Searches banks of one bank type in one city and returns the chosen name to the activity that
 * started it. The first load sends an empty keyword for page 1. The search button reloads page 1
 * with the typed keyword, and scrolling near the end asks for the next page with the same keyword.
 * Each response's pagination is copied into mPaginationBean, which sets both the next page number
 * and whether more pages exist. Tapping a result, or typing a name in the manual-input dialog,
 * finishes with RESULT_OK and the extras bankName and bankTypeName.
 */
package com.allavio.bone.shop.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.adapter.ApplyShopSearchAdapter;
import com.allavio.bone.shop.apply.mvp.bean.apply.SearchBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.dialog.NewInputDialog;
import com.allavio.mall.common.widget.search.SearchView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 搜索银行卡信息界面
 */
public class ApplyShopSearchBankActivity extends BaseMallActivity implements LoadMoreEvent.OnPreLoadMoreListener {
    private SearchView mSearchView;
    private EpetTextView mSearchBtn;
    private EpetRecyclerView mSearchResultList;
    private LoadMoreEvent mLoadMoreEvent;
    private ApplyShopSearchAdapter mApplyShopSearchAdapter;
    /**
     * Holds the pagination from the latest response; getPage reads its current page and onSuccess
     * copies new values into it.
     */
    public PaginationBean mPaginationBean;
    private LinearLayout  mManualInputView;

    //银行类型
    private String mBankTypeName;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_apply_search_bank_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mSearchView = findViewById(R.id.shop_apply_search_view);
        mSearchBtn = findViewById(R.id.shop_apply_search_btn);
        mSearchResultList = findViewById(R.id.shop_apply_search_result_list);
        mManualInputView = findViewById(R.id.manual_input_layout);
        mSearchResultList.setLayoutManager(new LinearLayoutManager(this));
        mApplyShopSearchAdapter = new ApplyShopSearchAdapter();
        mSearchResultList.setAdapter(mApplyShopSearchAdapter);
        //是一个虚拟的数据
        mPaginationBean = new PaginationBean().simulation();

        final Intent intent = getIntent();
        // Sent as the bank_type_name query parameter and returned unchanged in the result intent.
        this.mBankTypeName = intent.getStringExtra("bankTypeName");
        initEvent();
        // Calling getBankList directly skips search()'s empty-keyword check, so the list fills
        // before anything is typed.
        getBankList(true, "");
    }



    private void initEvent() {
        mLoadMoreEvent = new LoadMoreEvent(this);
        mLoadMoreEvent.setPreLoadItemCount(20);
        // This scroll listener calls loadMoreData, which requests the next page.
        mSearchResultList.addOnScrollListener(mLoadMoreEvent);
        mSearchBtn.setOnClickListener(this::handlerSearch);
        mManualInputView.setOnClickListener(this::showManualInputDialog);
        mApplyShopSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's name becomes the returned bankName.
            String areaName = mApplyShopSearchAdapter.getItem(position).getName();
            setFormData(areaName);
        });
    }

    private void handlerSearch(View view) {
        search(true);
    }

    /**
     * When resert is true, page 1 is fetched and the list is replaced; when false, the next page
     * is fetched and appended. An empty keyword shows a toast and sends no request, in both cases.
     */
    private void search(boolean resert){
        final String key = mSearchView.getText();
        if(TextUtils.isEmpty(key)){
            EpetToast.getInstance().show("请输入查询内容！");
            return;
        }
        getBankList(resert, key);
    }

    /**
     * 查询银行卡信息
     * @param param 查询条件
     */
    private void getBankList(boolean resert, String param){
        // A TreeMap keeps the query parameters ordered by key.
        TreeMap<String, Object> map = new TreeMap<>();
        final Intent intent = getIntent();
        map.put("bank_type_name", this.mBankTypeName);
        // cityCode is read again from the launching intent on every request.
        map.put("city_code", intent.getStringExtra("cityCode"));
        map.put("keyword", param);
        map.put("page", getPage(resert));
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(map)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean resultBean) {
                        //获取到分页数据
                        mPaginationBean.copy(resultBean.getPagination());
                        mLoadMoreEvent.loadDataComplete();
                        mLoadMoreEvent.setHasMoreData(mPaginationBean.hasNext());
                        final String data = resultBean.getData();
                        if(TextUtils.isEmpty(data)) return false;
                        JSONObject jsonObject = JSON.parseObject(data);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if(null == jsonArray || jsonArray.size() == 0){
                            // An empty page clears the list only on a reset; during load-more the
                            // rows already shown are kept.
                            if(resert) mApplyShopSearchAdapter.setNewData(new ArrayList<>());
                            return false;
                        }
                        JSONObject item;
                        List<SearchBean> datas;
                        int size = jsonArray.size();
                        datas = new ArrayList<>();
                        for (int index = 0; index < size; index++){
                            item = jsonArray.getJSONObject(index);
                            // Each row keeps bank_code as its id and bank_full_name as the name
                            // that is shown and returned.
                            datas.add(new SearchBean(item.getString("bank_code"), item.getString("bank_full_name")));
                        }
                        if(resert){
                            mApplyShopSearchAdapter.setNewData(datas);
                        }else{
                            mApplyShopSearchAdapter.addData(datas);
                        }
                        return false;
                    }
                })
                .setUrl("shop/apply.html?do=getBankList")
                .builder()
                .httpGet();
    }

    private void setFormData(String areaName){
        final Intent intent = new Intent();
        intent.putExtra("bankName", areaName);
        intent.putExtra("bankTypeName", this.mBankTypeName);
        // The caller receives both the chosen bank name and the bank type this screen was opened
        // with.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showManualInputDialog(View view){
        NewInputDialog newInputDialog = new NewInputDialog(this);
        newInputDialog.setOnInputListener((dialog, text, value) -> {
            // The dialog's value argument, not its text argument, is returned as the bank name.
            setFormData(value);
            return true;
        });
        newInputDialog.show();
    }

    @Override
    public void loadMoreData() {
        search(false);
    }

    private int getPage(boolean resert){
        // For example, after a response whose current page is 2, a load-more requests page 3,
        // while any reset requests page 1.
        return resert ? 1 : mPaginationBean.getCurrent() + 1;
    }

}
