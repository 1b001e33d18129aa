/*
 * Hosts one inflated layout that holds a camp-style avatar and a CP-style avatar, and shows only
 * one of them per bind. bindData picks the child by campType, sets the other to GONE so it takes
 * no space, and passes the image list to the visible child's own bindData.
 */
package com.allavio.bone.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.List;

/**
 * <p>
 * c单例和cp共用的头像
 * </p>
 */
public class AvatarView extends FrameLayout {
    private CampAvatar mCampAvatar;
    private CPAvatar mCPAvatar;

    public AvatarView(@NonNull Context context) {
        super(context);
        init(context);
    }


    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this. The layout must define both child ids, or findViewById returns
     * null and bindData fails.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_message_item_avatar_layout, this, true);
        mCampAvatar = findViewById(R.id.chat_message_main_item_camp_avatar);
        mCPAvatar = findViewById(R.id.chat_message_main_item_cp_avatar);
    }

    public void bindData(List<ImageBean> images, int campType) {

        // Only campType 1 selects the camp grid. Any other value, such as 0 or an unknown type,
        // falls through to the CP pair.
        if (campType == 1) {
            //camp
            mCampAvatar.setVisibility(VISIBLE);
            mCPAvatar.setVisibility(GONE);
            mCampAvatar.bindData(images);
        } else {
            //cp
            mCampAvatar.setVisibility(GONE);
            mCPAvatar.setVisibility(VISIBLE);
            mCPAvatar.bindData(images);
        }
    }

}
