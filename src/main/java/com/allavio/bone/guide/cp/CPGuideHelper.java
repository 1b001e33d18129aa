/*
 * Shows a one-time cp guide over a given view, and only when the breed data has no right-side pet
 * image. Whether a left image is present decides which of two guide variants is used, and each
 * variant has its own preference key. Once a variant's key holds a non-empty string, that variant
 * is not shown again. The guide's button dismisses the guide kept in mGuide and opens the bean's
 * target.
 */
package com.allavio.bone.guide.cp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.chat.mvp.bean.cp.CPBreedBean;
import com.allavio.bone.chat.mvp.bean.cp.CPBreedMiddleBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.mask.Guide;
import com.allavio.widget.mask.GuideBuilder;

public class CPGuideHelper {
    private final CPBreedBean mCPBreedBean;
    /**
     * Assigned only after createGuide; the button listener reads it to dismiss the guide.
     */
    private Guide mGuide;

    public CPGuideHelper(CPBreedBean cpBreedBean) {
        mCPBreedBean = cpBreedBean;
    }

    public void showGuide(Activity activity, View maskView) {
        CPBreedMiddleBean cpBreedMiddleBean = null == mCPBreedBean ? null : mCPBreedBean.getMiddleObj();
        if (null == cpBreedMiddleBean) {
            return;
        }

        ImageBean leftPetImage = cpBreedMiddleBean.getLeftBeastImg(); // 左侧的宠物图片
        boolean isLeftPetImageEmpty = null == leftPetImage || leftPetImage.isEmpty();
        ImageBean rightPetImage = cpBreedMiddleBean.getRightBeastImg(); // 右侧的宠物图片
        boolean isRightPetImageEmpty = null == rightPetImage || rightPetImage.isEmpty();
        if (!isRightPetImageEmpty) { // 右侧宠物存在时不显示引导
            return;
        }

        String guideKey;
        CPGuideComponent cpGuideComponent;
        // Left image missing gives key chat_cp_brood_guide_status_1 with "cp_status_0", and left
        // image present gives chat_cp_brood_guide_status_2 with "cp_status_1", so each of the two
        // states can show its own guide once.
        if (isLeftPetImageEmpty) {
            guideKey = "chat_cp_brood_guide_status_1";
            cpGuideComponent = new CPGuideComponent("cp_status_0");
        } else {
            guideKey = "chat_cp_brood_guide_status_2";
            cpGuideComponent = new CPGuideComponent("cp_status_1");
        }
        String hasGuideContent = EpetPrePreferences.newInstance().getStringDate(guideKey, "");
        if (!TextUtils.isEmpty(hasGuideContent)) {
            MLog.d("该类型的引导弹窗已经展示过了，不能重复展示 ~ ");
            return;
        }
        // The flag is stored before the guide is built and shown, so the variant counts as seen
        // even if showing it does not complete.
        EpetPrePreferences.newInstance().putStringDate(guideKey, "true");
        GuideBuilder builder = new GuideBuilder();
        cpGuideComponent.setOnClickButtonListener(v -> {
            if(null != mGuide){
                mGuide.dismiss();
            }
            // Navigation goes through the activity AppManager reports as current, not the activity
            // passed to showGuide.
            ViewClickUtils.goTarget(mCPBreedBean.getTarget(), AppManager.newInstance().currentActivity());
        });
        builder.addComponent(cpGuideComponent);
        builder.setTargetView(maskView)
                .setAlpha(200)
                .setHighTargetCorner(ScreenUtils.dip2px(activity, 15))
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        mGuide = builder.createGuide();
        mGuide.show(activity);
    }
}
