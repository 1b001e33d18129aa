package com.allavio.mall.content.reward.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * Holder filled by RewardRecordPresenter for each "detail" entry. num starts as "" so it is not
 * null before setNum, though setNum may still store null.
 */
public class RewardRecordDetailItemBean extends BaseBean {

    /**
     *
     num	数量	否
     icon图标对象，里面会有img图片地址	是
     target跳转对象	否
     */
    private String num = "";
    private ImageBean icon;
    private EpetTargetBean target;


    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
