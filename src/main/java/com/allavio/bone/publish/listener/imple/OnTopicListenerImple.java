/*
 * Relays topic events between the content form view and the subsidiary view. Topics picked by the
 * user are pushed into the form view. A deleted topic is forwarded to the subsidiary view so it
 * drops that topic too. The constructor registers this object as the form view's topic listener,
 * so creating it is enough to wire it up.
 */
package com.allavio.bone.publish.listener.imple;

import com.allavio.bone.publish.ui.widget.dialog.Listener.OnTopicListener;
import com.allavio.bone.publish.ui.widget.main.PublishContentFormView;
import com.allavio.bone.publish.ui.widget.main.PublishSubsidiaryView;
import com.allavio.mall.common.android.bean.TopicTagBean;

import java.util.List;

public class OnTopicListenerImple implements OnTopicListener {
    private PublishContentFormView mFormView;
    private PublishSubsidiaryView mSubsidiaryView;

    public OnTopicListenerImple(PublishContentFormView contentFormView, PublishSubsidiaryView subsidiaryView) {
        mFormView = contentFormView;
        mSubsidiaryView = subsidiaryView;
        mFormView.setTopicListener(this);
    }

    @Override
    public void onSelectedTopics(List<TopicTagBean> tagList) {
        mFormView.setTopicData(tagList);
    }

    @Override
    public void onDeleteTopic(TopicTagBean bean) {
        mSubsidiaryView.deleteTopicData(bean);
    }
}
