/*
 * Shows a list of topic tags and lets the user remove them. bindData replaces the adapter's
 * contents and shows the view, or hides it when the list is null or empty. A tap on a tag removes
 * it only if its TopicTagBean allows deletion; the OnTopicListener hears of the removal first,
 * then the adapter drops the item, and the view hides itself once the tag list has no children
 * left.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.adapter.PublishContentSubsidiaryTopicAdapter;
import com.allavio.bone.publish.ui.widget.dialog.Listener.OnTopicListener;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.widget.tag3.TagListView;
import com.allavio.widget.tag3.core.ItemViewTag;

import java.util.List;

public class PublishContentSubsidiaryTopicView extends FrameLayout {
    private TagListView mTopicList;
    private OnTopicListener mOnTopicListener;

    private PublishContentSubsidiaryTopicAdapter mAdapter;

    public PublishContentSubsidiaryTopicView(Context context) {
        super(context);
        init(context);
    }

    public PublishContentSubsidiaryTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishContentSubsidiaryTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.publish_view_content_subsidiary_topic_layout, this, true);
        mTopicList = findViewById(R.id.topic_list);

        // The adapter starts with no data and is bound to the tag list once, here; bindData then
        // only changes its data.
        mAdapter = new PublishContentSubsidiaryTopicAdapter(context, null);
        mAdapter.bindTagListView(mTopicList);

        mTopicList.setOnTagItemClickListener(this::removeData);
    }

    public void bindData(List<TopicTagBean> topicList){
        if (topicList != null && !topicList.isEmpty()){
            setVisibility(VISIBLE);
            // Clearing before adding makes each call replace the topics rather than append to
            // them.
            mAdapter.getData().clear();
            mAdapter.addData(topicList);

        }else{
            setVisibility(GONE);
        }
    }

    private void removeData(ItemViewTag data){
        try {
            // A tag whose data is not a TopicTagBean throws ClassCastException, which the catch
            // below prints and then ignores.
            TopicTagBean topicTagBean = (TopicTagBean) data.data;
            if (!topicTagBean.isCanDel()){
                //是禁止删除的
                return;
            }
            if (mOnTopicListener != null) {
                mOnTopicListener.onDeleteTopic(topicTagBean);
            }
            mAdapter.removeData(topicTagBean);
            // Visibility follows the tag list's child count after the removal, not the size of the
            // topic list passed to bindData.
            if (mTopicList.getChildCount() == 0){
                setVisibility(GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnTopicListener(OnTopicListener onTopicListener) {
        mOnTopicListener = onTopicListener;
    }
}
