/*
 * Parses one wood entry of the comfort-details screen: a position index, an icon id, timing
 * numbers, a camp id read from the nested param object, an icon and a jump target. The image and
 * target objects are created with the bean and filled in place by parse, so they are non-null
 * unless a setter replaces them. ICampVitalityDetailsModel builds its wood list from these.
 */
package com.allavio.bone.camp.bean.comfortable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * <p>
 * description：篝火舒适值详情
 * </p>
 *
 */
public class CampVitalityDetailsWoodItemBean extends BaseBean implements JSONHelper.IData {
    /**
     * 图标
     */
    ImageBean image=new ImageBean();

    /**
     * 图标坐标索引
     */
    int stackIndex=0;//stack_index
    /**
     * 柴火图标
     */
    int stackId=0;
    /**
     * 点击获取剩余时间 时间单位:s_秒,i_分,h_小时
     */
    float leftNum=0;

    /**
     * 该字段传到我的舒适值前端
     */
    float speed=0;
    /**
     * 时间单位分割
     */
    float intervalTime=0;
    /**
     * 该字段传到 我的舒适值前端
     */
    String campId="";

    /**
     * Created with the bean so parse can fill it in place without a null check.
     */
    EpetTargetBean target=new EpetTargetBean();

    @Override
    public void parse(JSONObject jsonObject) {

        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        // getIntValue and getFloatValue return 0 for absent keys, so missing numbers reset these
        // fields to 0 instead of keeping earlier values.
        setStackIndex(jsonObject.getIntValue("stack_index"));
        setStackId(jsonObject.getIntValue("stack_id"));
        setLeftNum(jsonObject.getFloatValue("left_num"));
        setSpeed(jsonObject.getFloatValue("speed"));
        setIntervalTime(jsonObject.getFloatValue("interval_time"));
        JSONObject paramObj=jsonObject.getJSONObject("param");
        // Without param, campId keeps its earlier value, which is the empty string on a fresh
        // bean.
        if(paramObj!=null){
            setCampId(paramObj.getString("camp_id"));
        }
        // image and target are parsed into the existing objects rather than replaced, so a second
        // parse reuses the same instances.
        image.parserJson4(jsonObject.getJSONObject("image"));
        target.parse(jsonObject.getJSONObject("target"));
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
