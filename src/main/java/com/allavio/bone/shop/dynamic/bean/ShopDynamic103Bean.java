/*
 * Parses the consultation block from the "data" object nested inside the passed JSON: title, tip,
 * service id, whether more entries exist, and the first entries as item beans. The constructor
 * parses at once, and parseData can run again on the same instance, replacing the list's contents
 * in place.
 */
package com.allavio.bone.shop.dynamic.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务咨询（问答）模板：标题、提示、首屏的问答列表、是否还有更多
 */
public class ShopDynamic103Bean extends BaseBean {
    private String title = "";
    private String tip = "";
    private String serviceId = "";
    private boolean hasMore;
    /**
     * Final and cleared instead of replaced, so a reference taken from getList sees every reparse.
     */
    private final List<ShopDynamic103ItemBean> list = new ArrayList<>();

    public ShopDynamic103Bean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        if (null != data) {
            // A null outer object or a missing "data" object leaves every field as it was.
            JSONObject dataObj = data.optJSONObject("data");
            if (null != dataObj) {
                setTitle(dataObj.optString("title"));
                setTip(dataObj.optString("tip"));
                serviceId = dataObj.optString("service_id");
                // optBoolean gives false when "has_more" is missing.
                hasMore = dataObj.optBoolean("has_more");
                list.clear();
                JSONArray array = dataObj.optJSONArray("list");
                for (int i = 0; array != null && i < array.length(); i++) {
                    // A non-object entry reaches the item as null and yields a row with "" strings
                    // and a null avatar.
                    list.add(new ShopDynamic103ItemBean(array.optJSONObject(i)));
                }
            }
        }
    }

    public List<ShopDynamic103ItemBean> getList() {
        return list;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
