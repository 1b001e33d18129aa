/*
 * Parses a shop card payload into plain fields plus two child lists, active entries and services,
 * each element built by the generic array parser from the matching bean class. A caller runs parse
 * on the card JSON and then reads through the getters. Both lists are created with the object and
 * returned by reference, so callers see and can change the same instances. setFavourite changes
 * only the in-memory flag, and the next parse overwrites it.
 */
package com.allavio.mall.content.circle.bean.template.CT3022;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CT3022Mode {
    private String shopId;
    private String shopName;
    private EpetTargetBean shopTarget;
    private boolean isFavourite;
    private ArrayList<ImageBean> photos;
    private String shopDesc;
    private ImageBean avatar;
    /**
     * These final lists are allocated here, so their getters never return null, even before parse
     * runs.
     */
    private final List<CT3022ActiveBean> activeBeans = new ArrayList<>();
    private final List<CT3022ServiceBean> serviceList = new ArrayList<>();


    public void parse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        shopId = jsonObject.optString("shop_id");
        shopName = jsonObject.optString("shop_name");
        // Only an explicit 1 counts as favourite; optInt gives 0 when the key is missing.
        isFavourite = jsonObject.optInt("is_favourite") == 1;
        shopDesc = jsonObject.optString("shop_desc");
        avatar = new ImageBean().parserJson4(jsonObject.optJSONObject("avatar"));
        // The target bean is built even when shop_target is absent, in which case optJSONObject
        // hands a null object to its constructor.
        shopTarget = new EpetTargetBean(jsonObject.optJSONObject("shop_target"));
        photos = JSONHelper.parseImageBeans(jsonObject.optJSONArray("photos"));
        //解析活动数据
        JSONArray temp_array = jsonObject.optJSONArray("active_list");
        JSONHelper.parseArray(activeBeans, true, temp_array, CT3022ActiveBean.class);
        //解析服务数据
        temp_array = jsonObject.optJSONArray("service_list");
        JSONHelper.parseArray(serviceList, true, temp_array, CT3022ServiceBean.class);
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public String getShopId() {
        return shopId;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public EpetTargetBean getShopTarget() {
        return shopTarget;
    }

    public List<CT3022ActiveBean> getActiveBeans() {
        return activeBeans;
    }

    public List<CT3022ServiceBean> getServiceList() {
        return serviceList;
    }

    public ArrayList<ImageBean> getPhotos() {
        return photos;
    }
}
