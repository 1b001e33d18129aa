/*
 * Holds one welcome-words option parsed from a fastjson object. parse copies type, content and
 * words_id, and stores is_checked through BaseBean's check flag, so the checked state lives in the
 * base class and not in this one.
 */
package com.allavio.bone.camp.bean.setting;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class CampWelcomeBean extends BaseBean implements JSONHelper.IData {
    private String type;
    private String content;
    private String wordsId;

    @Override
    public void parse(JSONObject data) {
        // A null object leaves every field as it was.
        if (data == null) {
            return;
        }
        // A missing is_checked key reads as false, so the option is then unchecked.
        super.setCheck(data.getBooleanValue("is_checked"));
        setType(data.getString("type"));
        setContent(data.getString("content"));
        setWordsId(data.getString("words_id"));
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWordsId(String wordsId) {
        this.wordsId = wordsId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getWordsId() {
        return wordsId;
    }
}
