package com.allavio.bone.publish.ui.widget.dialog.Listener;

import com.allavio.mall.common.android.bean.TopicTagBean;

import java.util.List;

/**
 * Callbacks from the topic picker: one for the chosen list, one for a tag removed from the top
 * bar.
 */
public interface OnTopicListener {
    /**
     * 选中话题操作回调
     *
     * @param list ：列表对象
     */
    void onSelectedTopics(List<TopicTagBean> list);

    /**
     * 便顶部view的删除操作
     *
     * @param tagBean ：被删除的对象（话题）
     */
    void onDeleteTopic(TopicTagBean tagBean);
}
