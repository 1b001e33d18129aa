/*
 * Holds the detail view of a prop as parsed from JSON: background, description and icon images,
 * title, count and its tip, content tips, a right-side image, a description target and a list of
 * buttons. Fields are filled only through parse and read back through the getters. Because the
 * button list is cleared before each refill, calling parse again replaces the buttons rather than
 * appending to them.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc  : 道具参数说明
 * </pre>
 */
public class PropDetailBean {

    private ImageBean bgPic;
    private ImageBean descPic;
    private ImageBean icon;
    private String title;
    private String num;
    private String numTip;
    private JSONArray contentTip;
    private ImageBean rightTarget;
    private EpetTargetBean descTarget;
    /**
     * One final list instance is returned by getButtonBeans, so callers holding it see the results
     * of later parses.
     */
    private final List<ButtonBean> buttonBeans = new ArrayList<>();

    public void parse(JSONObject jsonObject){
        // A null input changes nothing, keeping whatever an earlier parse stored, buttons
        // included.
        if(jsonObject != null) {
            this.num = jsonObject.getString("num");
            this.title = jsonObject.getString("title");
            this.numTip = jsonObject.getString("num_tip");
            this.contentTip = jsonObject.getJSONArray("content_tip");

            this.bgPic = new ImageBean().parserJson4(jsonObject.getJSONObject("bg_pic"));
            this.descPic = new ImageBean().parserJson4(jsonObject.getJSONObject("desc_pic"));
            this.icon = new ImageBean().parserJson4(jsonObject.getJSONObject("icon"));
            // right_target is read as an image, not as a target bean.
            this.rightTarget = new ImageBean().parserJson4(jsonObject.getJSONObject("right_target"));
            // Built even when desc_target is absent, in which case the bean receives null.
            this.descTarget = new EpetTargetBean(jsonObject.getJSONObject("desc_target"));

            this.buttonBeans.clear();
            JSONArray buttons = jsonObject.getJSONArray("buttons");
            // A missing array counts as zero buttons; an array of 3 yields 3 ButtonBeans in the
            // same order.
            int len = buttons == null ? 0 : buttons.size();
            if(len > 0) {
                for(int i = 0; i < len; i++){
                    buttonBeans.add(new ButtonBean(buttons.getJSONObject(i)));
                }
            }
        }
    }

    public ImageBean getBgPic() {
        return bgPic;
    }

    public ImageBean getDescPic() {
        return descPic;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getNum() {
        return num;
    }

    public String getNumTip() {
        return numTip;
    }

    public ImageBean getRightTarget() {
        return rightTarget;
    }

    public JSONArray getContentTip() {
        return contentTip;
    }

    public EpetTargetBean getDescTarget() {
        return descTarget;
    }

    public List<ButtonBean> getButtonBeans() {
        return buttonBeans;
    }
}
