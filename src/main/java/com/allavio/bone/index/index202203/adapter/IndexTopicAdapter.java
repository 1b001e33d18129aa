/*
 * Shows topic list rows in one of two layouts chosen by the item's type, handing the whole
 * TopicItemBean to that layout's custom view: type 1 uses the PK view, type 2 the topic view.
 */
package com.allavio.bone.index.index202203.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.topic.TopicItemBean;
import com.allavio.bone.index.index202203.view.TopicTemplatePkView;
import com.allavio.bone.index.index202203.view.TopicTemplateTopicView;

public class IndexTopicAdapter extends BaseMultiItemQuickAdapter<TopicItemBean, BaseViewHolder> {
    public IndexTopicAdapter() {
        super();
        addItemType(1, R.layout.index_topic_item_template_1_layout);
        addItemType(2, R.layout.index_topic_item_template_2_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TopicItemBean item) {
        // Both branches pass the same bean type, so no cast is needed; a type other than 1 or 2
        // binds nothing.
        if (item.getItemType() == 1) {
            TopicTemplatePkView view = holder.getView(R.id.index_topic_item_1_view_);
            view.bindData(item);
        } else if (item.getItemType() == 2) {
            TopicTemplateTopicView view = holder.getView(R.id.index_topic_item_2_view_);
            view.bindData(item);
        }
    }
}
