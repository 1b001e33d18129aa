/*
 * Collects the extra publish data kept beside the main content: location, chosen topics, privacy
 * options and topics marked for deletion. It turns them into request parameters. setTopics and
 * deleteTopicData update three parallel topic lists (objects, ids, names) together.
 * getSubsidiaryParams and getTopicIds read only the object list, while deleteTopics grows on its
 * own and is read through getDeleteTopicsIds.
 */
package com.allavio.bone.publish.ui.widget.main.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.util.service.impl.address.LocationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SubsidiaryBean {
    private LocationBean locationBean = new LocationBean();
    private ArrayList<LabelCheckBean> privacyItems;
    /**
     * 需要删除的话题
     */
    private ArrayList<String> deleteTopics = new ArrayList<>();
    /**
     * topicIds and topicNames serve as duplicate checks in setTopics and are trimmed in
     * deleteTopicData.
     */
    private ArrayList<String> topicIds = new ArrayList<>();
    private ArrayList<String> topicNames = new ArrayList<>();
    private List<TopicTagBean> topics = new ArrayList<>();


    /**
     * 删除话题
     */
    public void deleteTopicData(TopicTagBean topic){
        // The id is recorded for deletion first, with duplicates skipped, even when the topic is
        // not in the current list.
        String topicId = topic.getTopicId();
        if (!deleteTopics.contains(topicId)){
            deleteTopics.add(topicId);
        }
        if (topicEmpty()){
            return;
        }
        // Membership uses TopicTagBean equality; a topic that is not found leaves all three lists
        // unchanged.
        if (!topics.contains(topic)){
            return;
        }
        topics.remove(topic);
        // remove(Object) on an ArrayList drops only the first equal string.
        if (topicIds.contains(topicId)){
            topicIds.remove(topicId);
        }
        String name = topic.getTopicName();
        if (topicNames.contains(name)){
            topicNames.remove(name);
        }
    }

    /**
     * The TreeMap keeps the keys sorted, and each group is added only when it has data, so an
     * empty bean gives an empty map.
     */
    public TreeMap<String, Object> getSubsidiaryParams(){
        TreeMap<String, Object> params = new TreeMap<>();
        // Location keys are sent only when the place has a non-empty name, even if coordinates are
        // set.
        if (null != locationBean && !TextUtils.isEmpty(locationBean.getName())){
            params.put("lng", locationBean.getLongitude());
            params.put("lat", locationBean.getLatitude());
            params.put("address", locationBean.getName());
        }
        if (null != topics && !topics.isEmpty()){
            JSONArray topicArray = new JSONArray();
            JSONObject topicJson;
            for (TopicTagBean tag :
                 topics) {
                topicJson = new JSONObject();
                topicJson.put("topic_id", tag.getTopicId());
                topicJson.put("topic_name", tag.getTopicName());
                topicJson.put("topic_type", tag.getTopicType());
                topicArray.add(topicJson);
            }
            // All topics go as one JSON array string, in list order, with id, name and type for
            // each entry.
            params.put("topics", topicArray.toJSONString());
        }
        if (null != privacyItems && !privacyItems.isEmpty()){
            for (LabelCheckBean bean :
                 privacyItems) {
                // Only the first checked privacy item is sent.
                if (bean.isChecked()){
                    params.put("privacy_id", bean.getId());
                    break;
                }
            }
        }
        return params;
    }

    /**
     * 获取话题id拼接字符串
     */
    public String getTopicIds(){
        // Returning "" here also keeps the substring below from running on an empty buffer.
        if (topicEmpty()){
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (TopicTagBean tag:
             topics) {
            buffer.append(tag.getTopicId()).append(",");
        }
        // Drops the trailing comma: ids 4 and 9 build "4,9," and return "4,9".
        return buffer.substring(0, buffer.length() - 1);
    }

    /**
     * 获取被删除的话题的id
     */
    public String getDeleteTopicsIds(){
        // Joins the same way as getTopicIds but over the deletion list; ["2"] gives "2".
        ArrayList<String> topics = getDeleteTopics();
        if (null == topics || topics.isEmpty()){
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (String id :
             topics) {
            buffer.append(id).append(",");
        }
        return buffer.substring(0, buffer.length() - 1);
    }

    public boolean topicEmpty(){
        return  null == topics || topics.isEmpty();
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    /**
     * Null or empty input changes nothing, and other input is appended, never replacing what is
     * held. A topic is skipped only when both its id and its name are already present, so the same
     * id with a new name is added again.
     */
    public void setTopics(List<TopicTagBean> topicsTemp) {
        if (topicsTemp == null || topicsTemp.isEmpty()){
            return;
        }
        String id;
        String name;
        for (TopicTagBean topic :
             topicsTemp) {
            id = topic.getTopicId();
            name = topic.getTopicName();
            if (topicIds.contains(id) && topicNames.contains(name)){
                continue;
            }
            topicIds.add(id);
            topics.add(topic);
            topicNames.add(name);
        }
    }

    public void setPrivacyItems(ArrayList<LabelCheckBean> privacyItems) {
        this.privacyItems = privacyItems;
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public List<TopicTagBean> getTopics() {
        return topics;
    }

    public ArrayList<LabelCheckBean> getPrivacyItems() {
        return privacyItems;
    }

    public ArrayList<String> getDeleteTopics() {
        return deleteTopics;
    }

    public boolean isFullTopics() {
        if (topicEmpty()){
            return false;
        }
        // Three or more topics count as full.
        return topics.size() >= 3;
    }
}
