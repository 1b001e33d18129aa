/*
 * Lists bank types filtered by a keyword, and on a pick opens the bank search screen for that type
 * and city. Requests run on the initial empty-keyword load, on every non-empty text change and on
 * the search button, and each response replaces the whole list. When the bank search screen ends
 * with RESULT_OK and data, that intent is passed back unchanged to this screen's caller and this
 * screen closes, so both screens leave together.
 */
package com.allavio.bone.shop.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.search.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 选择银行卡类型界面
 */
public class ApplyShopSearchBankTypeActivity extends BaseMallActivity implements TextWatcher {

    private SearchView mSearchView;
    private EpetTextView mSearchBtn;
    private EpetRecyclerView mSearchResultList;
    private ApplyShopSearchAdapter mApplyShopSearchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_apply_search_bank_type_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mSearchView = findViewById(R.id.shop_apply_search_view);
        mSearchBtn = findViewById(R.id.shop_apply_search_btn);
        mSearchResultList = findViewById(R.id.shop_apply_search_result_list);
        mSearchResultList.setLayoutManager(new LinearLayoutManager(this));
        mApplyShopSearchAdapter = new ApplyShopSearchAdapter();
        mSearchResultList.setAdapter(mApplyShopSearchAdapter);
        initEvent();
        // The first request uses an empty keyword, so the full type list shows before any typing.
        this.getBankTypeList("");
    }

    private void initEvent() {
        // Typing triggers requests through afterTextChanged, separately from the search button.
        mSearchView.getEditText().addTextChangedListener(this);
        mSearchBtn.setOnClickListener(this::handlerSearch);
        mApplyShopSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            final String typeName = mApplyShopSearchAdapter.getItem(position).getName();
            // The caller's cityCode is forwarded so the bank search is limited to the same city.
            final String cityCode = getIntent().getStringExtra("cityCode");
            //启动搜索银行卡页面
            final Intent intent = new Intent(this, ApplyShopSearchBankActivity.class);
            intent.putExtra("cityCode", cityCode);
            //传递的银行类型是名字
            intent.putExtra("bankTypeName", typeName);
            // onActivityResult ignores the request code, so any OK result carrying data is
            // forwarded.
            startActivityForResult(intent, 34);
        });
    }

    private void handlerSearch(View view) {
        final String searchKey = mSearchView.getText();
        if(TextUtils.isEmpty(searchKey)){
            EpetToast.getInstance().show("请输入查询内容！");
            return;
        }
        /*------------------------- 获取银行类型列表 --------------------------*/
        getBankTypeList(searchKey);
    }

    /**
     * 获取银行卡类型列表
     * @param searchKey 搜索的关键字
     */
    private void getBankTypeList(String searchKey){
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("keyword", searchKey);
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(map)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean resultBean) {
                        final String data = resultBean.getData();
                        if(TextUtils.isEmpty(data)) return false;
                        JSONObject jsonObject = JSON.parseObject(data);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // An empty list clears the rows shown, while an empty data string returns
                        // early and leaves them in place.
                        if(null == jsonArray || jsonArray.size() == 0){
                            mApplyShopSearchAdapter.setNewData(new ArrayList<>());
                            return false;
                        }
                        JSONObject item;
                        List<SearchBean> datas;
                        int size = jsonArray.size();
                        datas = new ArrayList<>();
                        for (int index = 0; index < size; index++){
                            item = jsonArray.getJSONObject(index);
                            // Rows are built from the id and name fields; the name is what gets
                            // passed on as bankTypeName.
                            datas.add(new SearchBean(item.getString("id"), item.getString("name")));
                        }
                        mApplyShopSearchAdapter.setNewData(datas);
                        return false;
                    }
                })
                .setUrl("shop/apply.html?do=getBankTypeList")
                .builder()
                .httpGet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK) return;
        if(null == data) return;
        // The bank screen's intent is reused as-is, so the caller gets its bankName and
        // bankTypeName extras.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = s.toString();
        // Clearing the box sends no request, so the previous results stay visible.
        if(TextUtils.isEmpty(value)){
            return;
        }
        /*------------------------- 获取银行类型列表 --------------------------*/
        this.getBankTypeList(value);
    }
}
