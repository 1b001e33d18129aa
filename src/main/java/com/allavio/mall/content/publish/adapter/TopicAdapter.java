/*
 * Renders topic tags in a tag layout, each with a name, a type badge and an optional delete icon.
 * Type "1" badges get the theme-colored background and are made square; any other type gets the
 * second background and wraps its content.
 */
package com.allavio.mall.content.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.mvp.bean.TopicTagBean;
import com.allavio.widget.tag3.core.BaseTagAdapter;
import com.allavio.widget.tag3.interfase.ITagBean;

import java.util.List;

public class TopicAdapter extends BaseTagAdapter {
    /**
     * Template drawables; each bind takes a new copy from their constant state rather than sharing
     * one instance between views.
     */
    private final Drawable mTopicDrawable;
    private final Drawable mPkDrawable;

    public TopicAdapter(Context context, List list) {
        super(list);
        mTopicDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_30dp);
        mPkDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_baa4ff_border_no_corner_30dp);
        addItemType(0, R.layout.content_item_publish_topic_layout);
    }

    @Override
    public void onBindView(View itemView, int position, ITagBean bean) {
        // Every bound bean must be a TopicTagBean or this cast throws ClassCastException.
        TopicTagBean topicTagBean = (TopicTagBean) bean;
        EpetTextView topicName = itemView.findViewById(R.id.content_dialog_choose_topic_item_title);
        EpetTextView topicType = itemView.findViewById(R.id.content_dialog_choose_topic_h_item_);
        EpetImageView delView = itemView.findViewById(R.id.content_dialog_choose_topic_item_close);
        delView.setVisibility(topicTagBean.isCanDel() ? View.VISIBLE : View.GONE);
        topicName.setText(topicTagBean.getTopicName());
        topicType.setText(topicTagBean.getTopicTypeTp());
        // A null topic type makes this equals call throw NullPointerException.
        boolean isTopic = topicTagBean.getTopicType().equals("1");
        topicType.setBackground((isTopic ? mTopicDrawable : mPkDrawable).getConstantState().newDrawable());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topicType.getLayoutParams();
        // Topic badges get width equal to their height; other badges use -2, which is
        // LayoutParams.WRAP_CONTENT. The params object is changed in place.
        params.width = isTopic ? params.height : -2;
    }
}
