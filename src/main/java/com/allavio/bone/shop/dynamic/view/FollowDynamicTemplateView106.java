/*
 * Shows one image from a ShopDynamic106Bean inside a horizontal, vertically centred row. None of
 * the constructors build the content. Instead, setData first runs initView, which clears the
 * children, inflates the item layout and sets up the image view, and only then loads the bean's
 * image, so each setData call rebuilds the row from scratch.
 */
package com.allavio.bone.shop.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic106Bean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class FollowDynamicTemplateView106 extends LinearLayout {
    /**
     * 图片视图
     */
    EpetImageView imageView;

    public FollowDynamicTemplateView106(Context context) {
        super(context);
    }

    public FollowDynamicTemplateView106(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowDynamicTemplateView106(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before imageView is used. removeAllViews comes first so that repeated calls do not
     * stack a second inflated layout beside the first one.
     */
    private void initView(Context context){

        super.removeAllViews();
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_dynamic_list_item_106_layout, this, true);

        imageView = findViewById(R.id.imageView);

        // The corner radius is 10 dp converted to pixels, and CenterCrop is passed together with
        // it for the image view.
        float radius = ScreenUtils.dip2px(context, 10.0f);
        RadiusBorderTransformation mRadiusBorderTransformation = new RadiusBorderTransformation(radius, 0, 0);
        imageView.configTransformations(
                new CenterCrop(),
                mRadiusBorderTransformation
        );
    }

    /**
     * Rebuilds the view on each call, so the image is set only after initView has found the
     * freshly inflated imageView.
     */
    public void setData(ShopDynamic106Bean itemBean) {
        initView(getContext());
        imageView.setImageBean(itemBean.getImage());
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }
}
