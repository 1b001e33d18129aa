/*
 * Turns one comment record, given as either a fastjson or an org.json object, into fields plus an
 * ordered list of styled text segments that show it as one line. Both parse overloads take the
 * same path: reset mixContent, copy the plain strings, build the target and icon beans only when
 * their source is neither empty nor "{}", then append the nickname, an optional reply part, a
 * separator and the content. The constructors that take an object just call the matching parse.
 * The setters never rebuild mixContent, so it reflects only the last parse.
 */
package com.allavio.mall.content.circle.bean.template.CT3010;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONArray;
import org.json.JSONException;

public class Circle3010CommentBean extends BaseBean {

    private String replyUid;
    private String replyMemberNickname;
    private EpetTargetBean memberTarget;
    private ImageBean icon;
    private String nickname;
    private EpetTargetBean replyMemberTarget;
    private String replyContent;
    private String content;
    private String cid;
    private EpetTargetBean target;

    /**
     * Ordered display segments, each an org.json object with type, content, colour, size and
     * optionally bold and target; for nickname A, reply nickname B and content hi they render in
     * sequence as "A回复B: hi".
     */
    private JSONArray mixContent;
    private String aid;

    /**
     * Starts with an empty segment list so getMixContent returns a list even if parse is never
     * called.
     */
    public Circle3010CommentBean(){
        mixContent=new JSONArray();
    }

    public Circle3010CommentBean(JSONObject object){
        parse(object);
    }

    public Circle3010CommentBean(org.json.JSONObject object){
        parse(object);
    }

    public void parse(JSONObject dataJson) {
        // Cleared first so parsing the same bean again replaces its segments instead of appending;
        // a null input leaves an empty list but keeps earlier field values.
        mixContent=new JSONArray();
        if (null==dataJson){
            return;
        }
        // fastjson getString yields null for a missing key, so absent fields are null on this
        // path.
        setReplyUid(dataJson.getString("reply_uid"));
        setReplyMemberNickname(dataJson.getString("reply_member_nickname"));
        setNickname(dataJson.getString("nickname"));
        setReplyContent(dataJson.getString("reply_content"));
        setContent(dataJson.getString("content"));
        setCid(dataJson.getString("cid"));
        setAid(dataJson.getString("aid"));

        // Read as text first so that a missing value, an empty string and an empty object "{}" all
        // skip building the target bean and leave the field unchanged.
        String memberTarget = dataJson.getString("member_target");
        if (!TextUtils.isEmpty(memberTarget)&&!"{}".equals(memberTarget)){
            setMemberTarget(new EpetTargetBean(dataJson.getJSONObject("member_target")));
        }

        String replyMemberTarget = dataJson.getString("reply_member_target");
        if (!TextUtils.isEmpty(replyMemberTarget)&&!"{}".equals(replyMemberTarget)){
            setReplyMemberTarget(new EpetTargetBean(dataJson.getJSONObject("reply_member_target")));
        }

        String target = dataJson.getString("target");
        if (!TextUtils.isEmpty(target)&&!"{}".equals(target)){
            setTarget(new EpetTargetBean(dataJson.getJSONObject("target")));
        }

        String icon = dataJson.getString("icon");
        if (!TextUtils.isEmpty(icon)&&!"{}".equals(icon)){
            // parserJson4 fills the image bean from the icon object, under the same non-empty,
            // non-"{}" rule as the targets.
            ImageBean iconImageBean=new ImageBean();
            iconImageBean.parserJson4(dataJson.getJSONObject("icon"));
            setIcon(iconImageBean);
        }

        try {
            // The reply pair of segments is added only when the reply nickname is non-null and
            // non-empty; the author's nickname segment always comes first.
            String replyMemberNickname=getReplyMemberNickname();
            boolean isShowReply=!TextUtils.isEmpty(replyMemberNickname);
            //昵称
            org.json.JSONObject nicknameObject=new org.json.JSONObject();
            nicknameObject.put("type","text");
            // String.format with %s turns a null nickname into the text "null" instead of
            // throwing.
            nicknameObject.put("content",String.format("%s",getNickname()));
            nicknameObject.put("text_bold",1);
            nicknameObject.put("text_color","#586B95");
            nicknameObject.put("text_font",12);
            // On this path the segment target is the raw JSON text of member_target; when that is
            // null the key is left out, since org.json put removes a key given a null value.
            nicknameObject.put("target",dataJson.getString("member_target"));
            mixContent.put(nicknameObject);
            //回复及被回复人昵称
            if (isShowReply){
                org.json.JSONObject replayObject=new org.json.JSONObject();
                replayObject.put("type","text");
                // Literal connector word meaning reply, drawn in the plain colour and not bold,
                // between the two nicknames.
                replayObject.put("content","回复");
                replayObject.put("text_color","#333333");
                replayObject.put("text_font",12);
                mixContent.put(replayObject);

                org.json.JSONObject replayNicknameObject=new org.json.JSONObject();
                replayNicknameObject.put("type","text");
                replayNicknameObject.put("content",String.format("%s",replyMemberNickname));
                replayNicknameObject.put("text_bold",1);
                replayNicknameObject.put("text_color","#586B95");
                replayNicknameObject.put("text_font",12);
                replayNicknameObject.put("target",dataJson.getString("reply_member_target"));
                mixContent.put(replayNicknameObject);
            }

            // Bold separator placed after the last nickname and before the content, whether or not
            // a reply part was added.
            org.json.JSONObject signObject=new org.json.JSONObject();
            signObject.put("type","text");
            signObject.put("content",": ");
            signObject.put("text_color","#333333");
            signObject.put("text_bold",1);
            signObject.put("text_font",12);
            mixContent.put(signObject);
            //内容
            org.json.JSONObject contentObject=new org.json.JSONObject();
            contentObject.put("type","text");
            // A null content adds no content key at all, because org.json put drops a key whose
            // value is null.
            contentObject.put("content",getContent());
            contentObject.put("text_color","#333333");
            contentObject.put("text_font",12);
            mixContent.put(contentObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the fastjson overload, but optString returns an empty string instead of null
     * for missing keys, so the string fields read here are never null.
     */
    public void parse(org.json.JSONObject dataJson) {
        mixContent=new JSONArray();
        if (null==dataJson){
            return;
        }
        setReplyUid(dataJson.optString("reply_uid"));
        setReplyMemberNickname(dataJson.optString("reply_member_nickname"));
        setNickname(dataJson.optString("nickname"));
        setReplyContent(dataJson.optString("reply_content"));
        setContent(dataJson.optString("content"));
        setCid(dataJson.optString("cid"));
        setAid(dataJson.optString("aid"));

        // optString renders an object value as its JSON text, which is what lets the "{}"
        // comparison detect an empty object.
        String memberTarget = dataJson.optString("member_target");
        if (!TextUtils.isEmpty(memberTarget)&&!"{}".equals(memberTarget)){
            setMemberTarget(new EpetTargetBean(dataJson.optJSONObject("member_target")));
        }

        String replyMemberTarget = dataJson.optString("reply_member_target");
        if (!TextUtils.isEmpty(replyMemberTarget)&&!"{}".equals(replyMemberTarget)){
            setReplyMemberTarget(new EpetTargetBean(dataJson.optJSONObject("reply_member_target")));
        }

        String target = dataJson.optString("target");
        if (!TextUtils.isEmpty(target)&&!"{}".equals(target)){
            setTarget(new EpetTargetBean(dataJson.optJSONObject("target")));
        }

        String icon = dataJson.optString("icon");
        if (!TextUtils.isEmpty(icon)&&!"{}".equals(icon)){
            ImageBean iconImageBean=new ImageBean();
            iconImageBean.parserJson4(dataJson.optJSONObject("icon"));
            setIcon(iconImageBean);
        }

        try {
            String replyMemberNickname=getReplyMemberNickname();
            boolean isShowReply=!TextUtils.isEmpty(replyMemberNickname);
            //昵称
            org.json.JSONObject nicknameObject=new org.json.JSONObject();
            nicknameObject.put("type","text");
            nicknameObject.put("content",String.format("%s",getNickname()));
            nicknameObject.put("text_bold",1);
            nicknameObject.put("text_color","#586B95");
            nicknameObject.put("text_font",12);
            // Unlike the fastjson path, the segment target here is the nested object itself, and
            // the key is absent when member_target is missing or not an object.
            nicknameObject.put("target",dataJson.optJSONObject("member_target"));
            mixContent.put(nicknameObject);
            //回复及被回复人昵称
            if (isShowReply){
                org.json.JSONObject replayObject=new org.json.JSONObject();
                replayObject.put("type","text");
                replayObject.put("content","回复");
                replayObject.put("text_color","#333333");
                replayObject.put("text_font",12);
                mixContent.put(replayObject);

                org.json.JSONObject replayNicknameObject=new org.json.JSONObject();
                replayNicknameObject.put("type","text");
                replayNicknameObject.put("content",String.format("%s",replyMemberNickname));
                replayNicknameObject.put("text_bold",1);
                replayNicknameObject.put("text_color","#586B95");
                replayNicknameObject.put("text_font",12);
                replayNicknameObject.put("target",dataJson.optJSONObject("reply_member_target"));
                mixContent.put(replayNicknameObject);
            }

            org.json.JSONObject signObject=new org.json.JSONObject();
            signObject.put("type","text");
            signObject.put("content",": ");
            signObject.put("text_color","#333333");
            signObject.put("text_bold",1);
            signObject.put("text_font",12);
            mixContent.put(signObject);
            //内容
            org.json.JSONObject contentObject=new org.json.JSONObject();
            contentObject.put("type","text");
            // getContent is never null on this path, so the content key is always present,
            // possibly holding an empty string.
            contentObject.put("content",getContent());
            contentObject.put("text_color","#333333");
            contentObject.put("text_font",12);
            mixContent.put(contentObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setReplyUid(String replyUid) {
        this.replyUid = replyUid;
    }

    public void setReplyMemberNickname(String replyMemberNickname) {
        this.replyMemberNickname = replyMemberNickname;
    }

    public void setMemberTarget(EpetTargetBean memberTarget) {
        this.memberTarget = memberTarget;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReplyMemberTarget(EpetTargetBean replyMemberTarget) {
        this.replyMemberTarget = replyMemberTarget;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getReplyUid() {
        return replyUid;
    }

    public String getReplyMemberNickname() {
        return replyMemberNickname;
    }

    public EpetTargetBean getMemberTarget() {
        return memberTarget;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getNickname() {
        return nickname;
    }

    public EpetTargetBean getReplyMemberTarget() {
        return replyMemberTarget;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getContent() {
        return content;
    }

    public String getCid() {
        return cid;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Returns the array held by the bean, not a copy, so changes made by a caller show in the
     * bean's segments until the next parse.
     */
    public JSONArray getMixContent() {
        return mixContent;
    }

    public String getAid() {
        return aid;
    }
}
