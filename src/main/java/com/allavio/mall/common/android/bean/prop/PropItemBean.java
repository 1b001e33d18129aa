/*
 * Models one selectable prop in a prop list, read from a fastjson object by parse. Besides names,
 * icons, a jump target, a count text and a selection text, it records a grey flag that decides the
 * view type set through BaseBean, and a style string tested by isAlbumStyle.
 */
package com.allavio.mall.common.android.bean.prop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PropItemBean extends BaseBean implements JSONHelper.IData {
    /**
     * name : 三基三康狗狗（365天内适用）
     * icon : {"width":100,"height":100,"url":"http://www.baidu.com/img.jpg"}
     * top_icon : {"width":100,"height":100,"url":"http://www.baidu.com/img.jpg"}
     * target : {"jump":"checked","params":[],"flag":"","extra":[]}
     * set_grey : false
     * sub_name : [["三基三康狗狗"," (099-365级)","20","%"],["吃货爱用",""],["素材编辑","(存量)","20","/次"]]
     * num_text : ×1
     * can_check_text : 可选2项，已选1项
     */

    private String name;
    private ImageBean icon;
    private ImageBean topIcon;
    private EpetTargetBean target;
    private boolean setGrey;
    /**
     * Raw nested array of name fragments, kept as a fastjson JSONArray; null unless a non-empty
     * sub_name has been parsed.
     */
    private JSONArray subName;
    private String numText;
    private String canCheckText;
    private String style;

    public PropItemBean() {
        super(1);
    }

    @Override
    public void parse(JSONObject json) {
        // An object JSONHelper reports empty leaves every field, and the view type, unchanged.
        if (JSONHelper.isEmpty(json)) {
            return;
        }
        setName(json.getString("name"));
        // Icon, top icon and target are replaced by new objects on every parse, even when their
        // keys are absent.
        setIcon(new ImageBean().parserJson4(json.getJSONObject("icon")));
        setTopIcon(new ImageBean().parserJson4(json.getJSONObject("top_icon")));
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
        setSetGrey(json.getBooleanValue("set_grey"));
        setCanCheckText(json.getString("can_check_text"));
        setNumText(json.getString("num_text"));
        setStyle(json.getString("style"));
        JSONArray array = json.getJSONArray("sub_name");
        // Only a non-empty sub_name replaces the field; an empty array leaves any earlier value in
        // place.
        if (array != null && array.size() > 0) {
            setSubName(array);
        }
        // 置灰的道具使用不可选的视图类型
        if (isSetGrey()) {
            setViewType(2);
        } else {
            setViewType(1);
        }
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setTopIcon(ImageBean topIcon) {
        this.topIcon = topIcon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setSubName(JSONArray subName) {
        this.subName = subName;
    }

    public void setCanCheckText(String canCheckText) {
        this.canCheckText = canCheckText;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    public void setSetGrey(boolean setGrey) {
        this.setGrey = setGrey;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getName() {
        return name;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public ImageBean getTopIcon() {
        return topIcon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public JSONArray getSubName() {
        return subName;
    }

    public String getCanCheckText() {
        return canCheckText;
    }

    public String getNumText() {
        return numText;
    }

    public String getStyle() {
        return style;
    }

    public boolean isSetGrey() {
        return setGrey;
    }

    /**
     * Calling equals on the literal means a null style gives false instead of an exception; only
     * the exact, case-sensitive "album" counts.
     */
    public boolean isAlbumStyle() {
        return "album".equals(style);
    }
}
