/*
 * Parses one shop goods item from JSON into display fields: cover image, title and prefix, count
 * tip, button text and two jump targets. The constructor first sets the view type from "item_type"
 * and may switch it to 4. Only then does it build mixTitle, a JSON array of styled text segments
 * whose title colour depends on that final view type. The setters do not rebuild mixTitle, so
 * later changes to title or prefix do not reach it.
 */
package com.allavio.bone.mall.bean.goods;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ShopGoodsBean extends BaseBean {

    private ImageBean photo;//封面
    private EpetTargetBean target;//跳转
    private String title, titlePrefix;//标题
    private EpetTargetBean buttonTarget;//按钮跳转
    private JSONArray buttonText;//按钮文字
    private String goodsNumTip;//数量
    private JSONArray mixTitle;//标题

    public ShopGoodsBean() {
    }

    public ShopGoodsBean(JSONObject json) {
        setViewType(json.getIntValue("item_type"));
        setPhoto(new ImageBean().parserJson4(json.getJSONObject("photo")));
        setTitle(json.getString("title"));
        setTitlePrefix(json.getString("title_prefix"));
        setGoodsNumTip(json.getString("goods_num_tip"));
        setButtonText(json.getJSONArray("button_text"));
        // A target bean is created and parsed for both "button_target" and "target", whether or
        // not the key is present.
        EpetTargetBean buttonTargetBean = new EpetTargetBean();
        buttonTargetBean.parse(json.getJSONObject("button_target"));
        setButtonTarget(buttonTargetBean);
        EpetTargetBean targetBean = new EpetTargetBean();
        targetBean.parse(json.getJSONObject("target"));
        setTarget(targetBean);
        // An item whose type reads 1 and whose "title_style" is the string "2" is switched to view
        // type 4. Any other style keeps the type from "item_type".
        if ("2".equals(json.getString("title_style")) && getItemType() == 1) {
            setViewType(4);
        }
        // This must run after the view-type change. View type 1 gives a white title (#FFFFFF), and
        // anything else, including a switched type 4, gives #985E29.
        assembleMixTitle();
    }

    public void setTitlePrefix(String titlePrefix) {
        this.titlePrefix = titlePrefix;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhoto(ImageBean photo) {
        this.photo = photo;
    }

    public void setGoodsNumTip(String goodsNumTip) {
        this.goodsNumTip = goodsNumTip;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setButtonText(JSONArray buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonTarget(EpetTargetBean buttonTarget) {
        this.buttonTarget = buttonTarget;
    }

    public void setMixTitle(JSONArray mixTitle) {
        this.mixTitle = mixTitle;
    }

    public String getTitlePrefix() {
        return titlePrefix;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getPhoto() {
        return photo;
    }

    public String getGoodsNumTip() {
        return goodsNumTip;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public JSONArray getButtonText() {
        return buttonText;
    }

    public EpetTargetBean getButtonTarget() {
        return buttonTarget;
    }

    public JSONArray getMixTitle() {
        return mixTitle;
    }

    /**
     * Builds mixTitle from scratch. The prefix segment, in orange #FF9733, is added only when
     * titlePrefix is non-empty, and the title segment follows it; both are size 12 and bold. For
     * example, prefix "Hot" with title "Box" gives two segments, while a null prefix gives only
     * the title segment.
     */
    private void assembleMixTitle() {
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(titlePrefix)) {
            JSONObject prefixJson = new JSONObject();
            prefixJson.put("type", "text");
            prefixJson.put("content", titlePrefix);
            prefixJson.put("text_color", "#FF9733");
            prefixJson.put("text_font", "12");
            prefixJson.put("text_bold", "1");
            array.add(prefixJson);
        }
        JSONObject titleJson = new JSONObject();
        titleJson.put("type", "text");
        titleJson.put("content", title);
        titleJson.put("text_color", (viewType == 1 ? "#FFFFFF" : "#985E29"));
        titleJson.put("text_font", "12");
        titleJson.put("text_bold", "1");
        array.add(titleJson);
        this.mixTitle = array;
    }
}
