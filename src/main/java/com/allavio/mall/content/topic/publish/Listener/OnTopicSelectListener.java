/*
 * Callback through which a caller receives the list of topic tags the user picked.
 */
package com.allavio.mall.content.topic.publish.Listener;

import com.allavio.mall.content.publish.mvp.bean.TopicTagBean;

import java.util.List;

public interface OnTopicSelectListener {
    void onSelectedTopics(List<TopicTagBean> beanList);
}
