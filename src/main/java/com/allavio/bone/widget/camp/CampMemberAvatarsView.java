/*
 * Lays out one to six member avatars by inflating one of four layouts chosen by member count. Each
 * URL is then loaded into the layout's image views with a center crop and a rounded-border
 * transformation. Every bindData call first removes all children, so only one layout is present at
 * a time. Counts of three and five reuse the four-slot and six-slot layouts with an empty entry
 * inserted, and that entry's slot is hidden.
 */
package com.allavio.bone.widget.camp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;

/**
 * <p>
 * 单人数 2人数，4/3人 6/5人数处理
 * </p>
 */

public class CampMemberAvatarsView extends FrameLayout {

    /**
     * Shared by the image views of every bind and created once in init. The six-avatar layout uses
     * its own smaller radius instead.
     */
    private CenterCrop mCenterCrop;
    private RadiusBorderTransformation mRadiusBorderTransformation;

    private final int layoutRes1 = R.layout.chat_view_camp_member_avatars_1_layout;
    private final int layoutRes2 = R.layout.chat_view_camp_member_avatars_2_layout;
    private final int layoutRes4 = R.layout.chat_view_camp_member_avatars_4_layout;
    private final int layoutRes6 = R.layout.chat_view_camp_member_avatars_6_layout;

    /**
     * Slot ids shared by all four layouts. Avatar list index i goes to the view with the i-th id.
     */
    private final int[] imageViewIds = new int[]{
            R.id.avatar1,
            R.id.avatar2,
            R.id.avatar3,
            R.id.avatar4,
            R.id.avatar5,
            R.id.avatar6
    };

    public CampMemberAvatarsView(@NonNull Context context) {
        super(context);
        init(context);
    }


    public CampMemberAvatarsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampMemberAvatarsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mCenterCrop = new CenterCrop();
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 7.5F));
    }

    /**
     * avatars must not be null, and for three or five members it is changed in place when a null
     * is inserted. Zero members, or more than six, leave the view empty.
     */
    public void bindData(ArrayList<String> avatars) {
        int memberSize = avatars.size();
        // Old children must be removed first; otherwise findViewById could return a matching id
        // from a layout inflated earlier.
        removeAllViews();

        if (memberSize == 1) {
            loadAvatar(avatars.get(0), imageViewIds[0]);
        } else if (memberSize == 2) {
            load2Avatars(layoutRes2, avatars);
        } else if (memberSize == 3 || memberSize == 4) {
            load4Avatars(layoutRes4, avatars, memberSize, 4);
        } else if (memberSize == 5 || memberSize == 6) {
            load6Avatars(layoutRes6, avatars, memberSize, 6);
        }

    }


    private void loadAvatar(String url, @IdRes int imageViewId) {
        LayoutInflater.from(getContext()).inflate(layoutRes1, this, true);
        EpetImageView imageView = findViewById(imageViewId);
        imageView.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        imageView.setImageUrl(url);
    }

    private void load2Avatars(@LayoutRes int layoutRes, ArrayList<String> avatars) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        int index = 0;
        // The two URLs map, in order, to the first two slot ids.
        for (String url : avatars) {
            EpetImageView imageView = findViewById(imageViewIds[index]);
            imageView.configTransformations(mCenterCrop, mRadiusBorderTransformation);
            imageView.setImageUrl(url);
            index++;
        }
    }

    private void load4Avatars(@LayoutRes int layoutRes, ArrayList<String> avatars, int avatarSize, int viewSize) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        if (avatarSize == 3) {
            // Three members become four entries with a null at index 1, for example [a,b,c]
            // becomes [a,null,b,c]. The second slot is then hidden, and b and c fill the third and
            // fourth slots.
            avatars.add(1, null);
        }
        for (int i = 0; i < viewSize; i++) {
            EpetImageView imageView = findViewById(imageViewIds[i]);
            String avatarUrl = avatars.get(i);
            // A null or empty URL hides its slot instead of loading an image.
            if (TextUtils.isEmpty(avatarUrl)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.configTransformations(mCenterCrop, mRadiusBorderTransformation);
                imageView.setImageUrl(avatarUrl);
            }
        }
    }

    private void load6Avatars(@LayoutRes int layoutRes, ArrayList<String> avatars, int avatarSize, int viewSize) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        if (avatarSize == 5) {
            // Five members get a null at index 2, for example [a,b,c,d,e] becomes
            // [a,b,null,c,d,e], which hides the third slot.
            avatars.add(2, null);
        }
        // The six-slot layout uses a 4.5dp radius instead of the shared 7.5dp one, and builds it
        // anew on each call.
        RadiusBorderTransformation radiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 4.5F));
        for (int i = 0; i < viewSize; i++) {
            EpetImageView imageView = findViewById(imageViewIds[i]);
            String avatarUrl = avatars.get(i);
            if (TextUtils.isEmpty(avatarUrl)) {
                imageView.setVisibility(GONE);
            } else {
                imageView.configTransformations(mCenterCrop, radiusBorderTransformation);
                imageView.setImageUrl(avatarUrl);
            }
        }
    }
}
