/*
 * Horizontal reward banner with an optional icon and a text, filled from a tip bean. A null bean
 * hides the banner, and any other bean shows it.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.widget.bean.PublishTipBean;

public class PublishTipView extends LinearLayout {
    private EpetImageView mRewardImage;
    private EpetTextView mRewardText;

    public PublishTipView(Context context) {
        super(context);
        init(context);
    }

    public PublishTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_reward_layout, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.common_new_people_reward_bg));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mRewardImage = findViewById(R.id.reward_image);
        mRewardText = findViewById(R.id.reward_text);
    }

    public void bindData(PublishTipBean bean) {
        if (bean == null) {
            setVisibility(GONE);
            return;
        }

        ImageBean icon = bean.getIcon();
        // The image is shown only for a non-null, non-empty icon. Otherwise its visibility is left
        // as the layout or an earlier bind set it.
        if (icon != null && !icon.isEmpty()) {
            mRewardImage.setVisibility(VISIBLE);
            mRewardImage.setImageBean(icon);
        }

        // An empty text keeps the previous text, and the banner is still made visible below.
        if (!TextUtils.isEmpty(bean.getText())) {
            mRewardText.setText(bean.getText());
        }
        setVisibility(VISIBLE);
    }
}
