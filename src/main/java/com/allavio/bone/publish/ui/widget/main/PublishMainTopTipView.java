/*
 * Banner with an optional icon and text shown above the publish form. bindData hides the whole
 * banner for a null bean; otherwise it shows the banner and fills in only the parts the bean
 * supplies.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.main.bean.PublishMainTopTipBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class PublishMainTopTipView extends LinearLayout {

    public PublishMainTopTipView(Context context) {
        super(context);
        init(context);
    }

    public PublishMainTopTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMainTopTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private EpetImageView mRewardImage;
    private EpetTextView mRewardText;

    /**
     * Lays out the icon and text side by side, vertically centred, on a fixed background.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publish_view_publish_main_top_tip_layout, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.common_new_people_reward_bg));

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mRewardImage = findViewById(R.id.reward_image);
        mRewardText = findViewById(R.id.reward_text);
    }

    /**
     * A null bean collapses the banner with GONE. A missing or empty icon does not change the
     * image's visibility, and empty text keeps the previous label, so a later bind with fewer
     * fields leaves earlier content in those views.
     */
    public void bindData(PublishMainTopTipBean tipBean) {
        if (tipBean == null) {
            setVisibility(View.GONE);
            return;
        }

        ImageBean icon = tipBean.getIcon();
        if (icon != null && !icon.isEmpty()) {
            mRewardImage.setVisibility(VISIBLE);
            mRewardImage.setImageBean(icon);
        }

        if (!TextUtils.isEmpty(tipBean.getText())) {
            mRewardText.setText(tipBean.getText());
        }
        setVisibility(View.VISIBLE);
    }

}
