/*
 * Shows one bookkeeping entry (icon, type label and amount) as a rounded card in the publish form
 * and turns it into request parameters. notifyFormData stores the bean as the view's tag, and
 * requestValue reads that tag back, so requestValue returns null until notifyFormData has received
 * a PublishContentBookingBean. Tapping the card opens the add-booking page through the router.
 * Tapping the delete button clears the shared booking data and asks the ContentDeleteListener to
 * remove all "booking" content.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.ui.interfase.IContentView;
import com.allavio.bone.publish.ui.widget.dialog.bean.IconBean;
import com.allavio.bone.publish.ui.widget.main.bean.content.PublishContentBookingBean;
import com.allavio.bone.publish.utils.BookingDataUtils;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 记账展示内容的View
 */
public class PublishContentBookingView extends LinearLayout implements IContentView {
    private EpetImageView mIcon;
    private EpetTextView mTypeText;
    private EpetTextView mMoney;
    private EpetImageView mDelBtn;

    /**
     * Set through setContentDeleteListener; while null, a delete tap only clears the booking data.
     */
    private ContentDeleteListener mContentDeleteListener;

    public PublishContentBookingView(Context context) {
        super(context);
        init(context);
    }
    public PublishContentBookingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public PublishContentBookingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publish_view_content_booking_layout, this, true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(DrawableUtils.createDrawable("#FFFFFF", "#E7E7E7", ScreenUtils.dip2px(context, 0.5f),ScreenUtils.dip2px(context, 15.0f)));
        // 外边距
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dip2px(context, 10.0f);
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        setLayoutParams(params);
        // 内边距
        margin /= 2;
        // margin was halved just above, so the inner padding is half the outer margin; for example
        // a 10dp margin of 30px gives 15px of padding on all four sides.
        setPadding(margin,margin,margin,margin);

        mIcon = findViewById(R.id.icon);
        mTypeText = findViewById(R.id.type_text);
        mMoney = findViewById(R.id.money);
        mDelBtn = findViewById(R.id.del_btn);
        mDelBtn.setOnClickListener(this::delEvent);
        setOnClickListener(this::contentClickEvent);
    }

    @Override
    public void notifyFormData(Object obj) {
        // Any other type is ignored, leaving the previous texts and tag in place.
        if(!(obj instanceof PublishContentBookingBean)){
            return ;
        }

        PublishContentBookingBean bookingBean = (PublishContentBookingBean) obj;
        IconBean iconBean = bookingBean.getIconBean();
        // Icon and label come from the bean's IconBean; the value of that same IconBean is what
        // requestValue sends as account_type.
        mIcon.setImageUrl(iconBean.getIcon());
        mTypeText.setText(iconBean.getLabel());
        // The amount is prefixed with the yuan sign, so a money value of "12.5" shows as "¥12.5".
        mMoney.setText(String.format("¥%s",bookingBean.getMoney()));

        // The tag keeps the bean so requestValue can rebuild the parameters later without a
        // separate field.
        setTag(bookingBean);
    }

    /**
     * 删除事件
     * @param view
     */
    private void delEvent(View view){
        // The booking data is cleared before the listener check, so it is cleared even when no
        // listener is set.
        BookingDataUtils.getInstance().onDestroy();
        if(null == mContentDeleteListener){
            return ;
        }
        // "booking" is the same type string the form maps from the add-booking request code.
        mContentDeleteListener.deleteAll("booking");
    }

    /**
     * 点击事件
     * @param view
     */
    private void contentClickEvent(View view){
        HashMap<String,String> params = new HashMap<>();
        // Opens the add-booking route with request code 4 and an empty parameter map.
        EpetRouter.goPage(view.getContext(), "publish_add_booking", 4, params);
    }

    @Override
    public TreeMap<String, Object> requestValue() {
        // TreeMap keeps the keys sorted, so the order is account_amount, account_time,
        // account_type.
        Object tag = getTag();
        if(tag instanceof PublishContentBookingBean){
            PublishContentBookingBean bookingBean = (PublishContentBookingBean) tag;
            IconBean iconBean = bookingBean.getIconBean();
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("account_type",iconBean.getValue());
            params.put("account_amount",bookingBean.getMoney());
            params.put("account_time",bookingBean.getTime());
            return params;
        }
        return null;
    }

    public void setContentDeleteListener(ContentDeleteListener contentDeleteListener) {
        this.mContentDeleteListener = contentDeleteListener;
    }

    @Override
    public String getContentType() {
        // The reported type is "keep_account", which differs from the "booking" string used for
        // deletion.
        return "keep_account";
    }

    @Override
    public Object getContent() {
        return null;
    }
}
