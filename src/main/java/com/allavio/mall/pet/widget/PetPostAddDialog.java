/*
 * Shows a full-width bottom dialog asking the user to confirm a pet's details before adding them.
 * initData fills the title with the pet name and a fixed subtitle, each with part of the text in
 * the primary color. The close and cancel buttons only dismiss. The confirm button hands the
 * decision to the listener and closes only when the listener returns true.
 */
package com.allavio.mall.pet.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;

/**
 *
 * 添加宠物到档案二次确认弹窗
 *
 */
public class PetPostAddDialog extends Dialog {

    /**
     * With no listener set, the confirm button does nothing and the dialog stays open.
     */
    private OnButtonClickListener onButtonClickListener;

    public PetPostAddDialog(Context context) {
        super(context);

        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);

        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        initViews(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_dialog_post_add_layout;
    }

    private EpetTextView mTitle, mSubtitle;

    private void initViews(Context context) {
        mTitle = findViewById(R.id.pet_enter_title);
        mSubtitle = findViewById(R.id.pet_enter_subtitle);

        findViewById(R.id.pet_enter_close_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.pet_enter_cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.pet_enter_enter_btn).setOnClickListener(v -> {
            if (null != onButtonClickListener) {
                // A false return keeps the dialog open, for example to show an error while staying
                // on this step.
                if (onButtonClickListener.clickButton(this, v)) {
                    dismiss();
                }
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public void initData(String name) {
        // The color is read from resource_colorPrimary through the dialog's context each time
        // initData runs.
        final int highLightColor = ContextCompat.getColor(getContext(), R.color.resource_colorPrimary);
        // The name is placed into the message and also passed as the second argument, together
        // with the color. A null name is formatted as the text "null".
        mTitle.setTextAssColor(String.format("请仔细核对%s的资料，我们会用于创建宝贝的专属档案。", name), name, highLightColor);

        mSubtitle.setTextAssColor("品种、性别、生日资料一经提交，不支持修改噢 ~", "品种、性别、生日", highLightColor);
    }

}
