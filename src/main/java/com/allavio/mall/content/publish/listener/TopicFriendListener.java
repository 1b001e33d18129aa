package com.allavio.mall.content.publish.listener;

/**
 * target is the value carried by the clicked topic or @ entry.
 */
public interface TopicFriendListener {
    /**
     * 话题 / @好友 点击事件
     *
     * @param target
     */
    void topicFriendOnclickEvent(String target);
}
