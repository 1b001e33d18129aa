/*
 * Sends the cloud album list request as a GET and turns the response data string into gallery
 * items. getData returns an empty list for empty or "{}" data; otherwise it builds one item from
 * each element of the "list" array.
 */
package com.sytera.gallery.preselection.mvp.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.preselection.mvp.contract.ICloudGalleryContract;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.TreeMap;

public class CloudModel extends BaseModel implements ICloudGalleryContract.ICloudModel {
    @Override
    public void cloudList(String request, String loadTag, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callback) {
        // The HTTP GET is handled by BaseModel.doGet, which receives the parameters and lifecycle
        // provider unchanged.
        doGet(request, loadTag, param, provider, callback);
    }

    /**
     * 解析云相册列表
     */
    public ArrayList<GalleryItemBean> getData(String info){
        ArrayList<GalleryItemBean> data = new ArrayList<>();
        // An empty or "{}" data string yields an empty, non-null list, so callers can pass the
        // result straight to the view.
        if(TextUtils.isEmpty(info) || "{}".equals(info)){
            return data;
        }

        JSONObject object = JSON.parseObject(info);
        // Any other data is expected to contain a "list" array; size() is called on it without a
        // null check.
        JSONArray jsonArray = object.getJSONArray("list");
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            data.add(new GalleryItemBean(jsonArray.getJSONObject(i)));
        }
        return data;
    }
}
