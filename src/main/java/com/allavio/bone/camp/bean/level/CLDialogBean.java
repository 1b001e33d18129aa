/*
 * Parses a dialog payload into its text and an ordered list of Prop entries, one for each element
 * of the prop_list array. Each Prop reads its own name, count, icon and use target through parse.
 */
package com.allavio.bone.camp.bean.level;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class CLDialogBean {
    public String text;
    /**
     * Null only when the constructor got a null object; otherwise a list, which is empty when
     * prop_list is absent or empty.
     */
    public List<Prop> props;

    public CLDialogBean(JSONObject object) {
        if (null == object) {
            return;
        }
        text = object.getString("text");
        props = new ArrayList<>();
        JSONArray jsonArray = object.getJSONArray("prop_list");
        // A missing prop_list counts as size 0, so the loop is skipped and props stays empty.
        int size = null == jsonArray ? 0 : jsonArray.size();
        if (size > 0) {
            Prop prop;
            JSONObject item;
            for (int i = 0; i < size; i++) {
                prop = new Prop();
                item = jsonArray.getJSONObject(i);
                // A null array element still yields a Prop with default fields, since parse
                // returns early on null, so list positions stay aligned with the array.
                prop.parse(item);
                props.add(prop);
            }
        }
    }


    public static class Prop {
        public String propName;
        public int propNum;
        public ImageBean propIcon;
        public EpetTargetBean useTarget;

        public void parse(JSONObject object) {
            if (null == object) {
                return;
            }
            propName = object.getString("prop_name");
            // getIntValue gives 0 when prop_num is missing.
            propNum = object.getIntValue("prop_num");
            propIcon = new ImageBean().parserJson4(object.getJSONObject("prop_icon"));
            useTarget = new EpetTargetBean(object.getJSONObject("use_target"));
        }
    }
}
