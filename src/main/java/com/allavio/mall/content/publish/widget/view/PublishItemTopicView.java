/*
 * Shows the topic tags chosen for a post as a tag list and lets the user remove deletable tags by
 * tapping them. Data arrives through setPublishItemValue or notifyFormData, and both go through
 * bindList. After each change the view checks whether any tag has topic type "2". It tells its
 * linked items to hide if one does, and to show otherwise. The view hides itself when the list is
 * empty or its last tag is removed.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.adapter.TopicAdapter;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.mvp.bean.TopicTagBean;
import com.allavio.mall.content.publish.widget.IPublishItemView;
import com.allavio.mall.content.publish.widget.bean.PublishItemTopicBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.tag3.TagListView;
import com.allavio.widget.tag3.core.ItemViewTag;

import java.util.ArrayList;
import java.util.List;

public class PublishItemTopicView extends FrameLayout implements IPublishItemView<PublishItemTopicBean>, Observer {
    private Observerable mObserverable;
    private TopicAdapter mAdapter;

    private PublishItemTopicBean mPublishItemTopicBean;

    private TagListView mTopicList;
    public PublishItemTopicView(Context context) {
        super(context);
        init(context);
    }

    public PublishItemTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishItemTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_topic_layout, this, true);
        // Fills the parent's width with 15dp margins on the left, top and right, and none at the
        // bottom.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dip2px(context, 15);
        lp.setMargins(margin, margin, margin, 0);
        setLayoutParams(lp);
        mTopicList = findViewById(R.id.topic_list);
        // The adapter starts with no data. bindList fills it.
        mAdapter = new TopicAdapter(context, null);
        mAdapter.bindTagListView(mTopicList);
        mTopicList.setOnTagItemClickListener(this::removeData);
    }

    @Override
    public void setPublishItemValue(PublishItemTopicBean publishItemTopicBean) {
        mPublishItemTopicBean = publishItemTopicBean;
        // If this runs before registerObserver, the null check in notifyLinkageItemChange drops
        // the linkage notice. registerObserver sends it again.
        bindList(mPublishItemTopicBean.getData());
    }

    @Override
    public void checkDataFail(String paramBane, Object paramValue) {

    }

    @Override
    public void notifyFormData(String paramName, Object paramValue) {
        // Null is ignored. Any other value is cast without a check to a list of TopicTagBean.
        if (paramValue == null) {
            return;
        }
        // Shown first; bindList hides the view again if the list turns out empty.
        setViewVisibility(true);
        List<TopicTagBean> topicTagBeans = (List<TopicTagBean>) paramValue;
        mPublishItemTopicBean.setData(topicTagBeans);
        bindList(topicTagBeans);
    }

    private void bindList(List<TopicTagBean> topicTagBeans) {
        // The linkage notice is sent even for a null or empty list. In that case it is SHOW, so
        // linked items reappear when there are no topics.
        notifyAddLinkBtnChange(topicTagBeans);
        if (topicTagBeans == null || topicTagBeans.isEmpty()) {
            setViewVisibility(false);
            return;
        }
        // Replaces the adapter's contents instead of appending, so rebinding the same list does
        // not duplicate tags.
        mAdapter.getData().clear();
        mAdapter.addData(topicTagBeans);
    }

    @Override
    public void notifyViewChange(NOTIFYCHANGE paramType) {

    }

    private void removeData(ItemViewTag itemViewTag) {
        try {
            TopicTagBean topicTagBean = (TopicTagBean) itemViewTag.data;
            // Tags whose isCanDel is false ignore taps.
            if (!topicTagBean.isCanDel()) {
                return;
            }
            mPublishItemTopicBean.getData().remove(topicTagBean);
            mAdapter.removeData(topicTagBean);
            // After removal the tag list's child count is checked, and removing the last tag hides
            // the view.
            if (mTopicList.getChildCount() == 0) {
                setViewVisibility(false);
            }
            notifyAddLinkBtnChange(mPublishItemTopicBean.getData());
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void setViewVisibility(boolean isShow) {
        mPublishItemTopicBean.setShow(isShow);
        setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void registerObserver(Observerable observerable) {
        mObserverable = observerable;
        mObserverable.registerObserver(mPublishItemTopicBean.getParamName(), this);
        notifyAddLinkBtnChange(mPublishItemTopicBean.getData());
    }

    /**
     * 通知关联组件变化
     * 由mObserverable统一处理
     * @param paramType
     */
    private void notifyLinkageItemChange(NOTIFYCHANGE paramType) {
        if (mObserverable == null) {
            return;
        }
        ArrayList<String> linkageItemParamNames = mPublishItemTopicBean.getLinkageItemParamNames();
        if (linkageItemParamNames == null || linkageItemParamNames.isEmpty()) {
            return;
        }
        for (String name : linkageItemParamNames) {
            mObserverable.notifyViewChange(name, paramType);
        }
    }

    /**
     * 通知关联项改变 将类型为添加关联的进行隐藏
     * @param topicTagBeans 话题
     */
    private void notifyAddLinkBtnChange(List<TopicTagBean> topicTagBeans){
        // Example: tags of types "1" and "2" send HIDE. Only "1" tags, or no tags, send SHOW.
        boolean isVisibility = false;
        if (topicTagBeans != null && !topicTagBeans.isEmpty()) {
            for (TopicTagBean topicTagBean : topicTagBeans) {
               if ("2".equals(topicTagBean.getTopicType())) {
                   isVisibility = true;
                   break;
               }
            }
        }
        notifyLinkageItemChange(isVisibility ? NOTIFYCHANGE.HIDE : NOTIFYCHANGE.SHOW);
    }
}
