/*
 * Holds one row of the publish form's option list, filled from a server JSON object by parse.
 * parse always reads the common text fields and icons. It fills the option list, the pet list or
 * the topic data only when the matching JSON is present or the tag matches, so those fields stay
 * null for other rows. The view type follows which lists are present, and the warning flag is
 * looked up from CircleServiceImpl only for the pic_date tag.
 */
package com.allavio.mall.content.publish.mvp.bean;

import com.allavio.bone.publish.ui.bean.LabelCheckBean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;
import com.allavio.mall.content.publish.config.PublishItemTagConfig;

import java.util.ArrayList;

/**
 * 列表的条目
 */
public class PublishItemBean extends BaseBean {
    /**
     * tag : address
     * left_icon : {"has_badge":false,"img_url":"https://img.example/icon.png/118x118","show_type":1,"target":"{}","type":0}
     * title : 地址
     * tips : 不显示位置等信息
     * value :
     */

    private String tag;
    private String title;
    private String tips;
    private String value;
    /**
     * Replaced by parse with a new ImageBean on every non-null parse, even when left_icon is
     * absent; rightIcon is handled the same way.
     */
    private ImageBean leftIcon;
    private ImageBean rightIcon;
    //选中时的图标
    private ImageBean leftSelectedIcon;
    //右侧文字的方式
    private ArrayList<LabelCheckBean> select;
    //带头像的选中事件
    private ArrayList<ImageCheckBean> myPets;
    //是否需要显示提示
    private boolean isShowWarning;
    //是否可以点击
    private boolean isCanClick = true;
    //是否多选
    private boolean multiple;
    //话题 跟 @  链接点击地址
    private PublishOptionBean topicFriendLink;
    //话题标签
    private ArrayList<TopicTagBean> topicTagBeans;
    public PublishItemBean() {

    }

    /**
     * A null object leaves every field at its default, so isCanClick stays true and the lists stay
     * null.
     */
    public PublishItemBean(JSONObject dataInfo) {
        parse(dataInfo);
    }

    /**
     * Can also run on an existing bean. tag, title, tips, value, the icons and isShowWarning are
     * always reset. select, myPets, topicFriendLink, topicTagBeans, leftSelectedIcon and
     * isCanClick keep their earlier values when their JSON is missing.
     */
    public void parse(JSONObject dataInfo) {
        if (dataInfo == null) {
            return;
        }
        setTag(dataInfo.getString("tag"));
        ImageBean leftIcon = new ImageBean();
        leftIcon.parserJson4(dataInfo.getJSONObject("left_icon"));
        setLeftIcon(leftIcon);
        ImageBean leftSelectedIcon = new ImageBean();
        // Read as a string first, so that an absent key (null), an empty string or an empty
        // object, whose text is "{}", all skip parsing and leave leftSelectedIcon unset.
        String selectedInfo = dataInfo.getString("left_selected_icon");
        if(!TextUtils.isEmpty(selectedInfo) && !"{}".equals(selectedInfo)){
            leftSelectedIcon.parserJson4(dataInfo.getJSONObject("left_selected_icon"));
            setLeftSelectedIcon(leftSelectedIcon);
        }
        setTitle(dataInfo.getString("title"));
        setTips(dataInfo.getString("tips"));
        setValue(dataInfo.getString("value"));
        //是否可以点击
        if(dataInfo.containsKey("can_click")){
            // Only an explicit can_click overrides the default of true; a missing key keeps the
            // row clickable.
            setCanClick(dataInfo.getBooleanValue("can_click"));
        }

        // The warning is false for every tag except pic_date, whose value comes from the
        // CircleServiceImpl singleton's time-axis tip check.
        boolean isShowWarning = false;
        if(PublishItemTagConfig.ITEM_TYPE_PIC_DATE.equals(getTag())){
            isShowWarning = CircleServiceImpl.getInstance().isShowTimeAxisTipDialog();
        }
        setShowWarning(isShowWarning);

        ImageBean rightIcon = new ImageBean();
        rightIcon.parserJson4(dataInfo.getJSONObject("right_icon"));
        setRightIcon(rightIcon);
        JSONArray selectArray = dataInfo.getJSONArray("select");
        // A non-empty select array becomes LabelCheckBean entries in array order and sets view
        // type 0. An absent or empty array leaves select and the view type unchanged.
        if (selectArray != null && !selectArray.isEmpty()) {
            ArrayList<LabelCheckBean> list = new ArrayList<>();
            int mSize = selectArray.size();
            for (int i = 0; i < mSize; i++) {
                list.add(new LabelCheckBean(selectArray.getJSONObject(i)));
            }
            setSelect(list);
            //类型是 变成0
            setViewType(0);
        }

        //我的宠物位置
        JSONArray petsList = dataInfo.getJSONArray("my_pets");
        // Read on every parse, before the pet check; false when the key is missing.
        setMultiple(dataInfo.getBooleanValue("multiple"));
        // Runs after the select block, so a row carrying both select and my_pets ends with view
        // type 1.
        if (petsList != null && !petsList.isEmpty()) {
            //添加数据
            ArrayList<ImageCheckBean> petList = new ArrayList<>();
            //遍历
            int mPetSize = petsList.size();
            for (int i = 0; i < mPetSize; i++) {
                petList.add(new ImageCheckBean(petsList.getJSONObject(i)));
            }
            setMyPets(petList);
            setViewType(1);
        }
        //话题
        if(PublishItemTagConfig.ITEM_TYPE_TOPIC_FRIEND.equals(getTag())){
            //链接地址
            JSONObject itemOptionJs = dataInfo.getJSONObject("items");
            // Only the topic_and_at row reads items and topic_tags; a missing or empty items
            // object leaves topicFriendLink unset.
            if(itemOptionJs != null && !itemOptionJs.isEmpty()){
                setTopicFriendLink(new PublishOptionBean(itemOptionJs));
            }

            //标签地址
            JSONArray topicTags = dataInfo.getJSONArray("topic_tags");
            // Each topic_tags entry becomes a TopicTagBean in array order; an absent or empty
            // array leaves topicTagBeans unset.
            if(topicTags != null && !topicTags.isEmpty()){
                ArrayList<TopicTagBean> list = new ArrayList<>();
                int size = topicTags.size();
                for(int i = 0; i< size; i++){
                    list.add(new TopicTagBean(topicTags.getJSONObject(i)));
                }
                setTopicTagBeans(list);
            }
        }
    }

    /**
     * Null unless left_selected_icon held a non-empty object or the setter was called.
     */
    public ImageBean getLeftSelectedIcon() {
        return leftSelectedIcon;
    }

    public void setLeftSelectedIcon(ImageBean leftSelectedIcon) {
        this.leftSelectedIcon = leftSelectedIcon;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ImageBean getLeftIcon() {
        return leftIcon;
    }

    public void setLeftIcon(ImageBean leftIcon) {
        this.leftIcon = leftIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getValue() {
        return value;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ImageBean getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(ImageBean rightIcon) {
        this.rightIcon = rightIcon;
    }

    /**
     * Null unless parse saw a non-empty select array or setSelect was called.
     */
    public ArrayList<LabelCheckBean> getSelect() {
        return select;
    }

    public void setSelect(ArrayList<LabelCheckBean> select) {
        this.select = select;
    }

    /**
     * Null unless parse saw a non-empty my_pets array or setMyPets was called.
     */
    public ArrayList<ImageCheckBean> getMyPets() {
        return myPets;
    }

    public void setMyPets(ArrayList<ImageCheckBean> myPets) {
        this.myPets = myPets;
    }

    /**
     * True only for pic_date rows when the CircleServiceImpl check says so, or after
     * setShowWarning(true).
     */
    public boolean isShowWarning() {
        return isShowWarning;
    }

    public void setShowWarning(boolean showWarning) {
        isShowWarning = showWarning;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    /**
     * True unless can_click was false in the JSON or setCanClick changed it.
     */
    public boolean isCanClick() {
        return isCanClick;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    /**
     * Set by parse only for topic_and_at rows with a non-empty items object.
     */
    public PublishOptionBean getTopicFriendLink() {
        return topicFriendLink;
    }

    public void setTopicFriendLink(PublishOptionBean topicFriendLink) {
        this.topicFriendLink = topicFriendLink;
    }

    /**
     * Set by parse only for topic_and_at rows with a non-empty topic_tags array.
     */
    public ArrayList<TopicTagBean> getTopicTagBeans() {
        return topicTagBeans;
    }

    public void setTopicTagBeans(ArrayList<TopicTagBean> topicTagBeans) {
        this.topicTagBeans = topicTagBeans;
    }
}
