/*
 * Models one circle feed item of the 1000 template. parse reads the target, group and id from the
 * outer item JSON, and everything else from its data object, including the author through the
 * owned CT1000UserBean. The pets array is read twice from that same data object: in full into pets
 * here, and as a count plus first pet inside the user bean. The look data, user bean and lists are
 * created once in the constructor and filled in place by parse, so the getters return the same
 * objects across parses.
 */
package com.allavio.mall.content.circle.bean.template.CT1000;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.CirclePetBean;
import com.allavio.mall.content.circle.bean.LookDataBean;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CircleTemplate1000Bean {
    private String groupId;
    private String templateId;
    //用户信息
    private final CT1000UserBean userBean;
    //右上角图标
    private ImageBean rightIcon;
    //点击事件
    private EpetTargetBean targetBean;
    //时间
    private String time;
    //时间显示方式
    private String showTimeType;
    public final LookDataBean lookDataBean;
    //宠物列表
    public final List<CirclePetBean> pets;
    //气泡
    private JSONObject smellBubble;
    //气泡样式类型
    private String bubbleStyleType;

    /**
     * Filled only for the circle_list and circle_list_friend page types; on other pages they are
     * not touched and stay empty after construction.
     */
    private final List<CT1000Icon1Bean> icon1Beans;
    private final List<CT1000Icon2Bean> icon2Beans;

    public CircleTemplate1000Bean() {
        lookDataBean = new LookDataBean();
        userBean = new CT1000UserBean();
        pets = new ArrayList<>();
        icon1Beans = new ArrayList<>();
        icon2Beans = new ArrayList<>();
    }

    /**
     * jsonObject must not be null, since its target, groupId and id are read before any check.
     * Without a data object only those three are set. The page type string decides whether the
     * member tag and shop activity lists are parsed.
     */
    public void parse(org.json.JSONObject jsonObject, String pageTaype) {
        // A target bean is always set, even when the item has no target; isEmptyTarget then
        // decides whether it is usable.
        setTargetBean(new EpetTargetBean(jsonObject.optJSONObject("target")));
        setGroupId(jsonObject.optString("groupId"));
        setTemplateId(jsonObject.optString("id"));
        org.json.JSONObject data = jsonObject.optJSONObject("data");
        if (null != data) {
            setShowTimeType(data.optString("show_time_type"));
            setTime(data.optString("time"));
            // Reads the author from the same data object; it leaves the user bean unchanged when
            // data has no uid.
            userBean.parse(data);
            if (data.has("look_data")) {
                lookDataBean.parse(data.optString("look_data"));
            }
            // rightIcon is only replaced when the key exists, so it stays null for items without
            // one.
            if (data.has("right_icon")) {
                rightIcon = new ImageBean().parserJson4(data.optJSONObject("right_icon"));
            }
            // Cleared first so a repeated parse replaces the pet list instead of appending to it.
            pets.clear();
            JSONArray jsonArray = data.optJSONArray("pets");
            int size = null == jsonArray ? 0 : jsonArray.length();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    pets.add(new CirclePetBean(jsonArray.optJSONObject(i)));
                }
            }
            setBubbleStyleType(data.optString("bubble_style_type"));
            // The bubble is kept only when JSONUtils reports a non-empty object and the text
            // starts with {, and it is then parsed with fastjson. Otherwise smellBubble keeps its
            // prior value, which is null on a new bean.
            if (data.has("smell_bubble")) {
                String bubble = data.optString("smell_bubble");
                if (JSONUtils.isNotEmptyObject(bubble) && bubble.startsWith("{")) {
                    smellBubble = JSON.parseObject(bubble);
                }
            }
            if ("circle_list".equals(pageTaype) || "circle_list_friend".equals(pageTaype)) {
                JSONHelper.parseArray(icon1Beans, true, data.optJSONArray("member_type_tags"), CT1000Icon1Bean.class);
                JSONHelper.parseArray(icon2Beans, true, data.optJSONArray("shop_active_list"), CT1000Icon2Bean.class);
            }
        }
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    public void setShowTimeType(String showTimeType) {
        this.showTimeType = showTimeType;
    }

    public void setSmellBubble(JSONObject smellBubble) {
        this.smellBubble = smellBubble;
    }

    public void setBubbleStyleType(String bubbleStyleType) {
        this.bubbleStyleType = bubbleStyleType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public CT1000UserBean getUserBean() {
        return userBean;
    }

    public ImageBean getRightIcon() {
        return rightIcon;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }

    public String getTime() {
        return time;
    }

    public String getShowTimeType() {
        return showTimeType;
    }

    public boolean isEmptyTarget() {
        return targetBean == null || targetBean.isEmpty();
    }

    public LookDataBean getLookDataBean() {
        return lookDataBean;
    }

    public int getPetSize() {
        return null == pets ? 0 : pets.size();
    }

    public List<CirclePetBean> getPets() {
        return pets;
    }

    public JSONObject getSmellBubble() {
        return smellBubble;
    }

    public String getBubbleStyleType() {
        return bubbleStyleType;
    }

    public List<CT1000Icon1Bean> getIcon1Beans() {
        return icon1Beans;
    }

    public List<CT1000Icon2Bean> getIcon2Beans() {
        return icon2Beans;
    }
}
