/*
 * Holds one entry of the user's equity list, filled from a JSON object through parse as a
 * JSONHelper.IData. parse reads price_increase twice: as a float to choose the up/down/none
 * status, and as the raw string so that getPriceIncrease shows the server's own digits.
 * MyEquityAdapter reads the price, unit, bone type, status and formatted change from this bean.
 */
package com.allavio.bone.equity.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 我的股权列表中的数据Bean
 */
public class MyEquityBean implements JSONHelper.IData {
    //股权名称
    public String propName;
    //股权图标
    public ImageBean propIcon;
    //涨跌幅值
    public float priceIncrease;
    //涨跌幅值原始字符串
    public String priceIncreaseStr;
    //股权单位
    public String propUnit;
    //股权价格
    public String propPrice;
    //股权改变类型 up上涨，none不变，down下跌
    public String status;
    //骨头coin类型
   private String boneType;
    //股权跳转数据
   public EpetTargetBean target;

    @Override
    public void parse(JSONObject obj) {
        // A null object leaves every field at its default: null references and a priceIncrease of
        // 0.
        if(null != obj){
            setPropName(obj.getString("prop_name"));
            setPropIcon(new ImageBean().parserJson4(obj.getJSONObject("prop_icon")));
            // fastjson's getFloatValue yields 0 for a missing key, which leads to the "none"
            // status below.
            setPriceIncrease(obj.getFloatValue("price_increase"));
            setPriceIncreaseStr(obj.getString("price_increase"));
            setPropUnit(obj.getString("prop_unit"));
            setPropPrice(obj.getString("prop_price"));
            setBoneType(obj.getString("bone_type"));
            setTarget(new EpetTargetBean(obj.getJSONObject("target")));
            // The status comes from the parsed float, not the string. For example, 2.5 gives "up",
            // -1 gives "down" and 0 gives "none".
            if(0 < priceIncrease){
                setStatus("up");
            }else if(0 > priceIncrease){
                setStatus("down");
            }else{
                setStatus("none");
            }
        }
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setPriceIncrease(float priceIncrease) {
        this.priceIncrease = priceIncrease;
    }

    public void setPriceIncreaseStr(String priceIncreaseStr) {
        this.priceIncreaseStr = priceIncreaseStr;
    }

    public void setPropUnit(String propUnit) {
        this.propUnit = propUnit;
    }

    public void setPropPrice(String propPrice) {
        this.propPrice = propPrice;
    }

    public void setBoneType(String boneType) {
        this.boneType = boneType;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getStatus() {
        return status;
    }

    public String getPropName() {
        return propName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    /**
     * 直接显示原始字符串加百分号，上涨时加“+”
     */
    public String getPriceIncrease() {
        // Only a positive value gets a "+". A negative raw string already carries its minus, so
        // "-1.2" becomes "-1.2%", while "2.50" becomes "+2.50%" and "0.00" becomes "0.00%".
        if(0 < priceIncrease){
            return  "+" + priceIncreaseStr+"%";
        }else if(0 > priceIncrease){
            return  priceIncreaseStr+"%";
        }else{
            return  priceIncreaseStr+"%";
        }
    }

    public String getPropUnit() {
        return propUnit;
    }

    public String getPropPrice() {
        return propPrice;
    }

    public String getBoneType() {
        return boneType;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
