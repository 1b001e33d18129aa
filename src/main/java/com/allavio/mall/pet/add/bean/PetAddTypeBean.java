/*
 * Holds one pet type option: a value, a label, a pet count string, a target and an image.
 * setTarget and setImage take raw JSONObject data and store it converted into EpetTargetBean and
 * ImageBean, so the getters return the converted types rather than JSON.
 */
package com.allavio.mall.pet.add.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PetAddTypeBean extends BaseBean {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTarget(JSONObject target) {
        // Each call builds a new EpetTargetBean and replaces any earlier one.
        this.target = new EpetTargetBean(target);
    }

    public void setImage(JSONObject image) {
        this.image = new ImageBean().parserJson4(image);
    }

    public void setPet_num(String pet_num) {
        this.pet_num = pet_num;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getPet_num() {
        return pet_num;
    }

    private String label;
    private EpetTargetBean target;
    private ImageBean image;
    private String pet_num;
}
