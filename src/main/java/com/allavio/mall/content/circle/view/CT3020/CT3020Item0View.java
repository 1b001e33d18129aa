/*
 * Renders one topic card with a rounded cover image, a type tag, a status image, a title, count
 * text, a description and up to three circular avatars. initView inflates the layout and
 * configures every image transformation once. bindData then only pushes a CT3020ItemBean's values
 * into the views, so a card can be rebound without being reconfigured. setAvatars maps the bean's
 * avatar list onto the three fixed avatar views, showing one per image and hiding the rest.
 */
package com.allavio.mall.content.circle.view.CT3020;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020ItemBean;
import com.allavio.mall.content.widget.TopicIdentificationView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class CT3020Item0View extends FrameLayout {

    private EpetImageView mImageView;
    private TopicIdentificationView mTypeTipView;
    private EpetImageView statusView;
    private EpetTextView mTitleView;

    private EpetImageView mAvatarView1;
    private EpetImageView mAvatarView2;
    private EpetImageView mAvatarView3;
    private EpetTextView mDynamicNumView;
    private EpetTextView mTimeView;

    public CT3020Item0View(Context context) {
        super(context);
        initView(context);
    }

    public CT3020Item0View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CT3020Item0View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3020_0_view, this, true);
        mImageView = findViewById(R.id.circle_template_3020_item_0_image);
        mTypeTipView = findViewById(R.id.circle_template_3020_item_0_type_tip);
        mTitleView = findViewById(R.id.circle_template_3020_item_0_text);
        statusView = findViewById(R.id.circle_template_3020_item_0_status);

        mAvatarView1 = findViewById(R.id.circle_template_3020_item_0_avatar1);
        mAvatarView2 = findViewById(R.id.circle_template_3020_item_0_avatar2);
        mAvatarView3 = findViewById(R.id.circle_template_3020_item_0_avatar3);

        mDynamicNumView = findViewById(R.id.circle_template_3020_item_0_num_text);
        mTimeView = findViewById(R.id.circle_template_3020_item_time);

        // The type tag gets four radii in pixels: two are zero, and the others are 5dp and 7.5dp.
        // The 7.5dp value matches the cover image's rounding set below.
        mTypeTipView.setRadius(0, ScreenUtils.dip2px(context, 5), 0, ScreenUtils.dip2px(context, 7.5f));
        CenterCrop mCenterCrop = new CenterCrop();
        // One CenterCrop and one circle transformation, built with 1.6dp and white, are shared by
        // all three avatar views, so every avatar gets the same crop and circle.
        CircleTransformation mCircleTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 1.6f), Color.WHITE);
        mImageView.setCoverScale(false);
        mImageView.configTransformations(mCenterCrop, new RoundTransformation(ScreenUtils.dip2px(context, 7.5f)));

        mAvatarView1.configTransformations(mCenterCrop, mCircleTransformation);
        mAvatarView2.configTransformations(mCenterCrop, mCircleTransformation);
        mAvatarView3.configTransformations(mCenterCrop, mCircleTransformation);
    }


    public void bindData(CT3020ItemBean bean){
        // A null bean leaves whatever the views already show, so a reused card keeps its previous
        // content.
        if(bean == null){
            return;
        }

        mImageView.setImageBean(bean.getImage());
        statusView.setImageBean(bean.getRecommendImage());

        mTitleView.setText(bean.getTitle());
        mTypeTipView.setType(bean.getType());

        mDynamicNumView.setText(bean.getNumText());

        // The time view is filled from the bean's description, not from a separate time field.
        mTimeView.setText(bean.getDescription());
        setAvatars(bean.getAvatarList(), mAvatarView1, mAvatarView2, mAvatarView3);
    }

    /**
     * Each view whose index has an image is shown and bound, and every other view is passed null
     * and set GONE. With three views, a two-image list shows avatars 1 and 2 and hides 3, and a
     * five-image list uses only the first three. A null list counts as size 0 and hides all three.
     */
    private void setAvatars(List<ImageBean> datum, EpetImageView... views){
        int index;
        int sizeDatum = 0;
        if(datum != null){
            sizeDatum = datum.size();
        }
        for(index = 0; index < views.length; index++){
            if(index < sizeDatum){
                views[index].setVisibility(VISIBLE);
                views[index].setImageBean(datum.get(index));
            }else{
                views[index].setImageBean(null);
                views[index].setVisibility(GONE);
            }
        }
    }
}
