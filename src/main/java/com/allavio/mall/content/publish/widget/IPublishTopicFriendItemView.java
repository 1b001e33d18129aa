/*
 * Extends the shared item view contract so the form can attach a TopicFriendListener to the topic
 * and friend entry view.
 */
package com.allavio.mall.content.publish.widget;

import com.allavio.mall.content.publish.listener.TopicFriendListener;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

public interface IPublishTopicFriendItemView <B extends BasePublishItemBean> extends IPublishItemView<B>{

    void setTopicFriendListener(TopicFriendListener topicFriendListener);

}
