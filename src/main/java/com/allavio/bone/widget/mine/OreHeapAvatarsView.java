/*
 * Shows up to six avatars over an ore heap. bindData fills slots in list order and hides the rest.
 * Each shown avatar gets a rounded, bordered crop whose border colour depends on whether the
 * avatar is the user's own. Its click target is kept in the view tag for
 * ViewClickUtils.viewClickEvent.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.camp.bean.detail.mine.IOreHeapAvatar;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 矿堆上对应的头像视图
 */
public class OreHeapAvatarsView extends FrameLayout {
    /**
     * The crop and both border transformations are built once in init and shared by every avatar
     * slot.
     */
    private CenterCrop centerCrop;
    private RadiusBorderTransformation transformationSelf;
    private RadiusBorderTransformation transformationTa;

    private final int[] AVATAR_VIEW_IDS = new int[]{
            R.id.ore_heap_avatars_1,
            R.id.ore_heap_avatars_2,
            R.id.ore_heap_avatars_3,
            R.id.ore_heap_avatars_4,
            R.id.ore_heap_avatars_5,
            R.id.ore_heap_avatars_6
    };

    /**
     * Slot views in the same order as AVATAR_VIEW_IDS, so list position i maps to the i-th id.
     */
    private final ArrayList<EpetImageView> mAvatarList = new ArrayList<>(AVATAR_VIEW_IDS.length);

    public OreHeapAvatarsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public OreHeapAvatarsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OreHeapAvatarsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // A 1.5 dp border and a 5 dp corner radius, converted to pixels for this screen.
        int strokeWidth = ScreenUtils.dip2px(context, 1.5f);
        int radius = ScreenUtils.dip2px(context, 5f);

        LayoutInflater.from(context).inflate(R.layout.chat_view_ore_heap_avatars_layout, this, true);
        for (final int id : AVATAR_VIEW_IDS) {
            mAvatarList.add(findViewById(id));
        }

        centerCrop = new CenterCrop();
        transformationSelf = new RadiusBorderTransformation(radius, strokeWidth, Color.parseColor("#FFE001"));
        transformationTa = new RadiusBorderTransformation(radius, strokeWidth, Color.WHITE);
    }

    /**
     * 绑定头像数据
     *
     * @param avatarList 头像数据集合
     */
    public <T extends IOreHeapAvatar> void bindData(List<T> avatarList) {
        if (null == avatarList || avatarList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int size = avatarList.size();
        // The list is capped at the slot count. For example, eight avatars show only the first
        // six, and two avatars fill slots 0 and 1 while slots 2 to 5 are hidden below.
        if (size > AVATAR_VIEW_IDS.length) size = AVATAR_VIEW_IDS.length;

        ArrayList<Integer> configIndex = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            T avatarBean = avatarList.get(index);

            EpetImageView imageView = mAvatarList.get(index);

            setAvatarData(avatarBean, imageView);
            configIndex.add(index);
        }

        for (int index = 0; index < AVATAR_VIEW_IDS.length; index++) {
            if (!configIndex.contains(index)) {
                mAvatarList.get(index).setVisibility(GONE);
            }
        }

    }

    private void setAvatarData(IOreHeapAvatar avatarBean, EpetImageView imageView) {
        imageView.setVisibility(VISIBLE);

        // Self avatars get the #FFE001 border and all others a white one, with the same radius and
        // width.
        if (avatarBean.isSelf()) {
            imageView.configTransformations(centerCrop, transformationSelf);
        } else {
            imageView.configTransformations(centerCrop, transformationTa);
        }

        ImageBean imageBean = avatarBean.getAvatar();
        imageView.setImageBean(imageBean);
        // A null avatar bean leaves a null tag, so that view carries no click target.
        imageView.setTag(null == imageBean ? null : imageBean.getTarget());
        imageView.setOnClickListener(ViewClickUtils::viewClickEvent);
    }
}
