/*
 * Renders the shop header card: logo, name, address, online state, distance, description, visitor
 * avatars and an image banner with a page counter. initView inflates the layout once and sets the
 * phone and address click handlers, which read their targets from view tags; setBean therefore
 * only stores a phone number and a location as tags. setBean can be called again with another
 * bean: it replaces the banner's page listener, the online-button handler and the description
 * toggle so they act on the new bean. The description starts collapsed to two lines, and an arrow
 * toggles expansion, with the choice saved back into the bean so rebinding the same bean restores
 * it.
 */
package com.allavio.bone.shop.details.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.details.bean.ShopDetails101Bean;
import com.allavio.bone.shop.details.view.adapter.FollowBannerAdapter;
import com.allavio.bone.shop.widget.IconTextView;
import com.allavio.bone.shop.widget.ShopOnlineStateView;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.HashMap;

public class FollowDetailsTemplateView101 extends LinearLayout {

    public FollowDetailsTemplateView101(Context context) {
        super(context);
        initView(context);
    }

    public FollowDetailsTemplateView101(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowDetailsTemplateView101(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    EpetImageView shopLogView;

    TextView shopNameView;

    IconTextView addressView;

    ShopOnlineStateView stateView;

    EpetImageView mPhoneBtn;

    EpetImageView mOnlineBtn;

    EpetTextView descriptionView;

    TextView tips;

    ImageOverlappingView imageOverlappingView;

    ViewPager bannerView;

    TextView pointView;

    EpetTextView mDistance;
    ImageView mDescImage;
    View mDescImage_;
    /**
     * Collapsed line count, used by the measure listener to decide whether the arrow appears and
     * by the toggle to collapse the text again.
     */
    private int mMaxLineDefault = 2;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    private void initView(Context context){
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_details_list_item_101_layout, this, true);

        shopLogView = (EpetImageView) findViewById(R.id.shopLogView);
        // The logo is center-cropped and then given a radius and border transformation built from
        // 15dp and 2dp with a white color.
        shopLogView.configTransformations(new CenterCrop(),
                new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 15), ScreenUtils.dip2px(getContext(), 2), Color.WHITE));
        shopNameView = (TextView) findViewById(R.id.shopNameView);
        addressView = (IconTextView) findViewById(R.id.addressView);
        stateView = (ShopOnlineStateView) findViewById(R.id.shop_state);
        mPhoneBtn = findViewById(R.id.phone_btn);
        mOnlineBtn = findViewById(R.id.online_btn);
        descriptionView = (EpetTextView) findViewById(R.id.descriptionView);
        tips = (TextView) findViewById(R.id.tips);
        imageOverlappingView = (ImageOverlappingView) findViewById(R.id.imageOverlappingView);

        bannerView = (ViewPager) findViewById(R.id.bannerView);
        pointView = (TextView) findViewById(R.id.pointView);
        mDistance = findViewById(R.id.shop_distance);
        mDescImage = findViewById(R.id.desc_icon);
        mDescImage_ = findViewById(R.id.desc_icon_);

        descriptionView.setMaxLines(mMaxLineDefault);

        // The tag is set from the bean's contact phone in setBean; any tag that is not a String,
        // including null, makes the tap do nothing.
        mPhoneBtn.setOnClickListener(view -> {
            final Object tag = view.getTag();
            if(tag instanceof String){
                callPhone((String) tag);
            }
        });

        // The tag holds the bean's location, or null when it has none, which makes the click do
        // nothing.
        addressView.setOnClickListener(view -> {
            final Object tag = view.getTag();
            if(tag instanceof LatLng){
                // The shown address text is passed along so the map page can label the location.
                goMap((LatLng) tag,addressView.getContent());
            }
        });
    }

    public void setBean(final ShopDetails101Bean templateBean){
        shopLogView.setImageBean(templateBean.getShop_log());
        shopNameView.setText(templateBean.getShop_name());
        addressView.setIconText(templateBean.getAddress());
        // Read back by the address click handler set in initView.
        addressView.setTag(templateBean.getLatLng());
        mPhoneBtn.setTag(templateBean.getContactPhone());
        stateView.setBean(templateBean.getOnlineState(), false);
        mDistance.setTextGone(templateBean.getDistance());

        // Replaced on every bind, so the button always opens the current bean's online-state
        // target.
        mOnlineBtn.setOnClickListener((view)->{templateBean.getOnlineState().getTarget().go(getContext());});
        descriptionView.setText(templateBean.getDescription());
        tips.setText(templateBean.getVisited_record_tips());
        imageOverlappingView.setImages(templateBean.getUser_avatars());

        // The counter starts on the first image; for example, three header images show "1/3".
        pointView.setText("1/"+templateBean.getHeader_imgs().size());
        bannerView.setAdapter(new FollowBannerAdapter(templateBean.getHeader_imgs()));
        // The listener from the previous setBean call is removed before the new one is added.
        if(mPageChangeListener != null) {
            bannerView.removeOnPageChangeListener(mPageChangeListener);
        }
        // This listener captures the current bean, so the counter total is that bean's image
        // count; selecting position 1 of three images shows "2/3".
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                pointView.setText((position + 1) + "/" + templateBean.getHeader_imgs().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };
        bannerView.addOnPageChangeListener(mPageChangeListener);

        // The arrow and its click area appear only when the reported line count exceeds two; for
        // example, 3 lines shows them and 2 lines hides both.
        descriptionView.setOnTextMeasuredListener((view,lineCount)->{
                    if(lineCount <= mMaxLineDefault){
                        mDescImage.setVisibility(GONE);
                        mDescImage_.setVisibility(GONE);
                    }else{
                        mDescImage.setVisibility(VISIBLE);
                        mDescImage_.setVisibility(VISIBLE);
                    }
                }
        );
        // Applies the expansion state stored in the bean, so rebinding the same bean keeps what
        // the user last chose.
        descriptionView.setMaxLines(templateBean.isStatusIsExSpan() ? Integer.MAX_VALUE : mMaxLineDefault);
        mDescImage.setImageResource(templateBean.isStatusIsExSpan() ? R.drawable.resource_icon_arrow_up_double : R.drawable.resource_icon_arrow_down_double);
        // Taps go to the second arrow view, but the check uses the first; both are shown and
        // hidden together, so taps are ignored whenever the text fits in two lines.
        mDescImage_.setOnClickListener(view -> {
            if(mDescImage.getVisibility() == VISIBLE){
                // The flag is flipped in the bean first and then applied, so the view and the bean
                // stay in step.
                templateBean.setStatusIsExSpan(!templateBean.isStatusIsExSpan());
                if(templateBean.isStatusIsExSpan()){
                    descriptionView.setMaxLines(Integer.MAX_VALUE);
                    mDescImage.setImageResource(R.drawable.resource_icon_arrow_up_double);
                }else{
                    descriptionView.setMaxLines(mMaxLineDefault);
                    mDescImage.setImageResource(R.drawable.resource_icon_arrow_down_double);
                }
            }

        });
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call; it is
     * started from the AppManager's current activity.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        AppManager.newInstance().currentActivity().startActivity(intent);
    }

    /**
     * 跳转地图页面
     */
    private void goMap(LatLng latLng,String address) {
        // Coordinates and address are sent as strings in the parameters for the "circle_map"
        // route.
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(latLng.latitude));
        params.put("lng", String.valueOf(latLng.longitude));
        params.put("address", address);
        EpetRouter.goPage(getContext(), "circle_map", params);
    }
}
