/*
 * Fills a fixed grid of nine avatar image views with pictures loaded from a list of URLs, in
 * order. A shared default drawable goes into every slot the list does not reach. The nine views
 * are looked up once in init, in the order of VIEW_IDS, and bindData maps each list index to that
 * order.
 */
package com.allavio.bone.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.home.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.roundlayout.RoundFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 阵营头像
 * 用于展示团队阵营的成员头像，阵营成员不足9人时用默认头像代替
 */
public class CampAvatarView extends RoundFrameLayout {
    /**
     * This order decides which slot shows which URL: urls.get(0) goes to the view with the first
     * id, and so on up to the ninth.
     */
    private final int[] VIEW_IDS = new int[]{
            R.id.home_camp_avatar_1, R.id.home_camp_avatar_2, R.id.home_camp_avatar_3,
            R.id.home_camp_avatar_4, R.id.home_camp_avatar_5, R.id.home_camp_avatar_6,
            R.id.home_camp_avatar_7, R.id.home_camp_avatar_8, R.id.home_camp_avatar_9,
    };

    private ArrayList<EpetImageView> mAvatars;
    private Drawable mDefaultAvatar;

    public CampAvatarView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CampAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater
                .from(context)
                .inflate(R.layout.home_view_camp_avatar_layout, CampAvatarView.this, true);

        // A single drawable instance is reused by every slot that has no URL.
        mDefaultAvatar = ContextCompat.getDrawable(context, R.drawable.home_camp_avatar_no_match);
        mAvatars = new ArrayList<>();
        for (int viewId : VIEW_IDS) {
            mAvatars.add(findViewById(viewId));
        }
    }

    /**
     * The loop runs over the views, not the data. With 3 URLs, slots 0–2 load those URLs and slots
     * 3–8 get the default. URLs after the ninth are ignored. A null or empty list sends all nine
     * slots to setDefaultAvatar.
     */
    public void bindData(List<String> urls) {
        int viewSize = mAvatars == null ? 0 : mAvatars.size();
        int dataSize = urls == null ? 0 : urls.size();

        if (viewSize == 0) {
            return;
        }

        if (dataSize == 0) {
            setDefaultAvatar();
            return;
        }

        for (int i = 0; i < viewSize; i++) {
            if (i < dataSize) {
                mAvatars.get(i).setImageUrl(urls.get(i));
            } else {
                mAvatars.get(i).setImageDrawable(mDefaultAvatar);
            }
        }
    }

    /**
     * Only reached when there are no URLs at all; it puts the default drawable into every slot.
     */
    private void setDefaultAvatar() {
        if (mAvatars == null || mAvatars.isEmpty()) {
            return;
        }

        for (EpetImageView avatarView : mAvatars) {
            avatarView.setDrawable(mDefaultAvatar);
        }
    }
}
