/*
 * Extends PetBean with a jump target and a happiness-point bean, read after the fields that
 * PetBean.parseCircle handles. The two parseCircle overloads do the same work for org.json and
 * fastjson input. The JSON constructors run parseCircle straight after super().
 */
package com.allavio.mall.content.circle.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CirclePetBean extends PetBean {

    public CirclePetBean() {
        super();
    }

    public CirclePetBean(JSONObject value) {
        super();
        parseCircle(value);
    }

    public CirclePetBean(org.json.JSONObject value) {
        super();
        parseCircle(value);
    }

    @Override
    public void parseCircle(org.json.JSONObject value) {
        // Base fields are parsed first, then each extra key is checked on its own, so a missing
        // "target" does not stop "happiness_point" from being read.
        super.parseCircle(value);
        if(null != value && value.has("target")){
            setTarget(new EpetTargetBean(value.optJSONObject("target")));
        }
        if(null != value && value.has("happiness_point")){
            // A fresh CircleHappyBean is made only when the key exists; if it is missing, whatever
            // happyBean held before stays in place.
            happyBean = new CircleHappyBean();
            happyBean.parse(value.optJSONObject("happiness_point"));
        }
    }

    @Override
    public void parseCircle(JSONObject value) {
        super.parseCircle(value);
        if(null != value && value.containsKey("target")){
            setTarget(new EpetTargetBean(value.getJSONObject("target")));
        }
        if(null != value && value.containsKey("happiness_point")){
            happyBean = new CircleHappyBean();
            happyBean.parse(value.getJSONObject("happiness_point"));
        }
    }


    private EpetTargetBean target;

    /**
     * The pet's happiness point; null when the data has none.
     */
    private CircleHappyBean happyBean;

    public CircleHappyBean getHappyBean() {
        return happyBean;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
