/*
 * Extends the barrel fermentation bean with a manure count and a jump target, both read from the
 * same JSON object. parse lets the parent read its own fields first and then adds these two.
 */
package com.allavio.bone.home.bean.ferment;

import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.dung.bean.main.HungBarrelFermentBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * Description :首页粪桶发酵
 */
public class HomeFermentBean extends HungBarrelFermentBean {
    //粪便数量
    private int manureNum;
    //跳转
    private EpetTargetBean target;

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // The parent parse runs before this null check, so a null json still reaches the
        // superclass; only the two extra fields are skipped.
        if(null != json){
            setManureNum(json.getIntValue("manure_num"));
            setTarget(new EpetTargetBean(json.getJSONObject("target")));
        }
    }

    public void setManureNum(int manureNum) {
        this.manureNum = manureNum;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public int getManureNum() {
        return manureNum;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
