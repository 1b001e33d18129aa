/*
 * Builds a shop card with an avatar and name, a flipper cycling through activity entries, a
 * swipeable image pager with a dot indicator, a description, a horizontal service list and a
 * collect button. bindData fills everything from a CT3022Mode and stores the shop's target. A tap
 * on the info group, the content group or any pager image opens that target. The caller supplies
 * the collect button's click handling through setOnClickCollectListener, and only
 * notifyCollectStatus changes the button's look.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.CT3022AdapterActive;
import com.allavio.mall.content.circle.adapter.CT3022AdapterPic;
import com.allavio.mall.content.circle.adapter.CT3022AdapterService;
import com.allavio.mall.content.circle.bean.template.CT3022.CT3022Mode;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.ZLViewFlipper;
import com.allavio.widget.image.transformation.RoundTransformation;
import com.allavio.widget.viewpager.ViewPagerIndicator;

import java.util.List;

public class CircleTemplateView3022 extends LinearLayout {
    private EpetImageView avatarView;
    private EpetTextView nameView;
    private ZLViewFlipper zlViewFlipper;
    private ViewPager2 viewPager2;
    private ViewPagerIndicator viewPagerIndicator;
    private FrameLayout mIndicatorGroup;
    private EpetTextView descView;
    private RecyclerView serviceViews;
    private EpetTextView mCollectView;
    /**
     * Set by bindData and read only when a click happens, so every shop-detail tap uses the most
     * recently bound shop.
     */
    private EpetTargetBean mShopDetailTarget;

    /**
     * initView replaces the initial 10 with 2.6dp in pixels before any use. This pixel radius also
     * feeds the indicator width calculation.
     */
    private int mIndicatorRadius = 10;

    public CircleTemplateView3022(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView3022(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView3022(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        super.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_3022_layout,this,true);
        avatarView = findViewById(R.id.content_circle_template_3022_avatar);
        avatarView.configTransformations(new CenterCrop(),new RoundTransformation(ScreenUtils.dip2px(context,10)));
        nameView = findViewById(R.id.content_circle_template_3022_name);
        zlViewFlipper = findViewById(R.id.content_circle_template_3022_dynamic);
        zlViewFlipper.setFlipInterval(3000);
        zlViewFlipper.setAnimation(context, R.anim.resource_translate_in_from_bottom_duration_300, R.anim.resource_translate_out_to_top_duration_300);
        viewPager2 = findViewById(R.id.content_circle_template_3022_images);
        // ViewPager2 keeps up to three pages alive on each side of the current one, so nearby
        // images are not rebuilt while swiping.
        viewPager2.setOffscreenPageLimit(3);
        viewPagerIndicator = findViewById(R.id.content_circle_template_3022_images_indicator);
        mIndicatorGroup = findViewById(R.id.content_circle_template_3022_images_indicator_group);
        mIndicatorRadius = ScreenUtils.dip2px(context, 2.6F);
        viewPagerIndicator.setViewPager2(viewPager2);
        viewPagerIndicator.setOrientation(ViewPagerIndicator.Orientation.HORIZONTAL);
        // The colours are ARGB: the focused dot is opaque white, and the other dots are white at
        // alpha 0x4D, about 30 percent.
        viewPagerIndicator.setFocusColor(Color.parseColor("#FFFFFFFF"));
        viewPagerIndicator.setNormalColor(Color.parseColor("#4DFFFFFF"));
        viewPagerIndicator.setRadius(mIndicatorRadius);
        viewPagerIndicator.setStrokeWidth(0);
        viewPagerIndicator.setStrokeColor(0);
        viewPagerIndicator.setIndicatorPadding(ScreenUtils.dip2px(getContext(), 5.0F));
        viewPagerIndicator.setGravity(Gravity.CENTER);

        descView = findViewById(R.id.content_circle_template_3022_text);
        serviceViews = findViewById(R.id.content_circle_template_3022_service);
        serviceViews.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        mCollectView = findViewById(R.id.content_circle_template_3022_collect);

        findViewById(R.id.content_circle_template_3022_info_group).setOnClickListener(this::onClickShopDetail);
        findViewById(R.id.content_circle_template_3022_content_group).setOnClickListener(this::onClickShopDetail);

    }

    /**
     * The caller's listener receives the click. This view does not update the label itself, so the
     * caller reports the new state through notifyCollectStatus.
     */
    public void setOnClickCollectListener(OnClickListener collectListener){
        mCollectView.setOnClickListener(collectListener);
    }

    private void onClickShopDetail(View view){
        ViewClickUtils.goTarget(mShopDetailTarget,getContext());
    }

    /**
     * A null mode returns early and leaves the previous shop's content and target in place. Each
     * call builds fresh adapters for the flipper, the services and the images.
     */
    public void bindData(CT3022Mode ct3022Mode){
        if(ct3022Mode == null){
            return;
        }
        mShopDetailTarget = ct3022Mode.getShopTarget();
        avatarView.setImageBean(ct3022Mode.getAvatar());
        nameView.setText(ct3022Mode.getShopName());
        descView.setTextGone(ct3022Mode.getShopDesc());
        zlViewFlipper.setAdapter(new CT3022AdapterActive(ct3022Mode.getActiveBeans()));
        serviceViews.setAdapter(new CT3022AdapterService(ct3022Mode.getServiceList()));
        bindImages(ct3022Mode.getPhotos(),0);
        notifyCollectStatus(ct3022Mode.isFavourite());
    }

    /**
     * Switches the label, text colour and fill together. A favourited shop gets grey text on light
     * grey, and any other shop gets dark text on yellow. Both use a 60dp corner radius converted
     * to pixels.
     */
    public void notifyCollectStatus(boolean isFavourite){
        mCollectView.setText(isFavourite ? "已收藏" : "收藏");
        float mRoundRadius = ScreenUtils.dip2px(getContext(),60);
        if(isFavourite){
            mCollectView.setTextColor("#FF999999");
            mCollectView.setBackground(Color.parseColor("#FFE7E7E7"),0,0 , mRoundRadius);
        }else{
            mCollectView.setTextColor("#FF333333");
            mCollectView.setBackground(Color.parseColor("#FFFFD600"),0,0 , mRoundRadius);
        }
    }

    public void bindImages(List<ImageBean> imageBeans ,int defaultSelect){
        // A null list counts as empty. Zero images clears the pager and hides the indicator. One
        // image shows the pager but hides the indicator, since there is nothing to page through.
        // Two or more images show the indicator sized to the count.
        int count = imageBeans == null ? 0 : imageBeans.size();

        if(count == 0){
            viewPager2.setAdapter(null);
            viewPagerIndicator.setVisibility(GONE);
            mIndicatorGroup.setVisibility(GONE);
            return;
        }

        CT3022AdapterPic adapterPic = new CT3022AdapterPic(imageBeans);
        adapterPic.setOnItemClickListener((adapter, view, position) -> ViewClickUtils.goTarget(mShopDetailTarget,getContext()));
        viewPager2.setAdapter(adapterPic);

        if(count == 1){//只有一张的话就不显示指示器了
            viewPagerIndicator.setVisibility(GONE);
            mIndicatorGroup.setVisibility(GONE);
        }else{
            mIndicatorGroup.setVisibility(VISIBLE);
            viewPagerIndicator.setVisibility(VISIBLE);

            setIndicatorWidth(count);
        }
    }

    /**
     * 调整指示器宽度
     */
    private void setIndicatorWidth(int size) {
        // The width is one dot diameter per image plus size + 1 gaps of 5dp, one before each dot
        // and one after the last. For example, with an 8px radius, 15px gaps and 3 images: 8*2*3 +
        // 4*15 = 48 + 60 = 108px wide. The height is 10dp in pixels.
        float diamond = mIndicatorRadius * 2 * size + (size + 1) * ScreenUtils.dip2px(getContext(), 5);
        ViewUtils.setViewSize(mIndicatorGroup, (int)diamond,ScreenUtils.dip2px(getContext(), 10));
    }


}
