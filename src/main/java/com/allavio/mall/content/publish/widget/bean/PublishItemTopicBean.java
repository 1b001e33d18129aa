/*
 * Carries the topics picked for a post and serializes them for the request under the name
 * "topics". getRequestParamValue builds a JSON array with one object per TopicTagBean holding its
 * id, name and type. isPost forces posting whenever topics exist and the item is shown, and
 * otherwise defers to the parent. The constructor also records "topic_and_at" as a linked
 * parameter name.
 */
package com.allavio.mall.content.publish.widget.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;
import com.allavio.mall.content.publish.mvp.bean.TopicTagBean;

import java.util.ArrayList;
import java.util.List;

public class PublishItemTopicBean extends BasePublishItemBean {

    private List<TopicTagBean> data;
    //需要联动处理的参数名称
    private ArrayList<String> linkageItemParamNames;
    public PublishItemTopicBean(){
        setItemType(106);
        setRequestParamName("topics");
        linkageItemParamNames = new ArrayList<>();
        linkageItemParamNames.add("topic_and_at");
    }

    @Override
    public void parse(PublishItemBean itemBean) {
        super.parse(itemBean);
        // The parent parse runs first, so any paramName it sets is then replaced with "topic".
        setParamName("topic");
    }

    @Override
    public Object getRequestParamValue() {
        JSONArray jsonArray = new JSONArray();
        if(data != null && !data.isEmpty()){
            for (TopicTagBean topicTagBean : data) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("topic_id", topicTagBean.getTopicId());
                jsonObject.put("topic_name", topicTagBean.getTopicName());
                jsonObject.put("topic_type", topicTagBean.getTopicType());
                jsonArray.add(jsonObject);
            }
        }
        // With null or empty data the result is the string "[]", not null.
        return jsonArray.toJSONString();
    }

    @Override
    public boolean isPost() {
        if(data != null && !data.isEmpty() && isShow()){
            return true;
        }
        return super.isPost();
    }

    public List<TopicTagBean> getData() {
        return data;
    }

    public void setData(List<TopicTagBean> data) {
        this.data = data;
    }

    public ArrayList<String> getLinkageItemParamNames() {
        return linkageItemParamNames;
    }

    public void setLinkageItemParamNames(ArrayList<String> linkageItemParamNames) {
        this.linkageItemParamNames = linkageItemParamNames;
    }
}
