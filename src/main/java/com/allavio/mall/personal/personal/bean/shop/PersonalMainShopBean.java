/*
 * Turns a shop JSON object into display strings, a target bean and a list of service beans, one
 * per element of service_list, each filled by PersonalMainShopServiceBean.parse. Callers call
 * parse and then read the getters. The service list is one final instance that parse empties and
 * refills in place, so a reference taken from getShopServiceBeans sees later parses.
 */
package com.allavio.mall.personal.personal.bean.shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalMainShopBean {
    private String distance;
    private String shopLogo;
    private String shopName;
    private String effectiveServiceNum;
    private String shopDesc;
    private EpetTargetBean target;
    /**
     * Final and changed only by parse, so the getter hands out the live list rather than a copy.
     */
    private final List<PersonalMainShopServiceBean> shopServiceBeans = new ArrayList<>();

    public void parse(JSONObject data){
        // Null input, or input without shop_name, leaves every field and the service list as an
        // earlier parse left them.
        if(null != data && data.containsKey("shop_name")){
            setDistance(data.getString("distance"));
            setShopLogo(data.getString("shop_logo"));
            setShopName(data.getString("shop_name"));
            setShopDesc(data.getString("shop_desc"));
            setEffectiveServiceNum(data.getString("effective_service_num"));
            setTarget(new EpetTargetBean(data.getString("target")));
            // The list is cleared before service_list is read, so a missing or empty array leaves
            // no services. With three elements the list ends with exactly three beans.
            shopServiceBeans.clear();
            JSONArray serviceArray = data.getJSONArray("service_list");
            int size = serviceArray == null ? 0 : serviceArray.size();
            if(size > 0){
                PersonalMainShopServiceBean childBean;
                for (int i = 0;i< size ; i++){
                    childBean = new PersonalMainShopServiceBean();
                    childBean.parse(serviceArray.getJSONObject(i));
                    shopServiceBeans.add(childBean);
                }
            }
        }
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getEffectiveServiceNum() {
        return effectiveServiceNum;
    }

    public void setEffectiveServiceNum(String effectiveServiceNum) {
        this.effectiveServiceNum = effectiveServiceNum;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public List<PersonalMainShopServiceBean> getShopServiceBeans() {
        return shopServiceBeans;
    }
}
