/*
 * Collects what a reward-claim dialog needs from one JSON object: the reward type, a target for
 * the prop-receive dialog, the goods dialog's reward name, image and default address, and the raw
 * post parameters. Apart from the reward type, parse writes a field only when its key is present.
 * An instance parsed twice therefore keeps values from the first call for any keys the second call
 * lacks.
 */
package com.allavio.bone.camp.bean.active;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampDialogData {
    //奖励类型
    private String rewardType;
    //道具对话框跳转地址
    private EpetTargetBean propReceiveTarget;
    //奖励名字
    private String rewardName;
    //奖励图片
    private ImageBean rewardImg;
    //默认地址数据
    private AddressBean addressBean;
    //操作参数
    private JSONObject postParam;

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) return;
        // A key that is present with a null value still creates a target, built from a null
        // object.
        if (jsonObject.containsKey("prop_receive_dialog")) {
            this.propReceiveTarget = new EpetTargetBean(jsonObject.getJSONObject("prop_receive_dialog"));
        }
        // rewardType is set on every call, and becomes null when reward_type is missing.
        setRewardType(jsonObject.getString("reward_type"));
        final JSONObject goodsReceiveDialogObj = jsonObject.getJSONObject("goods_receive_dialog");
        if (goodsReceiveDialogObj != null) {
            setRewardName(goodsReceiveDialogObj.getString("reward_name"));
            this.rewardImg = new ImageBean().parserJson4(goodsReceiveDialogObj.getJSONObject("reward_img"));
            // The address is built only when default_address is a non-empty object; an empty {}
            // leaves addressBean as it was.
            if (goodsReceiveDialogObj.containsKey("default_address")) {
                if (goodsReceiveDialogObj.getJSONObject("default_address") != null &&
                        !goodsReceiveDialogObj.getJSONObject("default_address").isEmpty()) {
                    this.addressBean = new AddressBean(goodsReceiveDialogObj.getJSONObject("default_address"));
                }
            }
        }
        // post_param is stored as raw JSON, without decoding its fields.
        if (jsonObject.containsKey("post_param")) {
            this.postParam = jsonObject.getJSONObject("post_param");
        }
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setPropReceiveTarget(EpetTargetBean propReceiveTarget) {
        this.propReceiveTarget = propReceiveTarget;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardImg(ImageBean rewardImg) {
        this.rewardImg = rewardImg;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public String getRewardType() {
        return rewardType;
    }

    public EpetTargetBean getPropReceiveTarget() {
        return propReceiveTarget;
    }

    public String getRewardName() {
        return rewardName;
    }

    public ImageBean getRewardImg() {
        return rewardImg;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public JSONObject getPostParam() {
        return postParam;
    }
}
