/*
 * Parses one question entry from org.json: the asker's id, avatar, name and date, the question,
 * the reply user, the reply content as a raw array, and whether a reply is allowed. The
 * constructor parses right away, and each later parseData with a non-null object overwrites every
 * field.
 */
package com.allavio.bone.shop.dynamic.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One consultation (问答) entry of the shop's service: who asked, when, what, and the reply.
 */
public class ShopDynamic103ItemBean extends BaseBean {
    private String ask_id = "";
    private ImageBean user_avatar;
    private String user_name = "";
    private String date = "";
    private String content = "";
    private String reply_user = "";
    private JSONArray mixContent;
    private boolean canReply;

    public ShopDynamic103ItemBean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        // A null object keeps the defaults: "" strings, a null avatar and reply content, and
        // canReply false.
        if (null != data) {
            ask_id = data.optString("ask_id");
            // A new ImageBean on every non-null parse, even when "user_avatar" is missing, so the
            // avatar is non-null after such a parse.
            user_avatar = new ImageBean();
            user_avatar.parserJson4(data.optJSONObject("user_avatar"));
            user_name = data.optString("user_name");
            date = data.optString("date");
            content = data.optString("content");
            reply_user = data.optString("reply_user");
            // The quoted reply as mixed text items (text, colour, image), shown only with a reply user.
            mixContent = data.optJSONArray("reply_content");
            // Missing "can_reply" gives false.
            canReply = data.optBoolean("can_reply");
        }
    }

    public String getAsk_id() {
        return ask_id;
    }

    public ImageBean getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getReply_user() {
        return reply_user;
    }

    /**
     * Returns the parsed array itself, or null when "reply_content" was absent or not an array.
     */
    public JSONArray getMixContent() {
        return mixContent;
    }

    public boolean isCanReply() {
        return canReply;
    }
}
