/*
 * Maps the publish page response into one object that the page reads from. The constructor runs
 * parse, which reads each section of the JSON in turn and fills fields through setters, or updates
 * the avatar and submit button beans created with the instance. Sections absent from the JSON
 * leave their fields untouched, so parsing a second time into the same instance keeps the earlier
 * lists, tip and avatars. getArticleType then reduces the parsed article type list to a single
 * mode string.
 */
package com.allavio.bone.publish.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.publish.ui.widget.main.bean.AvatarBean;
import com.allavio.bone.publish.ui.widget.main.bean.PublishMainSubmitButtonBean;
import com.allavio.bone.publish.ui.widget.main.bean.PublishMainSwitchAvatarBean;
import com.allavio.bone.publish.ui.widget.main.bean.PublishMainTopTipBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页面数据
 */
public class PublishPageBean {
    /**
     * 主题图 "theme_image"
     */
    private ImageBean themeImage;
    /**
     * 顶部提示
     */
    private PublishMainTopTipBean tip;
    /**
     * 隐私
     */
    private PublishPrivacyBean privacy;
    /**
     * 切换头像 "header_lists"
     */
    private PublishMainSwitchAvatarBean avatarBean = new PublishMainSwitchAvatarBean();
    /**
     * 发布按钮
     */
    private PublishMainSubmitButtonBean submitButtonBean = new PublishMainSubmitButtonBean();
    /**
     * 默认话题
     */
    private ArrayList<TopicTagBean> topicTags;

    /**
     * 地址对象
     */
    private PublishAddressBean addressBean;

    /**
     * 顶部按钮 "top_buttons"
     */
    private List<ButtonBean> topButtons;

    /**
     * 标题
     */
    private String title;
    /**
     * 默认内容
     */
    private String defaultContent;
    /**
     * 发布提示内容
     */
    private String placeholder;


    /**
     * Non-null once parse has run, since parse wraps even a missing user object.
     */
    private PublishUserBean user;
    /**
     * 文章类型 值范围（text，pic，video）
     */
    private ArrayList<String> articleTypes;

    /**
     * Built from mypets; stays null when that array is missing or empty.
     */
    private ArrayList<PublishPetBean> pets;

    public PublishPageBean() {
    }

    /**
     * There is no null check here: parse dereferences jsonObject at once, so a null argument
     * throws NullPointerException.
     */
    public PublishPageBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // themeImage is replaced by a new ImageBean whether or not theme_image is present.
        ImageBean themeImage = new ImageBean();
        themeImage.parserJson4(jsonObject.getJSONObject("theme_image"));
        setThemeImage(themeImage);

        //切换头像
        JSONArray header_lists = jsonObject.getJSONArray("header_lists");
        // The avatar list is only replaced when header_lists has items; otherwise avatarBean keeps
        // its current images.
        if (header_lists != null && !header_lists.isEmpty()) {
            int size = header_lists.size();
            ArrayList<AvatarBean> avatarList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                AvatarBean AvatarBean = new AvatarBean(header_lists.getJSONObject(i));
                avatarList.add(AvatarBean);
            }
            avatarBean.setImageBeans(avatarList);
        }

        setPlaceholder(jsonObject.getString("placeholder"));
        setTitle(jsonObject.getString("title"));
        //默认内容
        setDefaultContent(jsonObject.getString("default_content"));

        // PublishUserBean accepts null, so a missing user key still yields an empty user rather
        // than null.
        setUser(new PublishUserBean(jsonObject.getJSONObject("user")));

        JSONArray article_types = jsonObject.getJSONArray("article_types");
        // articleTypes is only set for a non-empty array, so it remains null, or keeps its earlier
        // value, when the key is missing.
        if (article_types != null && !article_types.isEmpty()) {
            ArrayList<String> temp = new ArrayList<>();
            int len = article_types.size();
            for (int i = 0; i < len; i++) {
                temp.add(article_types.getString(i));
            }
            setArticleTypes(temp);
        }

        JSONArray mypets = jsonObject.getJSONArray("mypets");
        if (mypets != null && !mypets.isEmpty()) {
            ArrayList<PublishPetBean> temp = new ArrayList<>();
            int len = mypets.size();
            for (int i = 0; i < len; i++) {
                temp.add(new PublishPetBean(mypets.getJSONObject(i)));
            }
            setPets(temp);
        }

        // The address bean is created unconditionally, and parse is guarded here because
        // PublishAddressBean.parse does not check for null; a missing address_object leaves
        // canClick false and the other fields null.
        PublishAddressBean addressBean = new PublishAddressBean();
        JSONObject address_object = jsonObject.getJSONObject("address_object");
        if (address_object != null) {
            addressBean.parse(address_object);
        }
        setAddressBean(addressBean);

        //---------------发布按钮------------

        JSONObject publish_button_img = jsonObject.getJSONObject("publish_button_img");
        // The submit button bean is reused across parses and receives publish_button_img even when
        // that key is absent.
        submitButtonBean.parse(publish_button_img);

        String button_text = jsonObject.getString("button_text");
        // A null or empty button_text selects the icon style; any other text selects the text
        // style and becomes the button label, e.g. "Post" gives BUTTON_TYPE_TEXT with text "Post".
        if (TextUtils.isEmpty(button_text)) {
            submitButtonBean.setButtonType(PublishMainSubmitButtonBean.BUTTON_TYPE_ICON);
        } else {
            submitButtonBean.setButtonType(PublishMainSubmitButtonBean.BUTTON_TYPE_TEXT);
            submitButtonBean.setText(button_text);
        }

        JSONObject tip = jsonObject.getJSONObject("tip");
        // tip stays null when the object is missing or has no keys, so readers must null-check it.
        if (tip != null && !tip.isEmpty()) {
            setTip(new PublishMainTopTipBean(tip));
        }

        // privacy is never null: a missing privacy_object gives a PublishPrivacyBean with value 0
        // and null tips and select.
        setPrivacy(new PublishPrivacyBean(jsonObject.getJSONObject("privacy_object")));


        JSONObject topic_and_at = jsonObject.getJSONObject("topic_and_at");

        // Topic tags are nested under topic_and_at; topicTags is only set when both that object
        // and its topic_tags array are non-empty.
        if (topic_and_at != null && !topic_and_at.isEmpty()) {
            JSONArray topic_tags = topic_and_at.getJSONArray("topic_tags");
            if (topic_tags != null && topic_tags.size() > 0) {
                int len = topic_tags.size();
                ArrayList<TopicTagBean> temp = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    temp.add(new TopicTagBean(topic_tags.getJSONObject(i)));
                }
                setTopicTags(temp);
            }
        }

        // Unlike the other lists, topButtons is assigned directly from JSONHelper, without a
        // setter or an emptiness check.
        topButtons = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("top_buttons"));
    }


    public void setArticleTypes(ArrayList<String> articleTypes) {
        this.articleTypes = articleTypes;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(PublishUserBean user) {
        this.user = user;
    }

    public void setPets(ArrayList<PublishPetBean> pets) {
        this.pets = pets;
    }

    public void setSubmitButtonBean(PublishMainSubmitButtonBean submitButtonBean) {
        this.submitButtonBean = submitButtonBean;
    }

    public void setAvatarBean(PublishMainSwitchAvatarBean avatarBean) {
        this.avatarBean = avatarBean;
    }

    public void setThemeImage(ImageBean themeImage) {
        this.themeImage = themeImage;
    }

    public void setTip(PublishMainTopTipBean tip) {
        this.tip = tip;
    }

    public void setTopicTags(ArrayList<TopicTagBean> topicTags) {
        this.topicTags = topicTags;
    }

    public ArrayList<String> getArticleTypes() {
        return articleTypes;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public String getTitle() {
        return title;
    }

    public PublishUserBean getUser() {
        return user;
    }

    public ArrayList<PublishPetBean> getPets() {
        return pets;
    }

    public PublishMainSubmitButtonBean getSubmitButtonBean() {
        return submitButtonBean;
    }

    public PublishMainSwitchAvatarBean getAvatarBean() {
        return avatarBean;
    }

    public ImageBean getThemeImage() {
        return themeImage;
    }

    public PublishMainTopTipBean getTip() {
        return tip;
    }

    public PublishAddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(PublishAddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public PublishPrivacyBean getPrivacy() {
        return privacy;
    }

    public void setPrivacy(PublishPrivacyBean privacy) {
        this.privacy = privacy;
    }

    public ArrayList<TopicTagBean> getTopicTags() {
        return topicTags;
    }

    public List<ButtonBean> getTopButtons() {
        return topButtons;
    }

    /**
     * Collapses articleTypes into one of text, pic, video or all, defaulting to all when the list
     * is null or empty.
     */
    public String getArticleType() {
        String type = "all";
        if (articleTypes != null && !articleTypes.isEmpty()) {
            // A single entry is returned as-is only if it is one of the three known types; e.g.
            // ["audio"] stays all.
            if (articleTypes.size() == 1) {
                String temp = articleTypes.get(0);
                if ("text".equals(temp)) {
                    type = "text";
                } else if ("pic".equals(temp)) {
                    type = "pic";
                } else if ("video".equals(temp)) {
                    type = "video";
                }
            } else {
                // With several entries only pic and video matter, so text is only ever returned
                // for a one-entry list: ["text","pic"] gives pic, ["text","video"] gives video,
                // ["pic","video"] gives all, and ["text","other"] falls through to all.
                boolean pic = articleTypes.contains("pic");
                boolean video = articleTypes.contains("video");
                if (pic && video) {
                    type = "all";
                } else if (pic) {
                    type = "pic";
                } else if (video) {
                    type = "video";
                } else {
                    type = "all";
                }
            }
        }
        return type;
    }
}
