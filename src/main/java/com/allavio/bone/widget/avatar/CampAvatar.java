/*
 * Shows up to nine member avatars in a grid with rounded corners. Slots are filled in order from
 * an image list, and the rest are padded with a bundled placeholder. init inflates the layout,
 * rounds the corners and collects the nine image views into mAvatars in VIEW_IDS order, so list
 * index i maps to slot i. bindData writes image URLs into the first slots, then setDefaultAvatar
 * overwrites the slots that remain.
 */
package com.allavio.bone.widget.avatar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.roundlayout.RoundFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * camp消息样式的头像
 * </p>
 */
public class CampAvatar extends RoundFrameLayout implements IAvatarView {

    private ArrayList<EpetImageView> mAvatars;
    private Drawable mDefaultAvatar;

    /**
     * This order fixes the slot order, and the array length of nine is the capacity bindData
     * assumes.
     */
    private final int[] VIEW_IDS = new int[]{
            R.id.camp_avatar_1,
            R.id.camp_avatar_2,
            R.id.camp_avatar_3,
            R.id.camp_avatar_4,
            R.id.camp_avatar_5,
            R.id.camp_avatar_6,
            R.id.camp_avatar_7,
            R.id.camp_avatar_8,
            R.id.camp_avatar_9
    };

    public CampAvatar(@NonNull Context context) {
        super(context);
        init(context);
    }


    public CampAvatar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampAvatar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_message_item_camp_avatar_layout, this, true);
        // The corner radius is 7.5dp, converted to pixels.
        setRadius(ScreenUtils.dip2px(context, 7.5F));
        mDefaultAvatar = ContextCompat.getDrawable(context, R.drawable.chat_camp_avatar_no_match_user_icon);
        mAvatars = new ArrayList<>();

        for (int id : VIEW_IDS) {
            mAvatars.add((EpetImageView) findViewById(id));
        }
    }

    @Override
    public void bindData(List<ImageBean> images) {
        // Null or empty input puts the placeholder in all nine slots, so no slot keeps an image
        // from an earlier bind.
        if (images == null || images.isEmpty()) {
            setDefaultAvatar(0);
            return;
        }

        int size = images.size();
        // Each entry goes to the slot with the same index, and only its URL is used. For example,
        // five images fill slots 0 to 4.
        for (int i = 0; i < size; i++) {
            mAvatars.get(i).setImageUrl(images.get(i).getUrl());
        }

        // A full list of nine needs no padding. Otherwise, for example, size 5 makes slots 5 to 8
        // show the placeholder.
        if (size == VIEW_IDS.length) {
            return;
        }

        setDefaultAvatar(size);


    }

    /**
     * Puts the placeholder in every slot from startPosition to the last one. Passing 0 resets the
     * whole grid.
     */
    private void setDefaultAvatar(int startPosition) {
        for (int i = startPosition; i < VIEW_IDS.length; i++) {
            mAvatars.get(i).setDrawable(mDefaultAvatar);
        }
    }


    @Override
    public View getAvatar() {
        return this;
    }
}
