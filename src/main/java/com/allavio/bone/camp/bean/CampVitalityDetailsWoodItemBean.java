/*
 * Holds one wood stack's slot, id, remaining amount, speed, interval, camp id, image and click
 * target, filled from JSON by parseJson. Numbers and strings are set through setters, while image
 * and target are existing objects filled in place.
 */
package com.allavio.bone.camp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampVitalityDetailsWoodItemBean extends BaseBean {
    /**
     * 图片数据
     */
    ImageBean image = new ImageBean();
    /**
     * 槽位号
     */
    int stackIndex = 0;
    /**
     * stack_id
     */
    int stackId = 0;
    /**
     * 剩余数量
     */
    float leftNum = 0;
    /**
     * 掉落速度
     */
    float speed = 0;
    /**
     * 拾取间隔时间
     */
    float intervalTime = 0;
    /**
     * param 中的营地ID
     */
    String campId = "";
    /**
     * 点击Target
     */
    EpetTargetBean target = new EpetTargetBean();

    public CampVitalityDetailsWoodItemBean parseJson(JSONObject json) {
        // A null json returns the bean unchanged with all defaults.
        if(null != json){
            // getIntValue and getFloatValue yield 0 for absent keys, so missing numbers read as 0
            // rather than failing.
            setStackIndex(json.getIntValue("stack_index"));
            setStackId(json.getIntValue("stack_id"));
            setLeftNum(json.getFloatValue("left_num"));
            setSpeed(json.getFloatValue("speed"));
            setIntervalTime(json.getFloatValue("interval_time"));

            // camp_id comes from the nested param object; without param, campId keeps its empty
            // default.
            JSONObject param = json.getJSONObject("param");
            if(null != param){
                setCampId(param.getString("camp_id"));
            }
            // image and target are parsed into the instances already held, so one replaced through
            // a setter beforehand is the one that gets filled.
            image.parserJson4(json.getJSONObject("image"));
            target.parse(json.getJSONObject("target"));

        }
        return this;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    public void setStackIndex(int stackIndex) {
        this.stackIndex = stackIndex;
    }

    public int getStackId() {
        return stackId;
    }

    public void setStackId(int stackId) {
        this.stackId = stackId;
    }

    public float getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(float leftNum) {
        this.leftNum = leftNum;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Like setImage, swaps the object that parseJson fills in place.
     */
    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public float getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(float intervalTime) {
        this.intervalTime = intervalTime;
    }

    public String getCampId() {
        return campId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }
}
