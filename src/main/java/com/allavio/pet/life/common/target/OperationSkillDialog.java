/*
 * Reads a "skills" array and an optional "buttons" array from the target params. Each skill object
 * becomes an EffectDescBean, and EffectDialog shows the skills together with the parsed buttons.
 */
package com.allavio.pet.life.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.pet.life.charm.bean.EffectDescBean;
import com.allavio.pet.life.charm.view.EffectDialog;

import java.util.ArrayList;
import java.util.List;

public class OperationSkillDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject params = targetBean.getParam();
        // A missing or empty params object does nothing.
        if(params==null||params.isEmpty()){
            return;
        }
        JSONArray skills = params.getJSONArray("skills");
        // A missing "skills" array counts as zero entries, so the dialog is never opened without
        // at least one skill.
        int count = skills==null?0:skills.size();
        if(count==0){
            return;
        }
        List<EffectDescBean> skillList = new ArrayList<>();
        // Beans keep the array order. A three-element "skills" array gives three beans, in indexes
        // 0, 1 and 2.
        for(int i=0;i<count;i++){
            JSONObject item = skills.getJSONObject(i);
            EffectDescBean bean = new EffectDescBean();
            bean.parse(item);
            skillList.add(bean);
        }
        // "buttons" is read separately from "skills", and its value, which may be null, goes to
        // JSONHelper.parseButtonBeans.
        List<ButtonBean> buttons = JSONHelper.parseButtonBeans(params.getJSONArray("buttons"));
        new EffectDialog(context).show(skillList,buttons);
    }
}
