/*
 * A vertical card that shows a shop's logo with rounded corners, along with its name, distance,
 * service count and description, and opens the shop's target when tapped. bindBean fills the card
 * from a PersonalMainShopBean only when the bean is non-null and has a non-empty shop name. In
 * every other case the card keeps whatever it showed before, its click listener included.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.shop.PersonalMainShopBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class PersonalMainShopView extends LinearLayout {
    /**
     * 图片
     */
    private EpetImageView mShopImage;
    /**
     * 名称
     */
    private EpetTextView mShopName;
    /**
     * 距离
     */
    private EpetTextView mShopDistance;
    /**
     * 有效服务次数
     */
    private EpetTextView mShopServiceTime;
    /**
     * 描述
     */
    private EpetTextView mShopDes;

    public PersonalMainShopView(Context context) {
        super(context);
        init(context);
    }

    public PersonalMainShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PersonalMainShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.personal_view_main_shop_layout, this, true);
        mShopImage = findViewById(R.id.personal_main_shop_image);
        mShopName = findViewById(R.id.personal_main_shop_name);
        mShopDistance = findViewById(R.id.personal_main_shop_distance);
        mShopServiceTime = findViewById(R.id.personal_main_shop_service_time);
        mShopDes = findViewById(R.id.personal_main_shop_des);
        // The 5 dp corner radius is converted to pixels with the screen density before the
        // rounding is configured.
        mShopImage.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(context, 5f)));
    }

    public void bindBean(PersonalMainShopBean personalMainShopBean) {
        if (personalMainShopBean != null && !TextUtils.isEmpty(personalMainShopBean.getShopName())) {
            // Each bind installs a new listener that replaces the previous one, so a tap follows
            // the target of the shop bound most recently.
            setOnClickListener(new TargetOnclickListener(personalMainShopBean.getTarget()));
            mShopImage.setImageUrl(personalMainShopBean.getShopLogo());
            mShopName.setText(personalMainShopBean.getShopName());
            mShopDistance.setText(personalMainShopBean.getDistance());
            String effectiveServiceNum = personalMainShopBean.getEffectiveServiceNum();
            // The service count is kept as a string, and only null, empty or exactly "0" hide the
            // line; "00" would still be shown. Any other value fills the %s placeholder, so "12"
            // becomes 有效服务(12). The visibility is set in both branches so that a reused card
            // matches the current shop.
            if (TextUtils.isEmpty(effectiveServiceNum) || "0".equals(effectiveServiceNum)) {
                mShopServiceTime.setVisibility(GONE);
            } else {
                mShopServiceTime.setText(String.format("有效服务(%s)", effectiveServiceNum));
                mShopServiceTime.setVisibility(VISIBLE);
            }
            mShopDes.setText(personalMainShopBean.getShopDesc());
        }
    }
}
