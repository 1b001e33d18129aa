/*
 * A card for one round of a PK plan. It shows the round tip, the date, two players (avatar, name,
 * win icon and a selected-state background), a score line, and up to three small avatars.
 * initViews inflates the layout once and assigns image transformations. bindData then fills every
 * view from a PKDPlanTemplatePlantBean. It hands each player to bindPlayer and the avatar row to
 * bindSmallAvatar, which shows or hides each slot through displayImage.
 */
package com.allavio.mall.content.pk.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlanItemPlayer;
import com.allavio.mall.content.pk.detail.bean.plan.PKDPlanTemplatePlantBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class PKDPlantItemView extends FrameLayout {

    private EpetTextView titleView;
    private EpetTextView dateView;
    /**
     * Background behind player A's photo; it is visible only while that player is selected.
     * photo2BgView does the same for player B.
     */
    private View photo1BgView;
    private EpetImageView playerAView;
    private EpetTextView playerANameView;
    private ImageView playerAIconView;

    private View photo2BgView;
    private EpetImageView playerBView;
    private EpetTextView playerBNameView;
    private ImageView playerBIconView;

    private EpetTextView subTitleView;

    /**
     * 小头像列表
     */
    private LinearLayout smallAvatarLayout;
    private EpetImageView image1View;
    private EpetImageView image2View;
    private EpetImageView image3View;

    public PKDPlantItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PKDPlantItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PKDPlantItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_pk_detail_plan_item_view, this, true);

        // The transformations are created once and shared. Both player avatars get a center crop
        // plus a circle. The three small avatars get a center crop plus a rounded border, built
        // from 6dp and 2dp converted to pixels, in white.
        final CenterCrop centerCrop = new CenterCrop();
        final CircleTransformation circleTransformation = new CircleTransformation();
        final RadiusBorderTransformation radiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 6f), ScreenUtils.dip2px(context, 2f), Color.WHITE);
        this.titleView = findViewById(R.id.content_pkd_plan_item_title);
        this.dateView = findViewById(R.id.content_pkd_plan_item_date);
        this.photo1BgView = findViewById(R.id.content_pk_detail_plan_item_photo1_bg);
        this.playerAView = findViewById(R.id.content_pk_detail_plan_item_photo1);
        this.playerANameView = findViewById(R.id.content_pk_detail_plan_item_name1);
        this.playerAIconView = findViewById(R.id.content_pk_detail_plan_item_victory1);
        this.photo2BgView = findViewById(R.id.content_pk_detail_plan_item_photo2_bg);
        this.playerBView = findViewById(R.id.content_pk_detail_plan_item_photo2);
        this.playerBNameView = findViewById(R.id.content_pk_detail_plan_item_name2);
        this.playerBIconView = findViewById(R.id.content_pk_detail_plan_item_victory2);

        this.subTitleView = findViewById(R.id.content_pkd_plan_item_round_tip);
        this.smallAvatarLayout = findViewById(R.id.content_pkd_plan_item_small_avatar_layout);
        this.image1View = findViewById(R.id.content_pkd_plan_item_small_avatar_1);
        this.image2View = findViewById(R.id.content_pkd_plan_item_small_avatar_2);
        this.image3View = findViewById(R.id.content_pkd_plan_item_small_avatar_3);

        playerAView.configTransformations(centerCrop, circleTransformation);
        playerBView.configTransformations(centerCrop, circleTransformation);
        image1View.configTransformations(centerCrop, radiusBorderTransformation);
        image2View.configTransformations(centerCrop, radiusBorderTransformation);
        image3View.configTransformations(centerCrop, radiusBorderTransformation);
    }


    /**
     * The top title shows the round tip, while the bottom subtitle shows the score.
     */
    public void bindData(PKDPlanTemplatePlantBean planBean) {
        titleView.setText(planBean.getRoundTip());
        dateView.setText(planBean.getDate());

        // 玩家A数据绑定
        bindPlayer(planBean.getPlayerA(), playerAView, playerANameView, playerAIconView, photo1BgView);
        // 玩家B数据绑定
        bindPlayer(planBean.getPlayerB(), playerBView, playerBNameView, playerBIconView, photo2BgView);

        // 底部提示
        if (planBean.isRun()) {
            // A running round uses 12sp and any other round uses 15sp. Both branches set a size on
            // every bind, so the size always matches the current bean.
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        subTitleView.setText(planBean.getScore());

        // 小头像列表
        bindSmallAvatar(planBean.getAvatarList(), smallAvatarLayout, image1View, image2View, image3View);
    }

    /**
     * When the player is null, none of its four views change. The win icon and the background use
     * INVISIBLE rather than GONE, so they keep their space in the layout whether shown or not.
     */
    private void bindPlayer(PKDPlanItemPlayer player, EpetImageView playerView, EpetTextView playerNameView, ImageView playerIconView, View bgView) {
        if (player != null) {
            playerView.setImageBean(player.getAvatar());
            playerNameView.setText(player.getNickName());
            playerIconView.setVisibility(player.isWin() ? VISIBLE : INVISIBLE);

            //判断是否选中
            bgView.setVisibility(player.isSelected() ? VISIBLE : INVISIBLE);
        }
    }


    private void bindSmallAvatar(List<ImageBean> avatarList, View avatarLayout, EpetImageView image1, EpetImageView image2, EpetImageView image3) {
        // A null list counts as size 0 and takes the same path as an empty one.
        final int avatarSize = (avatarList == null ? 0 : avatarList.size());
        // With no avatars, the whole row is removed from layout and all three slots are cleared.
        if (avatarSize == 0) {
            avatarLayout.setVisibility(GONE);
            displayImage(image1, null);
            displayImage(image2, null);
            displayImage(image3, null);
        } else if (avatarSize == 1) {
            avatarLayout.setVisibility(VISIBLE);
            displayImage(image1, avatarList.get(0));
            displayImage(image2, null);
            displayImage(image3, null);
        } else if (avatarSize == 2) {
            avatarLayout.setVisibility(VISIBLE);
            displayImage(image1, avatarList.get(0));
            displayImage(image2, avatarList.get(1));
            displayImage(image3, null);
        } else {
            avatarLayout.setVisibility(VISIBLE);
            displayImage(image1, avatarList.get(0));
            displayImage(image2, avatarList.get(1));
            displayImage(image3, avatarList.get(2));
        }
    }

    /**
     * A slot is shown only for a non-null ImageBean that is not empty. For example, with a
     * two-item list whose second item is empty, the row is visible but only the first slot
     * appears.
     */
    private void displayImage(EpetImageView imageView, ImageBean imageBean) {
        if (imageBean != null && !imageBean.isEmpty()) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageBean(imageBean);
        } else {
            // The image is cleared before the slot is hidden, so a hidden slot holds no picture
            // from an earlier bind.
            imageView.setImageBean(null);
            imageView.setVisibility(GONE);
        }
    }


}
