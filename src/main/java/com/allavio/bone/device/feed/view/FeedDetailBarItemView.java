/*
 * Inflates one status cell of the feeder detail bar, shows a FeederBarBean's photo and text, and
 * copies its selected state onto the inner group view.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.bean.main.FeederBarBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class FeedDetailBarItemView extends FrameLayout {
    private View mGroupView;
    private EpetImageView mIconView;
    private EpetTextView mValueView;
    public FeedDetailBarItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FeedDetailBarItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedDetailBarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.device_feed_detail_bar_item_view, this, true);
        mGroupView = findViewById(R.id.df_detail_bar_item_group);
        mIconView = findViewById(R.id.df_detail_bar_item_icon);
        mValueView = findViewById(R.id.df_detail_bar_item_value);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // mGroupView is null until initView has run, so a selection change that arrives before
        // then only affects this view.
        if(mGroupView != null){
            mGroupView.setSelected(selected);
        }
    }

    public void bindData(FeederBarBean item){
        // A null item returns early and keeps whatever was bound before.
        if(item == null){
            return;
        }
        // The bean is kept as this view's tag; FeedDetailBarView reads it back on a click to
        // decide which tip dialog to show.
        super.setTag(item);
        mIconView.setImageBean(item.getPhoto());
        mValueView.setText(item.getShowText());
    }
}
