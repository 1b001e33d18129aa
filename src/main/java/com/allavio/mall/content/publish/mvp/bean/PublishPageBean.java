/*
 * Models the whole publish page and is filled from one fastjson object by parse. The fields it
 * fills are: theme image, header images, input texts, user, article types, pets, items, submit
 * button and tip. headerImageBean and submitButtonBean are created with the instance, so parse
 * writes into those existing objects rather than replacing them. getArticleType reduces the
 * article type list to a single mode string for the page.
 */
package com.allavio.mall.content.publish.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.publish.widget.bean.HeaderCheckImageBean;
import com.allavio.mall.content.publish.widget.bean.PublishSubmitButtonBean;
import com.allavio.mall.content.publish.widget.bean.PublishTipBean;

import java.util.ArrayList;

/**
 * {
 * "mypets": [], //我的呆萌列表
 * "items":[]//发布中的商品列表 编辑文章时的商品列表
 * "button_text": 发布,//按钮文案
 * }
 */
public class PublishPageBean {
    /**
     * 发布文章类型列表
     */
    private ArrayList<String> articleTypes;
    /**
     * 默认的显示内容
     */
    private String defaultContent;
    /**
     * 输入框内容描述信息
     */
    private String placeholder;
    /**
     * 输入框默认的标题
     */
    private String title;
    /**
     * 用户头像，uid
     */
    private PublishUserBean user;
    /**
     * 发布页面的头部图片集合
     */
    private HeaderCheckImageBean headerImageBean = new HeaderCheckImageBean();
    /**
     * 主题大图
     */
    private ImageBean themeImage;
    /**
     * 呆萌列表
     */
    private ArrayList<PublishPetBean> mypets;
    /**
     * 发布商品列表
     */
    private ArrayList<PublishItemBean> items;
    /**
     * 底部按钮
     */
    private PublishSubmitButtonBean submitButtonBean = new PublishSubmitButtonBean();
    /**
     * 信息提示
     */
    private PublishTipBean tip;


    public PublishPageBean() {
    }

    public PublishPageBean(JSONObject object) {
        parse(object);
    }

    /**
     * The object must be non-null, because it is dereferenced at once with no check. themeImage is
     * always replaced by a new ImageBean, whatever "theme_image" holds.
     */
    public void parse(JSONObject object) {
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(object.getJSONObject("theme_image"));
        setThemeImage(imageBean);

        // The header images are replaced only when "header_lists" is a non-empty array. Otherwise
        // headerImageBean keeps the images it already had.
        JSONArray headerArray = object.getJSONArray("header_lists");
        if (null != headerArray && !headerArray.isEmpty()) {
            ArrayList<HeaderBean> imageList = new ArrayList<>();
            for (int i = 0, z = headerArray.size(); i < z; i++) {
                imageList.add(new HeaderBean(headerArray.getJSONObject(i)));
            }
            headerImageBean.setImageBeans(imageList);
        }


        setPlaceholder(object.getString("placeholder"));
        setTitle(object.getString("title"));
        setDefaultContent(object.getString("default_content"));
        // user is always set. When "user" is missing, PublishUserBean.parse returns early, so its
        // uid and avatar stay null.
        setUser(new PublishUserBean(object.getJSONObject("user")));

        // The same array variable is reused for three lists. A missing or empty array leaves the
        // matching field untouched, which is null on a new bean, not an empty list.
        JSONArray array = object.getJSONArray("article_types");
        if (null != array && !array.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0, z = array.size(); i < z; i++) {
                list.add(array.getString(i));
            }
            setArticleTypes(list);
        }
        array = object.getJSONArray("mypets");
        if (null != array && !array.isEmpty()) {
            ArrayList<PublishPetBean> list = new ArrayList<>();
            for (int i = 0, z = array.size(); i < z; i++) {
                list.add(new PublishPetBean(array.getJSONObject(i)));
            }
            setMypets(list);
        }
        array = object.getJSONArray("items");
        if (null != array && !array.isEmpty()) {
            ArrayList<PublishItemBean> list = new ArrayList<>();
            for (int i = 0, z = array.size(); i < z; i++) {
                list.add(new PublishItemBean(array.getJSONObject(i)));
            }
            setItems(list);
        }
        // The button type is 0 when "button_text" is missing or empty. Otherwise it is 1, and the
        // text is copied in. The text is not cleared in the 0 case, so earlier text stays in the
        // bean.
        String button_text = object.getString("button_text");
        if (TextUtils.isEmpty(button_text)) {
            submitButtonBean.setButtonType(0);
        } else {
            submitButtonBean.setButtonType(1);
            submitButtonBean.setText(button_text);
        }
        // tip is set only for a present, non-empty object. Otherwise the earlier tip, or null,
        // remains.
        JSONObject tipObject = object.getJSONObject("tip");
        if(null != tipObject && !tipObject.isEmpty()){
            setTip(new PublishTipBean(tipObject));
        }
    }


    /**
     * 获取发布文章类型(全部,视频,图片)
     */
    public ArrayList<String> getArticleTypes() {
        return articleTypes;
    }

    public void setArticleTypes(ArrayList<String> articleTypes) {
        this.articleTypes = articleTypes;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replacing this instance after parse discards the button type and text that parse wrote into
     * the old one.
     */
    public void setSubmitButtonBean(PublishSubmitButtonBean submitButtonBean) {
        this.submitButtonBean = submitButtonBean;
    }

    public PublishUserBean getUser() {
        return user;
    }

    public void setUser(PublishUserBean user) {
        this.user = user;
    }

    public ArrayList<PublishPetBean> getMypets() {
        return mypets;
    }

    public void setMypets(ArrayList<PublishPetBean> mypets) {
        this.mypets = mypets;
    }

    public ArrayList<PublishItemBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<PublishItemBean> items) {
        this.items = items;
    }

    public PublishSubmitButtonBean getSubmitButtonBean() {
        return submitButtonBean;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public HeaderCheckImageBean getHeaderImageBean() {
        return headerImageBean;
    }

    public void setHeaderImageBean(HeaderCheckImageBean headerImageBean) {
        this.headerImageBean = headerImageBean;
    }

    public ImageBean getThemeImage() {
        return themeImage;
    }

    public void setThemeImage(ImageBean themeImage) {
        this.themeImage = themeImage;
    }

    public PublishTipBean getTip() {
        return tip;
    }

    public void setTip(PublishTipBean tip) {
        this.tip = tip;
    }
    /**
    * video-视频
    * pic-图片
    * text-文字
    * all-全部
     */
    public String getArticleType() {
        if (null != articleTypes && !articleTypes.isEmpty()) {
            if (articleTypes.size() == 1) {
                String str = articleTypes.get(0);
                if ("text".equals(str)) {
                    return "text";
                }
                if ("pic".equals(str)) {
                    return "pic";
                }
                if ("video".equals(str)) {
                    return "video";
                }
            } else {
                boolean isPic = articleTypes.contains("pic");
                boolean isVideo = articleTypes.contains("video");
                if (isPic && isVideo) {
                    return "all";
                }
                if(isPic){
                    return "pic";
                }
                if(isVideo){
                    return "video";
                }
            }
        }
        return "all";
    }
}
