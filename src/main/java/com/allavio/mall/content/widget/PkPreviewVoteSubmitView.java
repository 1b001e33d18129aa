/*
 * Compound view built from an inflated layout that shows a line of text and up to two avatars.
 * setAvatar shows one avatar per supplied image, in list order, and hides the rest.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class PkPreviewVoteSubmitView extends LinearLayout {
    private EpetTextView mTextView;
    private EpetImageView mAvatar1;
    private EpetImageView mAvatar2;

    public PkPreviewVoteSubmitView(Context context) {
        super(context);
        init(context);
    }

    public PkPreviewVoteSubmitView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PkPreviewVoteSubmitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_pk_preview_submit_view_layout, this, true);
        mTextView = findViewById(R.id.textView);
        mAvatar1 = findViewById(R.id.avatar1);
        mAvatar2 = findViewById(R.id.avatar2);
        // One CenterCrop and one border transformation, built from 7dp, 1dp and white, are shared
        // by both avatars so they are cropped and framed alike.
        CenterCrop centerCrop = new CenterCrop();
        RadiusBorderTransformation transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 7), ScreenUtils.dip2px(context, 1), Color.WHITE);
        mAvatar1.configTransformations(centerCrop, transformation);
        mAvatar2.configTransformations(centerCrop, transformation);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setAvatar(List<ImageBean> avatar) {
        // Both avatars are hidden first so images from an earlier call don't linger. Example: a
        // list of one image shows only the first avatar, three images show the first two and
        // ignore the third, and null or an empty list leaves both hidden.
        mAvatar1.setVisibility(GONE);
        mAvatar2.setVisibility(GONE);
        if (null != avatar) {
            if (avatar.size() > 0) {
                mAvatar1.setImageBean(avatar.get(0));
                mAvatar1.setVisibility(VISIBLE);
            }
            if (avatar.size() > 1) {
                mAvatar2.setImageBean(avatar.get(1));
                mAvatar2.setVisibility(VISIBLE);
            }
        }
    }
}
