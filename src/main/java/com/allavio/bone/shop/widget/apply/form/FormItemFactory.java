/*
 * Turns one JSON form entry into a form bean chosen by its integer type, passing the entry's data
 * object to the bean constructor. Types 101 to 105 each map to one bean class, except that 102 is
 * split into a plain edit bean or an arrow bean. Any other type gives null, which callers must
 * handle.
 */
package com.allavio.bone.shop.widget.apply.form;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.widget.apply.form.bean.AgreementBean;
import com.allavio.bone.shop.widget.apply.form.bean.BaseFormBean;
import com.allavio.bone.shop.widget.apply.form.bean.Label2ColumnImageBean;
import com.allavio.bone.shop.widget.apply.form.bean.Label4ColumnImageBean;
import com.allavio.bone.shop.widget.apply.form.bean.LabelEditBean;
import com.allavio.bone.shop.widget.apply.form.bean.LabelTextArrowBean;
import com.allavio.bone.shop.widget.apply.form.bean.SingeImageBean;

public class FormItemFactory implements IFormItemFactory {
    @Override
    public BaseFormBean createFormItem(JSONObject jsonObject) {
        JSONObject dataJsonObject =jsonObject.getJSONObject("data");
        // fastjson's getIntValue yields 0 when type is missing, which matches no branch and so
        // returns null.
        int type = jsonObject.getIntValue("type");
        BaseFormBean formBean =null;
        if(101 == type){
            formBean = new SingeImageBean(dataJsonObject);
        }else if(102 == type){
            boolean showArrow = dataJsonObject.getBooleanValue("show_right_arrow");
            String target = dataJsonObject.getString("target");

            // The arrow bean needs both the flag and a real target. With show_right_arrow true but
            // a target that is empty or "{}", the entry still becomes a LabelEditBean.
            if(showArrow &&!TextUtils.isEmpty(target) && !"{}".equals(target)){
                formBean = new LabelTextArrowBean(dataJsonObject);
            }else{
                formBean = new LabelEditBean(dataJsonObject);
            }
        }else if(103 == type){
            formBean = new Label2ColumnImageBean(dataJsonObject);
        }else if(104 == type){
            formBean = new Label4ColumnImageBean(dataJsonObject);
        }else if(105==type){
            formBean = new AgreementBean(dataJsonObject);
        }
        return formBean;
    }
}
