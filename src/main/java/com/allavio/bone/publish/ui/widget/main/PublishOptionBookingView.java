/*
 * Booking option icon. bindData stores the option's payload, marks the view selected when the
 * wrapper reports it enabled, and installs the click handler. A click opens the
 * "publish_add_booking" route with empty parameters, but only after bindData has run and only when
 * the payload itself is enabled.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionBookingBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

/**
 * 功能描述: 预约记账功能 <br>
 */
public class PublishOptionBookingView extends PublishOptionBaseView {

    private OptionBookingBean mBean;

    public PublishOptionBookingView(Context context) {
        super(context);
    }

    public PublishOptionBookingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishOptionBookingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindData(IOptionBean<OptionBookingBean> bean) {
        mBean = bean.getData();
        // The selected state follows the wrapper's isEnable, while onClickEvent checks the
        // payload's own isEnable, so the icon can look selected yet ignore taps.
        setSelected(bean.isEnable());
        setOnClickListener(this::onClickEvent);
    }

    @Override
    public int getOptionRes() {
        return R.drawable.publish_option_booking_icon_style;
    }

    public void onClickEvent(View view) {
        if(mBean != null && mBean.isEnable()) {
            EpetRouter.goPage(view.getContext(), "publish_add_booking", 4, new HashMap<>());
        }
    }
}
