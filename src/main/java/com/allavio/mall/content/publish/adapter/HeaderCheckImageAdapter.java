/*
 * Binds selectable avatar headers for pets and users, drawing pets as circles and users as rounded
 * squares with a matching outline. The constructor builds the image transformations and the two
 * outline drawables once, and convert picks the pair that fits each HeaderBean, then shows or
 * hides the outline and check mark from its check flag.
 */
package com.allavio.mall.content.publish.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.mvp.bean.HeaderBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class HeaderCheckImageAdapter extends BaseMultiItemQuickAdapter<HeaderBean, BaseViewHolder> {
    private Context mContext;
    private CenterCrop mCenterCrop;
    private CircleTransformation mCircleTransformation;
    private RadiusBorderTransformation mRadiusBorderTransformation;
    private Drawable mPetCircleBg;
    private Drawable mUserCircleBg;

    public HeaderCheckImageAdapter(Context context) {
        this.mContext = context;
        mCenterCrop = new CenterCrop();
        mCircleTransformation = new CircleTransformation();
        // The corner radius of 13dp is converted to pixels once for the context's screen density.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 13f));
        // These two Drawable instances are set as the background of every row of their kind rather
        // than a new copy per row.
        mPetCircleBg = ContextCompat.getDrawable(mContext, R.drawable.resource_shape_oval_stroke_yellow_border_2dp);
        mUserCircleBg = ContextCompat.getDrawable(mContext, R.drawable.resource_shape_rectangle_solid_trans_border_yellow_2dp_corner_13dp);
        addItemType(0, R.layout.content_item_publish_circle_header_check_image_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeaderBean item) {
        EpetImageView avatar = helper.getView(R.id.content_publish_circle_image_check_avatar);
        EpetImageView circle = helper.getView(R.id.content_publish_circle_image_check_avatar_circle);
        boolean isPet = item.isPet();
        boolean check = item.isCheck();
        // Transformations are reset on every bind because a recycled row may have last shown the
        // other kind of avatar; center crop runs first, then the round or rounded-corner clip.
        if (isPet) {
            avatar.configTransformations(mCenterCrop, mCircleTransformation);
            circle.setBackground(mPetCircleBg);
        } else {
            avatar.configTransformations(mCenterCrop, mRadiusBorderTransformation);
            circle.setBackground(mUserCircleBg);
        }
        avatar.setImageBean(item.getAvatar());
        // The outline and the check icon both follow the check flag and use INVISIBLE, so the row
        // keeps its size.
        circle.setVisibility(check ? View.VISIBLE : View.INVISIBLE);
        EpetImageView checkView = helper.getView(R.id.content_publish_circle_image_check_avatar_check);
        checkView.setVisibility(check ? View.VISIBLE : View.INVISIBLE);
    }
}
