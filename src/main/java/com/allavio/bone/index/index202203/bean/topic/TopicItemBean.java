/*
 * Holds one entry of a topic list. parse fills it from a JSON object, and plain getters read it
 * back. parse copies the text fields, sets the base view type from item_type, builds the jump
 * target and the images, and fills three lists. Nothing else changes the fields after a parse
 * except a further parse call.
 */
package com.allavio.bone.index.index202203.bean.topic;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.index202203.bean.active.IAPKTemplateCircleBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表项目对象
 */
public class TopicItemBean extends BaseBean implements JSONHelper.IData {

    /**
     * 数据 类型
     */
    private String itemType;
    /**
     * 类型
     */
    private String listType;
    /**
     * 状态
     */
    private String state;
    /**
     * 状态图
     */
    private ImageBean stateImg;
    /**
     * 图片
     */
    private ImageBean image;

    private String typeTip;

    /**
     * 标题
     */
    private String title;
    /**
     * 子标题
     */
    private String subTitle;
    /**
     * 述说
     */
    private String description;
    /**
     * 推荐图片
     */
    private ImageBean recommendImage;
    /**
     * 数量文字
     */
    private String numText;
    /**
     * 跳转目标
     */
    private EpetTargetBean target;
    /**
     * 奖励列表
     */
    private List<ImageBean> rewardList;
    /**
     * 头像列表
     */
    private List<ImageBean> avatarList;

    /**
     * Final and created once, so parse fills this same list in place through
     * JSONHelper.parseArray. By contrast, rewardList and avatarList are replaced by newly returned
     * lists on each parse.
     */
    private final List<IAPKTemplateCircleBean> articleList = new ArrayList<>();

    @Override
    public void parse(JSONObject json) {
        // An empty or null object returns before any field is touched, so the bean keeps its
        // earlier values and view type.
        if (JSONHelper.isEmpty(json)) {
            return;
        }
        itemType = json.getString("item_type");
        listType = json.getString("list_type");
        state = json.getString("state");
        // View type 1 marks a "pk" item and 2 a "topic" item. For any other item_type, including a
        // missing one, setViewType is not called and the inherited value stays.
        if ("pk".equals(itemType)) {
            super.setViewType(1);
        } else if ("topic".equals(itemType)) {
            super.setViewType(2);
        }

        typeTip = json.getString("type_tip");
        title = json.getString("title");
        subTitle = json.getString("sub_title");
        description = json.getString("description");
        numText = json.getString("num_text");
        // A new target object is built on every parse that gets past the empty check, even when
        // the JSON has no "target" key, so getTarget is never null after such a parse.
        target = new EpetTargetBean(json.getJSONObject("target"));
        image = JSONHelper.parseImageBean(image, json.getJSONObject("image"));
        stateImg = JSONHelper.parseImageBean(stateImg, json.getJSONObject("state_img"));
        recommendImage = JSONHelper.parseImageBean(recommendImage, json.getJSONObject("recommend_image"));
        rewardList = JSONHelper.parseImageBeans(json.getJSONArray("reward_list"));
        avatarList = JSONHelper.parseImageBeans(json.getJSONArray("avatar_list"));
        JSONHelper.parseArray(articleList,true,json.getJSONArray("article_list"),IAPKTemplateCircleBean.class);
    }

    /**
     * Returns the raw item_type string; the numeric view type derived from it is kept in the base
     * class.
     */
    public String getType() {
        return itemType;
    }

    public String getListType() {
        return listType;
    }

    public String getState() {
        return state;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getTypeTip() {
        return typeTip;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public ImageBean getStateImg() {
        return stateImg;
    }

    public String getDescription() {
        return description;
    }

    public ImageBean getRecommendImage() {
        return recommendImage;
    }

    public String getNumText() {
        return numText;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public List<ImageBean> getRewardList() {
        return rewardList;
    }

    public List<ImageBean> getAvatarList() {
        return avatarList;
    }

    public List<IAPKTemplateCircleBean> getArticleList() {
        return articleList;
    }
}
