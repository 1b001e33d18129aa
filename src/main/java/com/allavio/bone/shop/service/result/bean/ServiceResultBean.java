/*
 * Top-level result of the photo-viewing request: a page title, order info, a list of labels and a
 * list of photos. parse builds each nested bean from its own key. Because PhotoBean parsing
 * creates a DownloadBean for each photo, every photo is ready for download as soon as this object
 * exists.
 */
package com.allavio.bone.shop.service.result.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class ServiceResultBean {
    private String pageTitle;
    private OrderServiceInfo orderInfo;
    private ArrayList<LabelBean> labels;

    private ArrayList<PhotoBean> photoBeans;

    public ServiceResultBean() {
    }

    public ServiceResultBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        setPageTitle(object.getString("page_title"));
        // The keys are read as written: orderInfo comes from service_info, while labels come from
        // order_info.
        setOrderInfo(new OrderServiceInfo(object.getJSONObject("service_info")));
        JSONArray array = object.getJSONArray("order_info");
        ArrayList<LabelBean> labelBeans = new ArrayList<>();
        // A missing or empty array still yields an empty list, so after parsing a non-null object
        // getLabels and getPhotoBeans return lists, never null. Items keep the server's order.
        if (array != null && array.size() > 0) {
            for (int i = 0, size = array.size(); i < size; i++) {
                labelBeans.add(new LabelBean(array.getJSONObject(i)));
            }
        }
        setLabels(labelBeans);
        ArrayList<PhotoBean> photoBeanArrayList = new ArrayList<>();
        array = object.getJSONArray("photos");
        if (array != null && array.size() > 0) {
            for (int i = 0, size = array.size(); i < size; i++) {
                photoBeanArrayList.add(new PhotoBean(array.getJSONObject(i)));
            }
        }
        setPhotoBeans(photoBeanArrayList);
    }


    public OrderServiceInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderServiceInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ArrayList<LabelBean> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<LabelBean> labels) {
        this.labels = labels;
    }

    public ArrayList<PhotoBean> getPhotoBeans() {
        return photoBeans;
    }

    public void setPhotoBeans(ArrayList<PhotoBean> photoBeans) {
        this.photoBeans = photoBeans;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }
}
