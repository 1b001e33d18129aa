/*
 * A header card that inflates its layout once and fills it from a ShopDynamicHeadBean: blurred
 * background, rounded avatar, name, address, counts, end time and online state. The phone and
 * address click handlers read their data from view tags that setBean writes. Until setBean stores
 * a String phone or a LatLng, taps on them do nothing. A phone tap opens the dialer from the
 * current activity, and an address tap routes to the map page with the coordinates and address
 * text.
 */
package com.allavio.bone.shop.dynamic.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamicHeadBean;
import com.allavio.bone.shop.widget.IconTextView;
import com.allavio.bone.shop.widget.ShopOnlineStateView;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.BlurTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.HashMap;

/**
 * 动态页面模板
 */
public class FollowDynamicTemplateView101 extends LinearLayout {
    EpetImageView userAvatarView;
    TextView userNameView;
    IconTextView addressView;
    TextView serviceNameView;
    EpetTextView visitedNumView;
    EpetTextView endTimeView;
    EpetImageView headBgImageView;
    EpetImageView editView;
    private EpetImageView mPhoneBtn;
    private ShopOnlineStateView mStateView;
    EpetImageView mOnlineBtn;

    private BlurTransformation mBlurTransformation;

    public FollowDynamicTemplateView101(Context context) {
        super(context);
        initView(context);
    }

    public FollowDynamicTemplateView101(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowDynamicTemplateView101(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Lays the card out horizontally and centered vertically. The layout is inflated with
        // attach set to true, so its children become children of this view.
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_dynamic_list_item_101_layout, this, true);
        mBlurTransformation = new BlurTransformation(context);
        userAvatarView = findViewById(R.id.userAvatarView);
        // The avatar is center-cropped and then rounded with a 15dp radius and a 2dp white border.
        userAvatarView.configTransformations(new CenterCrop(), new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 15), ScreenUtils.dip2px(getContext(), 2), Color.WHITE));

        headBgImageView = findViewById(R.id.head_bg_image_view);
        // The background image gets its own new blur transformation instead of the
        // mBlurTransformation field.
        headBgImageView.configTransformations(new BlurTransformation(context));

        userNameView = findViewById(R.id.userNameView);
        addressView = findViewById(R.id.addressView);
        serviceNameView = findViewById(R.id.serviceNameView);
        visitedNumView = findViewById(R.id.visitedNumView);
        endTimeView = findViewById(R.id.endTimeView);
        mPhoneBtn = findViewById(R.id.phone_btn);
        mStateView = findViewById(R.id.shop_state);
        mOnlineBtn = findViewById(R.id.onlineBtn);
        // Taps do nothing unless setBean stored a String tag, so a null or missing phone is
        // ignored.
        mPhoneBtn.setOnClickListener(view -> {
            Object tag = view.getTag();
            if (tag instanceof String) {
                callPhone((String) tag);
            }
        });

        // Taps reach the map only when the tag is a LatLng; the label text shown in the view is
        // passed along as the address.
        addressView.setOnClickListener((view) -> {
            Object tag = view.getTag();
            if (tag instanceof LatLng) {
                goMap((LatLng) tag, addressView.getContent());
            }
        });
        editView = findViewById(R.id.editView);
    }

    public void setBean(ShopDynamicHeadBean bean) {
        headBgImageView.setImageBean(bean.getBackground_img());
        userAvatarView.setImageBean(bean.getUser_avatar());
        userNameView.setText(bean.getUser_name());
        addressView.setIconText(R.drawable.resource_3x_location_yellow_42_48, bean.getAddress());
        // The tag is replaced on each call, so a bean without coordinates clears the previous location.
        addressView.setTag(bean.getLatLng());
        // The phone tag is replaced on every bind, so a bean with no phone disables dialing for
        // this card.
        mPhoneBtn.setTag(bean.getContactPhone());
        serviceNameView.setText(bean.getService_name());
        visitedNumView.setTextGone(bean.getVisited_num());
        endTimeView.setTextGone(bean.getEnd_time());
        mStateView.setBean(bean.getStateBean(), false);
        editView.setImageBean(bean.getEditImage());

        // A new listener that captures this bean is set on every bind; the tap calls
        // getStateBean().getTarget(), so the state bean must exist by then.
        mOnlineBtn.setOnClickListener(view -> {
            bean.getStateBean().getTarget().go(getContext());
        });
    }

    /**
     * @param top              上边距
     * @param bottom           下边距
     * @param leftAndRightDPis 左右边距
     */
    public void setPadding(int top, int bottom, int leftAndRightDPis) {
        // Takes dp values: top and bottom are converted one by one, and the single side value is
        // used for both left and right. For example, (8, 8, 16) gives 16dp on each side.
        int leftAndRightPixs = ScreenUtils.dip2px(getContext(), leftAndRightDPis);
        super.setPadding(leftAndRightPixs, ScreenUtils.dip2px(getContext(), top),
                leftAndRightPixs, ScreenUtils.dip2px(getContext(), bottom));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only passes the listener to the base LinearLayout.
        super.setOnClickListener(l);
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // Starts the activity from AppManager's current activity rather than this view's own
        // context.
        Activity currentActivity = AppManager.newInstance().currentActivity();
        currentActivity.startActivity(intent);
    }

    /**
     * 跳转到地图页面
     *
     * @param latLng 经纬度
     */
    private void goMap(LatLng latLng, String address) {
        // Lat and lng are sent as strings next to the address under the "circle_map" route.
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(latLng.latitude));
        map.put("lng", String.valueOf(latLng.longitude));
        map.put("address", address);
        EpetRouter.goPage(getContext(), "circle_map", map);
    }
}
