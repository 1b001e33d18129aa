/*
 * Parses a shop-comment payload: a header title, tip, service id and has-more flag from "data",
 * plus a list of comment items built by ShopDynamic107ItemBean. parseData resets the list and
 * fills it through addListInfo. Callers can also invoke addListInfo later to append more items.
 * Each added item's divider flag depends on how many items already sit in the list.
 */
package com.allavio.bone.shop.dynamic.bean;

import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺评论
 */

public class ShopDynamic107Bean extends BaseBean{
    private String popularTitle="";
    private String popularValue ="";
    private String serviceId = "";
    private boolean hasMore;
    List<ShopDynamic107ItemBean> listInfo = new ArrayList<>();
    public ShopDynamic107Bean(JSONObject data) {
        super();
        parseData(data);
    }
    public void parseData(JSONObject data) {
        if(null != data){
            JSONObject dataJson = data.optJSONObject("data");
            if(null != dataJson){

                setPopularTitle(dataJson.optString("title"));
                setPopularValue(dataJson.optString("tip"));
                setServiceId(dataJson.optString("service_id"));

                // Only the integer 1 sets hasMore; 0, any other number or a missing key (which
                // optInt reads as 0) gives false.
                setHasMore(dataJson.optInt("has_more")==1);

                //从第二条起就有分割线
                listInfo.clear();
                addListInfo(dataJson.optJSONArray("list"));


            }
        }
    }

    public void addListInfo(JSONArray listInfoArray) {
        if(null != listInfoArray && listInfoArray.length()>0){
            for (int i = 0; i < listInfoArray.length(); i++) {
                JSONObject json = listInfoArray.optJSONObject(i);
                ShopDynamic107ItemBean item = new ShopDynamic107ItemBean(json);
                // The divider flag is measured against the whole list, not just this batch:
                // parsing three items gives false, true, true, and a later call that appends two
                // more gives true, true.
                item.setHasLine(listInfo.size()!=0);
                listInfo.add(item);
            }
        }
    }

    public String getPopularTitle() {
        return popularTitle;
    }

    public void setPopularTitle(String popularTitle) {
        this.popularTitle = popularTitle;
    }

    public String getPopularValue() {
        return popularValue;
    }

    public void setPopularValue(String popularValue) {
        this.popularValue = popularValue;
    }

    public List<ShopDynamic107ItemBean> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<ShopDynamic107ItemBean> listInfo) {
        this.listInfo = listInfo;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
