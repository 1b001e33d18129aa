/*
 * Represents one option with a name, a value and a remark for BottomListDialog. Its checked state
 * lives in BaseBean. The setValues overloads read these fields from an org.json or fastjson object
 * under key names the caller chooses; getText and isChecked expose name and the BaseBean check
 * flag to the dialog.
 */
package com.allavio.mall.common.android.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

import org.json.JSONObject;

public class ValueLabelBean extends BaseBean implements BottomListDialog.IBean {

    /**
     * The fields start as "" so getters return empty text before any set. setValues or the setters
     * can still store null.
     */
    private  String name="";
    private  String value="";
    private  String remark="";

    public ValueLabelBean(){
        super();
    }

    /**
     * The shorter constructors leave remark as "" and the check flag at BaseBean's default.
     */
    public ValueLabelBean(String name,String value){
        this.name  = name;
        this.value = value;
    }
    public ValueLabelBean(String name,String value,String remark){
        this.name  = name;
        this.value = value;
        this.remark =remark;
    }

    public ValueLabelBean(String name,String value,String remark,boolean check){
        this.name  = name;
        this.value = value;
        this.remark = remark;
        // The check flag is kept by BaseBean, not by a field of this class.
        super.setCheck(check);
    }

    /**
     * The key names come from the caller. A null or empty remark or check key skips that field.
     * For example, setValues(obj, "label", "id", "", null) sets only name and value.
     */
    public void setValues(JSONObject jObj,String name,String value,String remark,String check){
        if(jObj != null){
            // optString gives "" for a key that is absent from the object.
            setName( jObj.optString(name) );
            setValue( jObj.optString(value) );
            if(!TextUtils.isEmpty(remark)){setRemark( jObj.optString(remark) );}
            // The option is checked only when the value reads as integer 1. Any other number, or a
            // missing key, gives unchecked.
            if(!TextUtils.isEmpty(check)){setCheck(jObj.optInt(check)==1);}
        }
    }
    public void setValues(com.alibaba.fastjson.JSONObject jObj,String name,String value,String remark,String check){
        if(jObj != null){
            // fastjson getString gives null for an absent key, so name and value can become null
            // here but not in the org.json overload.
            setName( jObj.getString(name) );
            setValue( jObj.getString(value) );
            if(!TextUtils.isEmpty(remark)){setRemark( jObj.getString(remark) );}
            if(!TextUtils.isEmpty(check)){setCheck(jObj.getIntValue(check)==1);}
        }
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String getText() {
        // The dialog shows name as its text. value and remark are not displayed through this
        // interface.
        return getName();
    }

    @Override
    public boolean isChecked() {
        return super.isCheck();
    }

    @Override
    public String getIcon() {
        // The icon is "" while getIconType returns null. A caller checking either one has to
        // handle both forms.
        return "";
    }

    @Override
    public String getIconType() {
        return null;
    }
}
