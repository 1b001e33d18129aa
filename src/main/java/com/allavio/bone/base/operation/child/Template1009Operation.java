/*
 * Renders the topic-share row from a ChatTopicBean: background color, title, topic name, and a
 * description whose text color comes from the bean.
 */
package com.allavio.bone.base.operation.child;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.bean.ChatTopicBean;
import com.allavio.mall.common.widget.EpetTextView;

public class Template1009Operation extends BaseAdapterItemOperation {
    @Override
    public void apply(@NonNull BaseViewHolder helper, ChatBean chatBean) {
        super.apply(helper, chatBean);
        //1009话题分享信息
        ChatTopicBean chatTopicBean = (ChatTopicBean) chatBean;
        // The background color goes through Color.parseColor, which throws for a null string or
        // any string it cannot parse, so each bean of this type needs a valid color string.
        View backgroundView = helper.getView(R.id.background_view);
        EpetTextView titleTextView = helper.getView(R.id.title);
        EpetTextView topicNameTextView = helper.getView(R.id.topic_name);
        EpetTextView contentView = helper.getView(R.id.content);


        // 设置背景颜色
        backgroundView.setBackgroundColor(Color.parseColor(chatTopicBean.getBackgroundColor()));
        titleTextView.setText(chatTopicBean.getTitle());
        topicNameTextView.setText(chatTopicBean.getTopicName());
        // The font color string is handed straight to EpetTextView, without parsing here.
        contentView.setTextColor(chatTopicBean.getFontColor());
        contentView.setText(chatTopicBean.getDescription());
    }
}
