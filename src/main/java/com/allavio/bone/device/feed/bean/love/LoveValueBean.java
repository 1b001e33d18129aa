/*
 * Does the same job as DeviceValueBean but with an integer value. It is one choice in a bottom
 * list dialog, labelled through getText and checked through the BaseBean flag set from the checked
 * key.
 */
package com.allavio.bone.device.feed.bean.love;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

public class LoveValueBean extends BaseBean implements JSONHelper.IData, BottomListDialog.IBean {
        private String label;
        private int value;

        @Override
        public void parse(JSONObject jsonObject) {
            // An empty object leaves all fields unchanged. A missing value key yields 0 via
            // getIntValue, so 0 cannot be told apart from an absent value, and a missing label
            // gives the dialog null text.
            if(JSONHelper.isEmpty(jsonObject)){
                return;
            }
            setCheck(jsonObject.getBooleanValue("checked"));
            setLabel(jsonObject.getString("label"));
            setValue(jsonObject.getIntValue("value"));
        }

        @Override
        public String getIconType() {
            return null;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String getText() {
            return label;
        }

        @Override
        public boolean isChecked() {
            return super.isCheck();
        }

        @Override
        public String getIcon() {
            return "";
        }
    }
