/*
 * Form item showing up to three buttons: mention a friend, add a link and add a topic.
 * setPublishItemValue shows each button only when the item's option bean supplies its
 * IconTextButtonBean, and hides the whole row when there is no option bean. Clicks are forwarded
 * to the topic-friend or link listener with fixed parameter names, and the link button also opens
 * a link-selection page through EpetRouter. The view registers with the form's Observerable under
 * its bean's parameter name, and SHOW or other notifications toggle only the link button.
 * registerObserver reads the bean, so setPublishItemValue must run first, as PublishFormView does.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.listener.LinkListener;
import com.allavio.mall.content.publish.listener.TopicFriendListener;
import com.allavio.mall.content.publish.mvp.bean.IconTextButtonBean;
import com.allavio.mall.content.publish.mvp.bean.PublishOptionBean;
import com.allavio.mall.content.publish.widget.IPublishLinkItemView;
import com.allavio.mall.content.publish.widget.IPublishTopicFriendItemView;
import com.allavio.mall.content.publish.widget.bean.PublishItemAddTopicFriendBean;
import com.allavio.util.util.ScreenUtils;

import java.util.HashMap;

public class PublishItemAddTopicFriendLinkView extends FrameLayout implements IPublishTopicFriendItemView<PublishItemAddTopicFriendBean>
    , IPublishLinkItemView<PublishItemAddTopicFriendBean>, Observer {
    private PublishIconTextButtonView mAtFriendBtn;
    private PublishIconTextButtonView mAddTopicBtn;
    private PublishIconTextButtonView mAddLinkBtn;
    private TopicFriendListener mTopicFriendListener;
    private LinkListener mLinkListener;
    private PublishItemAddTopicFriendBean mPublishItemAddTopicFriendBean;

    public PublishItemAddTopicFriendLinkView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishItemAddTopicFriendLinkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishItemAddTopicFriendLinkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_add_topic_friend_layout, this, true);
        // Fixes the row at full width and 60dp high; PublishFormView adds it without params, so
        // these are the ones used.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 60f)));

        mAtFriendBtn = findViewById(R.id.at_friend_btn);
        mAddLinkBtn = findViewById(R.id.add_link_btn);
        mAddTopicBtn = findViewById(R.id.add_topic_btn);

        mAtFriendBtn.setOnClickListener(v -> atFriendEvent(v));
        mAddLinkBtn.setOnClickListener(v -> addLinkEvent(v));
        mAddTopicBtn.setOnClickListener(v -> addTopicEvent(v));
    }

    @Override
    public void setPublishItemValue(PublishItemAddTopicFriendBean itemBean) {
        mPublishItemAddTopicFriendBean = itemBean;
        final PublishOptionBean publishOptionBean = itemBean.getOptionBean();
        // Without an option bean the whole row is hidden and the buttons keep their inflated
        // state.
        if(null == publishOptionBean){
            this.setVisibility(GONE);
            return;
        }
        setButtonData(publishOptionBean.getArticleAtFriendSelect(), mAtFriendBtn);
        setButtonData(publishOptionBean.getArticleLink(), mAddLinkBtn);
        setButtonData(publishOptionBean.getArticleTopicSelect(), mAddTopicBtn);
    }

    @Override
    public void setTopicFriendListener(TopicFriendListener topicFriendListener) {
        mTopicFriendListener = topicFriendListener;
    }

    private void atFriendEvent(View v) {
        if (null == mTopicFriendListener) {
            return;
        }
        // The fixed names tell the form's host which result target was tapped: friends use
        // "article_at_friend_select", topics "article_topic_select".
        mTopicFriendListener.topicFriendOnclickEvent("article_at_friend_select");
    }

    @Override
    public void setAddLinkListener(LinkListener linkListener) {
        mLinkListener = linkListener;
    }

    private void addLinkEvent(final View v) {
        if (null == mLinkListener) {
            return;
        }
        // With no link listener set, neither the callback nor the navigation happens.
        mLinkListener.addLinkEvent("link");

        EpetRouter.goPage(v.getContext(), "circle_publish_select_link", 0, new HashMap<String, String>());
    }

    private void addTopicEvent(View v) {
        if (null == mTopicFriendListener) {
            return;
        }
        mTopicFriendListener.topicFriendOnclickEvent("article_topic_select");
    }

    @Override
    public void notifyViewChange(NOTIFYCHANGE notifyType) {
        // Any notification other than SHOW hides the link button. This can override what
        // setButtonData chose, so SHOW also reveals a button that received no data.
        setAddLinkBtnVisibility(NOTIFYCHANGE.SHOW == notifyType);
    }

    private void setAddLinkBtnVisibility(boolean visibility) {
        mAddLinkBtn.setVisibility(visibility ? VISIBLE : GONE);
    }

    private void setButtonData(final IconTextButtonBean iconTextButtonBean, final PublishIconTextButtonView publishIconTextButtonView) {
        if (null == iconTextButtonBean) {
            publishIconTextButtonView.setVisibility(GONE);
            return;
        }
        publishIconTextButtonView.setVisibility(VISIBLE);
        publishIconTextButtonView.bindData(iconTextButtonBean);
    }

    @Override
    public void notifyFormData(String paramName, Object data) {

    }

    @Override
    public void registerObserver(Observerable observerable) {
        // Throws if called before setPublishItemValue, since the bean supplies the key under which
        // notifications for this item are delivered.
        observerable.registerObserver(mPublishItemAddTopicFriendBean.getParamName(), this);
    }

    @Override
    public void checkDataFail(String errorText, Object status) {

    }
}
