/*
 * View contract for the topic detail screen, receiving the parsed header, the article list state
 * and the child-fragment request.
 */
package com.allavio.mall.content.topic.detail.mvp;

import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;
import com.allavio.mall.content.topic.detail.bean.TopicHomeBean;

public interface ITopicDetailView extends IBaseCircleView {
    void handledCircleData(boolean isEmpty);
    void handledHeadBean(TopicHomeBean topicHomeBean);
    void createChildFragment(boolean hasAlikeTopic, String topicId);
}
