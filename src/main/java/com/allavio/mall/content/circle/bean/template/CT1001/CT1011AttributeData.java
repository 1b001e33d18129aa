/*
 * Carries the page attributes of a 1011 dynamic-tag item: text, content type and tag flag. They
 * are parsed from org.json and written back to fastjson under the same keys: page_name, text,
 * content_type and has_tag. The content type then drives layout hints: extra height, the text line
 * limit, and whether immersive mode needs a filled height.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.circle.bean.PageAttributeData;

/**
 * 1011 动态标签参数
 */
public class CT1011AttributeData extends PageAttributeData {


    /**
     * Returns false whenever the parent has immersive mode off; otherwise true unless the content
     * is pic or video.
     */
    public boolean isNeedFillHeight() {
        if (!super.isEnableImmerseMode()) {
            return false;
        }
        return !"pic".equals(contentType) && !"video".equals(contentType);
    }

    //内容
    private String text = "";
    //类型
    private String contentType;
    //是否有标签
    private boolean hasTag = false;

    public CT1011AttributeData(String typeId) {
        super(typeId);
        this.setText("");
        this.setContentType("");
        this.setHasTag(false);
    }

    public JSONObject toJSONObject() {
        JSONObject _jsonObject = new JSONObject();
        _jsonObject.put("page_name", getPageName());
        _jsonObject.put("text", text);
        _jsonObject.put("content_type", contentType);
        _jsonObject.put("has_tag", hasTag);
        return _jsonObject;
    }

    public void parse(org.json.JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        setPageName(jsonObject.optString("page_name"));
        setText(jsonObject.optString("text"));
        setContentType(jsonObject.optString("content_type"));
        setHasTag(jsonObject.optBoolean("has_tag"));
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setHasTag(boolean hasTag) {
        this.hasTag = hasTag;
    }

    public boolean isHasText() {
        return !TextUtils.isEmpty(text);
    }

    public String getText() {
        return text;
    }

    public boolean isHasContent() {
        return !TextUtils.isEmpty(contentType);
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isHasTag() {
        return hasTag;
    }

    public int getContentHeight() {
        // Maps content type to a height: goods and rich_text give 60; live, link and activity give
        // 120; wechat_link, remind and keep_account give 50; anything else gives 10. A tag adds
        // 30, so goods with a tag gives 90.
        int result = "goods".equals(contentType) ? 60 : "live".equals(contentType)
                || "link".equals(contentType)
                || "activity".equals(contentType) ? 120 : "rich_text".equals(contentType)
                ? 60
                : "wechat_link".equals(contentType) || "remind".equals(contentType)
                || "keep_account".equals(contentType) ? 50 : 10;
        return isHasTag() ? result + 30 : result;
    }

    /**
     * Allows 12 lines when there is no content type and 3 when there is one.
     */
    public final int getTextMaxLine() {
        if (TextUtils.isEmpty(contentType)) {
            return 12;
        }
        return 3;
    }

}
