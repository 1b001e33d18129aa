/*
 * Backs a searchable pet type picker. initParams copies intent extras into the request parameters.
 * httpRequestPetTypeData fetches grouped types and flattens them into an origin list and a display
 * list that share the same bean instances. searchByKeyWord rebuilds the display list from the
 * origin list. onItemClick returns the chosen bean as JSON. The view is always handed
 * mDisplayBeans itself, so the list it holds changes with each search.
 */
package com.allavio.mall.pet.other.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.search.SearchView;
import com.allavio.mall.pet.other.bean.PetTypeBean;
import com.allavio.mall.pet.other.mvp.contract.IPetTypeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class PetTypePresenter extends BaseEpetPresenter<IPetTypeView> implements AdapterView.OnItemClickListener {
    /** 协议请求的基本参数 */
    private final TreeMap<String, Object> mRequestParams = new TreeMap<>();
    /** 源数据载体 */
    private final List<PetTypeBean> mOriginBeans = new ArrayList<>();
    /** 用于显示过滤以后的数据 */
    private final List<PetTypeBean> mDisplayBeans = new ArrayList<>();
    /** 全局的搜索监听 */
    public final SearchView.OnSearchListener onSearchListener = new SearchView.OnSearchListener() {
        @Override
        public void search(View v, String key) {
            searchByKeyWord(key);
        }

        @Override
        public boolean clickSearchClear(View v, String key) {
            searchByKeyWord("");
            return true;
        }

        @Override
        public void afterTextChanged(String s) {
            searchByKeyWord(s);
        }
    };

    /**
     * 初始化参数，主要用于协议上传需要使用当前的参数
     */
    public void initParams(Intent intent) {
        if (intent == null) return;
        final Bundle params = intent.getExtras();
        // Without extras the parameters keep whatever they held before.
        if (params == null || params.isEmpty()) return;
        Set<String> keys = params.keySet();
        for (String key : keys) {
            // Bundle.getString gives null for an extra that is not a String, so such keys are sent
            // with null values.
            mRequestParams.put(key, params.getString(key));
        }
    }

    public void httpRequestPetTypeData() {
        super.doGet("member/pet/main.html?do=petType",
                "member/pet/main.html?do=petType", mRequestParams, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String method, ReponseResultBean result) {
                        // 清空原始数据和显示数据
                        mOriginBeans.clear();
                        mDisplayBeans.clear();
                        // A null array counts as zero groups, and the view then gets an empty
                        // list.
                        final JSONArray group = JSON.parseArray(result.getData());
                        int groupSize = group == null ? 0 : group.size();
                        JSONObject groupItem;
                        for (int i = 0; i < groupSize; i++) {
                            groupItem = group.getJSONObject(i);
                            // Each group's "key" becomes the letter of every item in its "list".
                            parseGroup(groupItem.getString("key"), groupItem.getJSONArray("list"));
                        }
                        getView().handledPetTypeView(mDisplayBeans);
                        return false;
                    }
                });
    }

    private void parseGroup(String key, JSONArray list) {
        // A missing or empty "list" adds nothing for that group.
        int listSize = list == null ? 0 : list.size();
        JSONObject listItem;
        PetTypeBean petTypeBean;
        if (listSize > 0) {
            for (int j = 0; j < listSize; j++) {
                listItem = list.getJSONObject(j);
                petTypeBean = new PetTypeBean();
                petTypeBean.parse(listItem);
                // Example: group {"key":"B","list":[{"value":3,"label":"Bulldog"}]} yields one
                // bean with value 3, label Bulldog and letter B in both lists.
                petTypeBean.setLatter(key);
                mOriginBeans.add(petTypeBean);
                mDisplayBeans.add(petTypeBean);

            }
        }
    }

    public void searchByKeyWord(String keyWord) {
        // Example: with origin Bulldog and Beagle, the keyword "Bea" leaves only Beagle, while
        // "bea" leaves nothing because the match is case-sensitive.
        mDisplayBeans.clear();
        if (TextUtils.isEmpty(keyWord)) {
            mDisplayBeans.addAll(mOriginBeans);
        } else {
            for (PetTypeBean petTypeBean : mOriginBeans) {
                if (petTypeBean.isSearched(keyWord)) {
                    mDisplayBeans.add(petTypeBean);
                }
            }
        }
        getView().handledPetTypeView(mDisplayBeans);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside the current display list are ignored, so a click after the list
        // shrinks sends no result.
        if (!mDisplayBeans.isEmpty() && position >= 0 && position < mDisplayBeans.size()) {
            final PetTypeBean currentBean = mDisplayBeans.get(position);
            // The result carries only value, label and letter, for example
            // {"value":3,"label":"Bulldog","latter":"B"}.
            getView().setResultForChoose(currentBean.toJSONObject().toJSONString());
        }
    }
}
