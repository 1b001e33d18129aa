package com.allavio.pet.life.cp.bean.action;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

/**
 * One gift of the exclusive return-visit screen (an expression, a silver red packet or a
 * picture), or one reply text of the return-visit dialog.
 */
public class ExpressionItemBean extends BaseBean {
    private String giftId;
    private String type;
    private String title;
    private String icon;

    public ExpressionItemBean() {
    }

    public ExpressionItemBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setGiftId(jsonObject.optString("gift_id"));
        setType(jsonObject.optString("type"));
        setTitle(jsonObject.optString("title"));
        setIcon(jsonObject.optString("icon"));
    }

    /**
     * A reply of the return-visit dialog: only its text.
     */
    public ExpressionItemBean(String title) {
        setTitle(title);
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
