/*
 * Sends the preselected gallery requests and converts data between responses, local file paths and
 * list items. Listing uses GET and the four operations use POST, each handed straight to
 * BaseModel. getData parses a page into a PreselectGalleryBean, addLocationGallery wraps local
 * paths as upload-ready items, and getPrimaryIds joins the ids of the selected items. The
 * presenter calls these helpers before and after the requests it sends.
 */
package com.sytera.gallery.preselection.mvp.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sytera.gallery.preselection.mvp.bean.PreselectGalleryBean;
import com.sytera.gallery.preselection.mvp.bean.PreselectGalleryItemBean;
import com.sytera.gallery.preselection.mvp.contract.IPreselectGalleryContract;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PreSelectGalleryModel extends BaseModel implements IPreselectGalleryContract.IPreselectGalleryModel {

    @Override
    public void preSelectGalleryList(String request, String loadTag, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callback) {
        doGet(request, loadTag, param, provider, callback);
    }

    @Override
    public void addPrimaryPhotoBatch(String request, String loadTag, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callback) {
        // Every change request (batch add, single add, submit and delete) goes out as a POST, and
        // only the list uses GET.
        doPost(request, loadTag, param, provider, callback);
    }

    @Override
    public void addPrimaryPhoto(String request, String loadTag, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callback) {
        doPost(request, loadTag, param, provider, callback);
    }

    @Override
    public void addPhotosBatch(String request, String loadTag, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callback) {
        doPost(request, loadTag, param, provider, callback);
    }

    @Override
    public void deletePrimaryPhoto(String request, String loadTag, TreeMap<String, Object> param, LifecycleProvider provider, HttpRequestCallBack callback) {
        doPost(request, loadTag, param, provider, callback);
    }


    public PreselectGalleryBean getData(String info){
        PreselectGalleryBean bean = new PreselectGalleryBean();
        // Empty or "{}" data returns a bean that was never parsed; its list is null, so check it
        // with isListEmpty rather than getList().isEmpty().
        if(TextUtils.isEmpty(info) || "{}".equals(info)){
            return bean;
        }
        bean.parse(JSON.parseObject(info));
        return bean;
    }
    /***
     * 添加本地图片到列表中
     * @param paths 本地图片路径列表
     * @return 返回添加的数据
     */
    public ArrayList<PreselectGalleryItemBean> addLocationGallery(List<String> paths){
        // null or empty paths give an empty list rather than null.
        ArrayList<PreselectGalleryItemBean> data = new ArrayList<>();
        if(paths == null || paths.isEmpty()){
            return data;
        }
        for (String path : paths) {
            // Each path becomes an upload bean tagged with the GALLERY upload type; its upload is
            // only started later by the presenter.
            UploadFileBean bean = new UploadFileBean(path, "pic");
            bean.setUpLoadType(HttpMediaRequset.UpLoadType.GALLERY);
            PreselectGalleryItemBean item = new PreselectGalleryItemBean();
            // View type 2 marks these items as local additions; the server fields such as id and
            // url stay null until copy fills them.
            item.setViewType(2);
            item.setBean(bean);
            data.add(item);
        }


        return data;
    }

    /**
     * 获取选中图片的id(,拼接)
     */
    public String getPrimaryIds(ArrayList<GalleryItemBean> list){
        StringBuilder builder = new StringBuilder();
        for (GalleryItemBean bean : list) {
            PreselectGalleryItemBean item = (PreselectGalleryItemBean) bean;
            builder.append(item.getId()).append(",");
        }
        if (builder.length() == 0) {
            return "";
        }
        // The trailing comma is dropped, e.g. ids 1, 2 and 3 give "1,2,3"; an empty list returns
        // "" before this line is reached.
        return builder.substring(0, builder.length() - 1);
    }
}
