/*
 * Splits a JSON array of tip objects into the gold_bone and silver_bone tips, held in a
 * HomeTipBoneBean, and a list of every other tip. Each parse call rebuilds both from scratch.
 */
package com.allavio.bone.home.bean.tip;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class HomeTipModel {
    private HomeTipBoneBean boneBean;
    private final List<HomeTipBean> tipBeans = new ArrayList<>();

    public void parse(JSONArray data){
        // Reset first so that a null or empty array leaves no stale tips and a null boneBean.
        tipBeans.clear();
        boneBean = null;

        int size = null == data ? 0 : data.size();
        if(size == 0){
            return;
        }
        boneBean = new HomeTipBoneBean();
        for(int index = 0; index < size; index++){
            HomeTipBean tipBean = new HomeTipBean(data.getJSONObject(index));
            // If the array holds two gold_bone entries, the later one replaces the earlier, and
            // neither goes into tipBeans.
            if("gold_bone".equals(tipBean.getType())){
                boneBean.setGoldBone(tipBean);
            }else if("silver_bone".equals(tipBean.getType())){
                boneBean.setSilverBone(tipBean);
            }else{
                tipBeans.add(tipBean);
            }

        }
    }

    public HomeTipBoneBean getBoneBean() {
        return boneBean;
    }

    public List<HomeTipBean> getTipBeans() {
        return tipBeans;
    }
}
