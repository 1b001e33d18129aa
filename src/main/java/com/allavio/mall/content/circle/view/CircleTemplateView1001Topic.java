/*
 * Shows a post's topics as a tag list. init inflates the layout and finds the TagListView,
 * bindData wraps the topic beans in a CircleTemplate1001TopicAdapter and sets it, and item taps go
 * to the listener that setOnTagItemClickListener passes on to the tag list.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.CircleTemplate1001TopicAdapter;
import com.allavio.widget.tag3.TagListView;
import com.allavio.widget.tag3.interfase.ITagBean;
import com.allavio.widget.tag3.interfase.OnTagItemClickListener;

import java.util.ArrayList;

public class CircleTemplateView1001Topic extends FrameLayout {
    private TagListView mTagListView;

    public CircleTemplateView1001Topic(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CircleTemplateView1001Topic(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleTemplateView1001Topic(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_topic_layout, this, true);
        mTagListView = findViewById(R.id.tag_list);
    }

    public void bindData(ArrayList<ITagBean> topicBeans) {
        // A null or empty list returns early without touching the tag list, so any adapter from an
        // earlier bindData stays in place.
        if (topicBeans == null || topicBeans.isEmpty()) {
            return;
        }
        // A new adapter is built on every call rather than updating the previous one.
        CircleTemplate1001TopicAdapter adapter = new CircleTemplate1001TopicAdapter(getContext(), topicBeans);
        mTagListView.setAdapter(adapter);
    }

    public void setOnTagItemClickListener(OnTagItemClickListener itemClickListener) {
        mTagListView.setOnTagItemClickListener(itemClickListener);
    }
}
