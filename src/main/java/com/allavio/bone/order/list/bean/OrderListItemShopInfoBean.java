/*
 * Shop header of an order-list entry: an avatar image, the shop name and an optional jump target,
 * all read by parse from a fastjson object. A null object leaves every field null. For non-null
 * data the avatar bean is always created. The target is created only when "target" is non-empty
 * text other than "{}".
 */
package com.allavio.bone.order.list.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class OrderListItemShopInfoBean {
    //店铺头像
    private ImageBean avatar;
    //店铺名称
    private String shopName;
    //店铺跳转链接
    private EpetTargetBean target;

    public OrderListItemShopInfoBean() {
    }

    public OrderListItemShopInfoBean(JSONObject data) {
        parse(data);
    }

    public void parse(JSONObject data) {
        // OrderListItemBaseDataBean passes whatever getJSONObject("shop_info") returns, so entries
        // without shop info arrive here as null.
        if(data==null){
            return;
        }
        final ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(data.getJSONObject("avatar"));
        setAvatar(imageBean);
        setShopName(data.getString("shop_name"));
        final String targetStr = data.getString("target");
        // For an absent "target" or an empty object "{}", target stays null, so callers must test
        // getTarget before jumping.
        if (!TextUtils.isEmpty(targetStr) && !"{}".equals(targetStr)) {
            // This bean is built with the no-arg constructor and then parsed.
            final EpetTargetBean targetBean = new EpetTargetBean();
            targetBean.parse(data.getJSONObject("target"));
            setTarget(targetBean);
        }
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getShopName() {
        return shopName;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
