/*
 * Shows two circular avatars and a connecting icon, all filled from one CircleCpBean. Every
 * constructor runs init, which inflates the layout, caches the three image views and gives both
 * avatars a center-crop plus white-bordered circle transform. setBean then only pushes the bean's
 * images into those configured views, so the transforms are already in place when each image
 * loads.
 */
package com.allavio.mall.content.widget.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.widget.template.bean.CircleCpBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class Template1000PetCpView extends FrameLayout {
    private EpetImageView mCpAvatar;
    private EpetImageView mCpLikeImage;
    private EpetImageView mPetAvatar;

    public Template1000PetCpView(Context context) {
        super(context);
        init(context);
    }

    public Template1000PetCpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Template1000PetCpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both avatars share the same CenterCrop and CircleTransformation instances. The border width
     * is 2dp converted to pixels, so it is 6px at density 3. The like icon gets no transformation
     * and draws as supplied.
     */
    private void init(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.content_view_circle_1000_pet_cp_layout, this, true);
        mCpAvatar = findViewById(R.id.content_circle_template_1000_cp_avatar);
        mPetAvatar = findViewById(R.id.content_circle_template_1000_pet_avatar);
        mCpLikeImage = findViewById(R.id.content_circle_template_1000_cp_like);
        CenterCrop centerCrop = new CenterCrop();
        CircleTransformation circleTransformation =
                new CircleTransformation(ScreenUtils.dip2px(getContext(), 2), Color.WHITE);
        mCpAvatar.configTransformations(centerCrop, circleTransformation);
        mPetAvatar.configTransformations(centerCrop, circleTransformation);
    }

    /**
     * getAvatar goes to the pet avatar, getCpAvatar to the partner avatar and getConnectIcon to
     * the icon. The bean is dereferenced without a check, so it must be non-null.
     */
    public void setBean(CircleCpBean bean) {
        mPetAvatar.setImageBean(bean.getAvatar());
        mCpAvatar.setImageBean(bean.getCpAvatar());
        mCpLikeImage.setImageBean(bean.getConnectIcon());
    }
}
