/*
 * Holds the prop detail data parsed from JSON: title, parameters, sub name, icon, mark icon,
 * description array and buttons. Fields are filled only by parse. The button list is cleared and
 * refilled on each call, so repeated parsing does not add to the old buttons.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc  : 道具详情
 * </pre>
 */
public class PropListDetailBean {
    private ImageBean icon;// ICON
    private String title;// 名称
    private JSONObject propSubName;
    private JSONArray propDesc;
    private ImageBean markIcon;

    private JSONObject param;// 道具参数
    private final List<ButtonBean> buttons = new ArrayList<>();

    public void parse(JSONObject jsonObject) {
        // A null input changes nothing and keeps the values from any earlier parse.
        if (jsonObject != null) {
            this.title = jsonObject.getString("title");
            this.param = jsonObject.getJSONObject("param");
            this.propSubName = jsonObject.getJSONObject("prop_sub_name");
            this.icon = new ImageBean().parserJson4(jsonObject.getJSONObject("icon"));
            this.markIcon = new ImageBean().parserJson4(jsonObject.getJSONObject("mark_icon"));
            this.propDesc = jsonObject.getJSONArray("prop_desc");

            this.buttons.clear();
            // This local array shares its name with the field, which is why the loop adds through
            // this.buttons.
            JSONArray buttons = jsonObject.getJSONArray("buttons");
            int len = buttons == null ? 0 : buttons.size();
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    this.buttons.add(new ButtonBean(buttons.getJSONObject(i)));
                }
            }
        }
    }

    /**
     * Returns 0 before any parse or when "buttons" was missing or empty.
     */
    public int getButtonSize() {
        return buttons.size();
    }

    public JSONObject getParam() {
        return param;
    }

    public JSONObject getPropSubName() {
        return propSubName;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public JSONArray getPropDesc() {
        return propDesc;
    }

    public ImageBean getMarkIcon() {
        return markIcon;
    }
}
