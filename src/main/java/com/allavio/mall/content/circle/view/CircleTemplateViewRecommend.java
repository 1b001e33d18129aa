/*
 * A vertical, horizontally centred card view that inflates its own layout and fills it from a
 * recommendation bean. The bean supplies a main image that opens the bean's target on tap, a flame
 * badge with an icon and a count, the pet's round photo and name, a happiness icon and value, and
 * a distance text. All three constructors run initView, which caches every child view and
 * configures the image transformations once. After that, setBean can be called repeatedly to
 * rebind the same view.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleHappyBean;
import com.allavio.mall.content.circle.bean.template.CTRecommend.CircleTemplateRecommendBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

public class CircleTemplateViewRecommend extends LinearLayout {


    private EpetImageView imageView;
    private View fireGroupView;
    private EpetImageView fireIconView;
    private EpetTextView fireValueView;
    private EpetImageView photoView;
    private EpetTextView nameView;
    private EpetTextView happyValueView;
    private EpetImageView happyIconView;
    private EpetTextView addressView;

    public CircleTemplateViewRecommend(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateViewRecommend(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateViewRecommend(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_recommend_layout, this, true);

        //初始化显示主图的控件
        imageView = findViewById(R.id.content_circle_template_recommend_item_image);

        //初始化火焰点赞点数下面所有的控件
        fireGroupView = findViewById(R.id.content_circle_template_recommend_item_fire_group);
        fireIconView = findViewById(R.id.content_circle_template_recommend_item_fire_icon);
        fireValueView = findViewById(R.id.content_circle_template_recommend_item_fire_value);


        //初始化个人相关信息
        photoView = findViewById(R.id.content_circle_template_recommend_item_photo);
        // The circular crop is configured here rather than in setBean, so every avatar later set
        // through setImageBean comes out round.
        photoView.configTransformation(new CircleTransformation());
        nameView = findViewById(R.id.content_circle_template_recommend_item_name);
        happyValueView = findViewById(R.id.content_circle_template_recommend_item_happy_value);
        happyIconView = findViewById(R.id.content_circle_template_recommend_item_happy_icon);
        addressView = findViewById(R.id.content_circle_template_recommend_item_local);


        //设置图片圆角处理
        SeniorRadiusBorderTransformation transformation = new SeniorRadiusBorderTransformation();
        // The 10 dp radius is converted to pixels for the current screen. Only the first two
        // corner arguments get it; the last two stay square.
        float radius = ScreenUtils.dip2px(context,10.0F);
        transformation.setRadius(radius,radius,0.0F,0.0F);
        // Transformations run in the given order: CenterCrop first fills the view, then the corner
        // rounding is cut on the already-cropped bitmap.
        imageView.configTransformations(new CenterCrop(), transformation.build());

    }

    /**
     * 设置中间模板信息内容
     */
    public void setBean(CircleTemplateRecommendBean bean){
        //设置展示的主图
        imageView.setImageBean(bean.getImg());
        // Each bind replaces the click listener, so a reused view always opens the target of the
        // bean it currently shows.
        imageView.setOnClickListener(new TargetOnclickListener(bean.getTarget()));

        //设置点赞相关信息
        CircleHappyBean happyBean = bean.getRightTopPoint();
        // INVISIBLE rather than GONE keeps the badge's space, so cards with and without a badge
        // keep the same layout.
        if(happyBean == null || happyBean.isEmpty()){
            fireGroupView.setVisibility(View.INVISIBLE);
        }else{
            fireGroupView.setVisibility(View.VISIBLE);
            fireIconView.setImageBean(happyBean.getIcon());
            fireValueView.setText(happyBean.getNum());
        }

        //设置宠物信息
        if(bean.getPetBean()!=null){
            // When the pet bean is null, the photo and name are left untouched, so a reused view
            // keeps the previous bean's values.
            photoView.setImageBean(bean.getPetBean().getPetPhotoBean());
            nameView.setText(bean.getPetBean().getPetName());
        }

        //设置幸福值相关信息
        if(bean.getHappinessPoint()!=null){
            // As with the pet info, a null happiness point leaves the old icon and value in place.
            happyIconView.setImageBean(bean.getHappinessPoint().getIcon());
            happyValueView.setText(bean.getHappinessPoint().getNum());
        }

        //设置地址信息相关
        addressView.setText(bean.getDistanceMeter());
    }
}
