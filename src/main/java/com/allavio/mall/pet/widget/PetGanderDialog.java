/*
 * Shows a full-width bottom dialog with two image buttons for choosing a pet's gender, coded "1"
 * and "2". initData preselects a button from a stored code. Each button click updates both
 * buttons' selected state and reports a label and the raw code to the listener. Choosing a gender
 * does not close the dialog.
 */
package com.allavio.mall.pet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.pet.R;

/**
 *
 * 宠物性别选择
 *
 */
public class PetGanderDialog extends Dialog {

    public interface OnGenderChooseListener {
        void chooseGender(String genderTag, String gander);
    }

    private OnGenderChooseListener onGenderChooseListener;

    public PetGanderDialog(@NonNull Context context) {
        super(context);

        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);

        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        initViews(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_dialog_choose_gander_layout;
    }

    protected void initViews(@NonNull Context context) {
        findViewById(R.id.pet_gander_close_btn).setOnClickListener(v -> dismiss());

        mPetGGBtn = findViewById(R.id.pet_gander_gg_btn);
        mPetMMBtn = findViewById(R.id.pet_gander_mm_btn);

        // Each button passes its fixed code: "1" for the first and "2" for the second.
        mPetGGBtn.setOnClickListener(v -> setPetGander("1"));
        mPetMMBtn.setOnClickListener(v -> setPetGander("2"));
    }

    public void setOnGenderChooseListener(OnGenderChooseListener onGenderChooseListener) {
        this.onGenderChooseListener = onGenderChooseListener;
    }

    /**
     * 性别按钮
     */
    private EpetImageView mPetGGBtn, mPetMMBtn;

    /**
     * 初始化
     * @param gender 数据
     */
    public void initData(String gender) {
        // An empty or null code leaves both buttons unselected. Any non-empty code other than "1"
        // selects the second button.
        if (!TextUtils.isEmpty(gender)) {
            final boolean isBoy = "1".equals(gender);
            changeGanderBtnStyle(isBoy);
        }
    }

    /**
     * 改变性别按钮效果
     * @param isBoy true 弟弟
     */
    private void changeGanderBtnStyle(boolean isBoy) {
        // Exactly one button ends up selected, because the two always take opposite values.
        mPetGGBtn.setSelected(isBoy);
        mPetMMBtn.setSelected(!isBoy);
    }

    /**
     * 设置宠物性别
     * @param gender 性别 gender 1弟弟 2.妹妹
     */
    private void setPetGander(String gender) {
        boolean isBoy = "1".equals(gender);
        changeGanderBtnStyle(isBoy);

        if (null != onGenderChooseListener) {
            // The label is "DD(弟弟)" for code "1" and "MM(妹妹)" otherwise, and it is sent together
            // with the code that was clicked.
            onGenderChooseListener.chooseGender(isBoy ? "DD(弟弟)" : "MM(妹妹)", gender);
        }
    }

}
