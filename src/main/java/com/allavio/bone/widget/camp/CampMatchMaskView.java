/*
 * A mask layer that offers a match action and an invitation action, plus up to four intro images
 * and a consumption tip. init inflates the layout and caches the views. Callers attach click
 * listeners through the two setters and push content with bindData, which shows one image view per
 * list entry and hides the rest.
 */
package com.allavio.bone.widget.camp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.camp.bean.CampMatchBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

/**
 * <p>
 * 匹配遮罩view
 * </p>
 */
public class CampMatchMaskView extends FrameLayout {

    private EpetTextView mMatchBtnView;
    private EpetTextView mInvitationView;
    private EpetTextView mMatchConsumeText;

    /**
     * Parallel to imageViews: id i fills view slot i, so both arrays hold four entries.
     */
    private final int[] imageIds = new int[]{
            R.id.chat_camp_match_image1,
            R.id.chat_camp_match_image2,
            R.id.chat_camp_match_image3,
            R.id.chat_camp_match_image4
    };
    private final EpetImageView[] imageViews = new EpetImageView[4];

    public CampMatchMaskView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CampMatchMaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CampMatchMaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_camp_match_mask_layout_
                , this, true);
        for (int id = 0; id < imageIds.length; id++) {
            imageViews[id] = findViewById(imageIds[id]);
        }
        // The match listener and the invitation listener go to two distinct layout ids. Keep this
        // mapping if the layout changes.
        mMatchBtnView = findViewById(R.id.camp_match_invitation_btn1);
        mInvitationView = findViewById(R.id.camp_match_invitation_btn);
        mMatchConsumeText = findViewById(R.id.camp_match_consume_text);
    }

    public void setOnClickMatchListener(OnClickListener listener) {
        mMatchBtnView.setOnClickListener(listener);
    }

    public void setOnClickInvitationListener(OnClickListener listener) {
        mInvitationView.setOnClickListener(listener);
    }

    /**
     * data must not be null, but a null introImages list is allowed and hides all four images.
     */
    public void bindData(CampMatchBean data) {
        bindImageData(data.introImages, imageViews);
        mMatchConsumeText.setText(data.tip);
    }

    /**
     * 绑定图片数据
     */
    private void bindImageData(List<ImageBean> images, EpetImageView[] imageViews) {
        // Null counts as zero images. For example, with two images, slots 0 and 1 are shown and
        // loaded, and slots 2 and 3 are cleared and hidden. Entries past the fourth are ignored.
        int size = images == null ? 0 : images.size();
        for (int i = 0; i < imageViews.length; i++) {
            if (i < size) {
                imageViews[i].setVisibility(VISIBLE);
                imageViews[i].setImageBean(images.get(i));
            } else {
                // Clearing the drawable before hiding drops any image left from an earlier bind.
                imageViews[i].setImageDrawable(null);
                imageViews[i].setVisibility(GONE);
            }
        }
    }
}
