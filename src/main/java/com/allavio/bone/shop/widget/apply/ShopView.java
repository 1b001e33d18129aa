/*
 * Shows one shop card, with a round-cropped logo, name, tag attributes and intro, taken from an
 * ApplyGuideShopBean, and opens the target carried by the logo image when tapped. init inflates
 * the layout, caches the child views and wires clicks on both the card and the logo to jumpPage.
 * bindBean then stores the bean that jumpPage reads later, so taps made before binding do nothing.
 */
package com.allavio.bone.shop.widget.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyGuideShopBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.pet.PetAttributeView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class ShopView extends FrameLayout {

    private CircleTransformation circleTransformation;
    private ApplyGuideShopBean mApplyGuideShopBean;
    private EpetImageView mShopLogo;
    private EpetTextView mShopName;
    private EpetTextView mShopDes;
    private PetAttributeView mShopPetAttribute;

    public ShopView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.shop_view_apply_step1_shop_layout, this, true);
        // Built once and handed to the logo view. Its arguments are 2 dp converted to pixels and
        // opaque white (0xffffffff).
        circleTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 2f), 0xffffffff);
        mShopLogo = findViewById(R.id.shop_logo);
        mShopName = findViewById(R.id.shop_name);
        mShopPetAttribute = findViewById(R.id.shop_pet_attribute);
        mShopDes = findViewById(R.id.shop_des);
        setOnClickListener(v -> jumpPage());
        // Both listeners call the same jumpPage, so tapping the logo or anywhere else on the card
        // gives the same result.
        mShopLogo.setOnClickListener(v -> jumpPage());

        mShopLogo.configTransformation(circleTransformation);

    }

    /**
     * The bean must not be null, because its getters are called at once. It is kept so that later
     * taps can reach its avatar's target.
     */
    public void bindBean(ApplyGuideShopBean applyGuideShopBean) {
        mApplyGuideShopBean = applyGuideShopBean;
        mShopLogo.setImageBean(mApplyGuideShopBean.getAvatar());
        mShopName.setText(mApplyGuideShopBean.getShopName());
        mShopPetAttribute.setBean(mApplyGuideShopBean.getTags());
        mShopDes.setText(mApplyGuideShopBean.getIntro());
    }


    /**
     * Each step returns quietly when the bean, its avatar or the avatar's target is missing, so an
     * unbound card, or a shop with no target, ignores taps.
     */
    private void jumpPage(){
        if (mApplyGuideShopBean == null) {
            return;
        }
        ImageBean imageBean = mApplyGuideShopBean.getAvatar();
        if (imageBean == null) {
            return;
        }
        EpetTargetBean target = imageBean.getTarget();
        if (target == null) {
            return;
        }
        target.go(getContext());
    }

}
