/*
 * Renders topic tags as chips for choosing topics: each TopicTagBean shows its name, a type label
 * whose background depends on the topic type, and a close icon only when the tag can be deleted.
 * The backgrounds come from drawables loaded once in the constructor, and each bound label
 * receives a new Drawable built from the chosen one's constant state.
 */
package com.allavio.bone.publish.ui.widget.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.bone.publish.R;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.tag3.core.BaseTagAdapter;
import com.allavio.widget.tag3.interfase.ITagBean;

import java.util.List;

/**
 * Description:TODO 话题适配器
 */
public class TopicAdapter extends BaseTagAdapter {
    private final Drawable mTopicDrawable;
    private final Drawable mServiceDrawable;
    private final Drawable mPkDrawable;

    /**
     * The three badge backgrounds are loaded once, and each bound topic tag gets its own copy.
     */
    public TopicAdapter(Context context, List data) {
        super(data);
        mTopicDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_30);
        mPkDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_baa4ff_border_no_corner_30dp);
        mServiceDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_82b9ff_border_no_corner_30dp);
        addItemType(0, R.layout.publish_item_topic_tag_layout);
    }

    @Override
    public void onBindView(View view, int position, ITagBean mode) {
        // Every bound item must be a TopicTagBean; any other ITagBean fails this cast.
        final TopicTagBean topicTagBean = (TopicTagBean)mode;
        final EpetTextView dialogChooseTopicItemTitle = view.findViewById(R.id.dialog_choose_topic_item_title);
        final EpetTextView dialogChooseTopicItemType = view.findViewById(R.id.dialog_choose_topic_h_item_);
        final EpetImageView dialogChooseTopicItemClose = view.findViewById(R.id.dialog_choose_topic_item_close);
        // GONE frees the close icon's space for tags that cannot be deleted.
        dialogChooseTopicItemClose.setVisibility(topicTagBean.isCanDel() ? View.VISIBLE : View.GONE);
        dialogChooseTopicItemTitle.setText(topicTagBean.getTopicName());
        dialogChooseTopicItemType.setText(topicTagBean.getTopicTypeTp());
        final String type = topicTagBean.getTopicType();
        // Type "2" marks a PK topic; "4" selects the service background, and any other value, null
        // included, falls through to the topic background.
        final boolean isPk = "2".equals(type);
        if(isPk){
            // Drawables made from one constant state share their underlying image data but keep
            // separate bounds and state, so each label can size its background on its own.
            dialogChooseTopicItemType.setBackground(mPkDrawable.getConstantState().newDrawable());
        }else {
            dialogChooseTopicItemType.setBackground(("4".equals(type) ? mServiceDrawable : mTopicDrawable).getConstantState().newDrawable());
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialogChooseTopicItemType.getLayoutParams();
        // PK labels wrap their text; other labels copy the height value into the width, so a fixed
        // 60px height yields a square 60px badge.
        layoutParams.width = isPk ? ViewGroup.LayoutParams.WRAP_CONTENT : layoutParams.height;
    }
}
