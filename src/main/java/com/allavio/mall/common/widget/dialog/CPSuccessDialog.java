/*
 * Shows a slide-up result dialog with two round avatar photos, a title text, a content image and a
 * row of buttons. The constructor inflates the layout, gives both avatars a shared center-crop and
 * white circle transformation, and makes any button tap dismiss. setBean then copies the bean's
 * avatars, text, image, buttons and alignment into the views.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.CPSuccessDialogBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class CPSuccessDialog extends Dialog {

    private final EpetImageView photoView1;
    private final EpetImageView photoView2;
    private final MixTextView titleView;
    private final MixTextView subTitleView;
    private final EpetImageView contentImageView;
    private final CommonButtonLayout mButtonLayout;
    private final LinearLayout mContentLayout;

    public CPSuccessDialog(Context context) {
        super(context);
        // The show and dismiss animations are set before the layout is inflated: show slides up
        // from the bottom and dismiss slides back down.
        this.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        this.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.common_cp_success_dialog_layout);

        CenterCrop centerCrop = new CenterCrop();
        // The same two transformation instances are shared by both avatar views.
        CircleTransformation circleTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 3.0F), Color.WHITE);

        photoView1 = (EpetImageView) findViewById(R.id.cp_success_dialog_top_photo_1);
        photoView1.configTransformations(centerCrop, circleTransformation);

        photoView2 = (EpetImageView) findViewById(R.id.cp_success_dialog_top_photo_2);
        photoView2.configTransformations(centerCrop, circleTransformation);

        titleView = (MixTextView) findViewById(R.id.cp_success_dialog_top_title);
        subTitleView = (MixTextView) findViewById(R.id.cp_success_dialog_top_sub_title);
        contentImageView = (EpetImageView) findViewById(R.id.cp_success_dialog_content_image);

        mButtonLayout = (CommonButtonLayout) findViewById(R.id.cp_success_dialog_buttons);
        mContentLayout = (LinearLayout) findViewById(R.id.content_layout);
        initEvent();
    }

    private void initEvent() {
        // This listener only dismisses; it does not read the tapped bean or position.
        mButtonLayout.setOnButtonItemClickListener((v, bean, position) -> {
            dismiss();
        });
    }

    /**
     * Each call overwrites the avatars, title text, content image, buttons and alignment.
     */
    public void setBean(CPSuccessDialogBean bean) {
        photoView1.setImageUrl(bean.getPetAvatar());
        photoView2.setImageUrl(bean.getCpPetAvatar());
        titleView.setText(bean.getContent());
        contentImageView.setImageBean(bean.getImg());
        mButtonLayout.bindData(bean.getButtons());
        // isContentCenter drives the content layout and the title together: true centers both,
        // false aligns both left.
        mContentLayout.setGravity(bean.isContentCenter()? Gravity.CENTER: Gravity.LEFT);
        titleView.setGravity(bean.isContentCenter()? Gravity.CENTER: Gravity.LEFT);
    }
}
