/*
 * Models one composable prop in the compose list: its id, name, content array, icon, buttons and
 * the materials it is made from. The JSON constructor reads each field from a fastjson object and
 * builds one ComposeMaterialBean per entry of compose_props. The no-argument constructor leaves
 * every field null for the setters to fill.
 */
package com.allavio.mall.common.android.package_.bean.compose;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.button.ButtonsUtils;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class ComposeItemBean extends BaseBean {
    /**
     * 道具名
     */
    private String propName;
    private String propId;
    /**
     * 内容
     */
    private JSONArray propContent;
    /**
     * 道具标识
     */
    private ImageBean propIcon;
    private List<ButtonBean> buttons;
    private ArrayList<ComposeMaterialBean> composeProps;

    public ComposeItemBean() {
    }

    /**
     * The json argument must be non-null; missing string or array keys leave the matching fields
     * null.
     */
    public ComposeItemBean(JSONObject json) {
        setPropId(json.getString("prop_id"));
        setPropName(json.getString("prop_name"));
        setPropContent(json.getJSONArray("prop_content"));
        // The icon stored is the value that parserJson4 returns, not a separately held instance.
        setPropIcon(new ImageBean().parserJson4(json.getJSONObject("prop_icon")));
        buttons = JSONHelper.parseButtonBeans(json.getJSONArray("buttons"));
        // The padding call runs right after the buttons are parsed, before any caller can read the
        // list.
        ButtonsUtils.setButtonPadding(this.buttons, 25F, 7F);
        JSONArray propItems = json.getJSONArray("compose_props");
        // composeProps stays null, not empty, when compose_props is missing or has no entries, so
        // callers must check for null.
        if (propItems != null && propItems.size() > 0) {
            int size = propItems.size();
            composeProps = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                composeProps.add(new ComposeMaterialBean(propItems.getJSONObject(i)));
            }
        }
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropContent(JSONArray propContent) {
        this.propContent = propContent;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setComposeProps(ArrayList<ComposeMaterialBean> composeProps) {
        this.composeProps = composeProps;
    }

    public void setButtons(List<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public JSONArray getPropContent() {
        return propContent;
    }


    public ImageBean getPropIcon() {
        return propIcon;
    }

    public ArrayList<ComposeMaterialBean> getComposeProps() {
        return composeProps;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }
}
