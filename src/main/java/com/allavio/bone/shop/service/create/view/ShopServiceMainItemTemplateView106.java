/*
 * Template section 106 shows an agreement line with a checkbox image. The text is the bean's left
 * and right parts joined, with the right part coloured and a click on it opening the bean's
 * target. When the bean is not checked, setBean also runs a white-to-yellow colour animation on
 * the view to draw attention.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem106Bean;
import com.allavio.mall.common.widget.EpetTextView;

public class ShopServiceMainItemTemplateView106 extends ShopServiceMainItemTemplateViewBase {
    public ShopServiceMainItemTemplateView106(Context context) {
        super(context);
    }

    public ShopServiceMainItemTemplateView106(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopServiceMainItemTemplateView106(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    LinearLayoutCompat contentLayout;
    ImageView checkImage;
    EpetTextView contentView;
    View xuLine;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_list_item_106_layout;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        contentLayout = findViewById(R.id.contentLayout);
        contentView = findViewById(R.id.contentView);
        checkImage = findViewById(R.id.checkImage);
        xuLine = findViewById(R.id.xuLine);
    }

    public void setBean(ShopServiceMainItem106Bean bean) {
        super.setBean(bean);
        // The dashed line is always hidden, and the content is centred every time the view is
        // bound.
        xuLine.setVisibility(View.GONE);
        contentLayout.setGravity(Gravity.CENTER);
        setAgreement(bean);
        // The animation runs on each bind while the box is unchecked. Rebinding an unchecked bean
        // plays it again.
        if (!bean.isCheck()) {
            point();
        }
    }

    /**
     * This only swaps the checkbox image. Callers can use it to reflect a toggled check state
     * without rebinding the text.
     */
    public void setImageBean(ShopServiceMainItem106Bean bean) {
        checkImage.setImageResource(bean.isCheck() ? R.drawable.common_check_yellow_checked : R.drawable.common_check_normal_check);
    }

    /**
     * A null bean hides the whole view. A non-null bean makes it visible and rebinds the text, the
     * click and the image.
     */
    public void setAgreement(ShopServiceMainItem106Bean bean) {
        if (bean != null) {
            setVisibility(View.VISIBLE);
            contentView.setTextAssColor(bean.getLeft_text() + bean.getRight_text(), bean.getRight_text(), Color.parseColor("#586B95"));
            // The click is on the text view only, so tapping the checkbox image does not open the
            // target.
            contentView.setOnClickListener(view -> bean.getTarget().go(getContext()));
            setImageBean(bean);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The colour animation goes from #ffffff to #FFD600 and is applied to this whole view.
     */
    public void point(){
        //通知view改变样式
        EpetAnimator.colorAnimator(this, Color.parseColor("#ffffff"), Color.parseColor("#FFD600"));
    }
}
