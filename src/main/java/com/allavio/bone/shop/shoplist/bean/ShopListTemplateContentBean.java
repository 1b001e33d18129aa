/*
 * Parses a shop list content row of view type 1: description, address, photos, a price tip and a
 * service list, plus the click target read by the base class. Services are regrouped into pages of
 * two for the adapter's flipper. When the count is odd, the last service forms a one-item page.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.widget.list.bean.ServiceBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopListTemplateContentBean extends ShopListTemplateBaseBean {
    private String shopDesc; //商家描述信息
    private String address;  //商家地址信息
    private List<ImageBean> photos;
    private PriceTipBean priceTip; //提示的价格信息
    private ArrayList<ArrayList<ServiceBean>> serviceBeans;

    public ShopListTemplateContentBean(){
        // View type 1 makes ShopListAdapter send this bean to setContentBean.
        setViewType(1);
    }

    public ShopListTemplateContentBean(JSONObject json) {
        this();
        parse(json);
    }

    @Override
    public void parse(JSONObject json) {
        // super.parse runs first and also returns on null, so a null json leaves every field
        // unset, including serviceBeans and priceTip.
        super.parse(json);
        if(null == json){
            return;
        }
        setShopDesc(json.getString("shop_desc"));
        setAddress(json.getString("address"));
        this.photos = JSONHelper.parseImageBeans(json.getJSONArray("photos"));
        //解析服务列表，两个一组
        JSONArray serviceArray =  json.getJSONArray("service_list");
        // A new list is always created, so after parse serviceBeans is non-null even when
        // "service_list" is missing or empty.
        ArrayList<ArrayList<ServiceBean>> serverResult = new ArrayList<>();
        if(null != serviceArray && serviceArray.size() > 0) {
            ArrayList<ServiceBean> serviceBeans = null;
            ServiceBean serviceBean = null;
            int numbersCount = serviceArray.size();
            ArrayList<ServiceBean> tempServices = new ArrayList<>();

            // index counts from 1 so that each even index closes a pair. Example: five services
            // give the pairs [0,1] and [2,3] and leave service 4 in tempServices.
            for(int index = 1; index <= numbersCount ; index++){
                serviceBean = new ServiceBean(serviceArray.getJSONObject(index - 1));
                tempServices.add(serviceBean);
                if(index % 2 == 0) {
                    serviceBeans = new ArrayList<>();
                    serviceBeans.add(tempServices.get(0));
                    serviceBeans.add(tempServices.get(1));
                    serverResult.add(serviceBeans);
                    tempServices.clear();
                }
            }
            // An odd count leaves one service unpaired. It is parsed again from the last array
            // element into a single-item page, so five services give three pages.
            if(numbersCount % 2 != 0) { //添加最后一个
                serviceBean = new ServiceBean(serviceArray.getJSONObject(numbersCount - 1));
                serviceBeans = new ArrayList<>();
                serviceBeans.add(serviceBean);
                serverResult.add(serviceBeans);
            }
        }
        setServiceBeans(serverResult);
        setPriceTip(new PriceTipBean(json.getJSONObject("price_tip")));
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Replaces a null list with an empty one on first read, so callers never receive null.
     */
    public List<ImageBean> getPhotos() {
        if(photos == null){
            photos = new ArrayList<>();
        }
        return photos;
    }

    public void setPriceTip(PriceTipBean priceTip) {
        this.priceTip = priceTip;
    }

    public PriceTipBean getPriceTip() {
        return priceTip;
    }

    public ArrayList<ArrayList<ServiceBean>> getServiceBeans() {
        return serviceBeans;
    }

    public void setServiceBeans(ArrayList<ArrayList<ServiceBean>> serviceBeans) {
        this.serviceBeans = serviceBeans;
    }
}
