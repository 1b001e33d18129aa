/*
 * Shows a title, a text and a set of images from RefundScheduleItem103Bean, opening the image
 * browser at the tapped image. Every constructor inflates the layout and finds the three child
 * views before setBean fills them.
 */
package com.allavio.bone.order.refund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.bean.RefundScheduleItem103Bean;
import com.allavio.bone.order.widget.OrderRefund103ImageView;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;

public class RefundScheduleTemplateItem103View extends LinearLayout {
    public RefundScheduleTemplateItem103View(Context context) {
        super(context);
        initView(context);
    }

    public RefundScheduleTemplateItem103View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefundScheduleTemplateItem103View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private TextView titleView;
    private TextView textView;
    private OrderRefund103ImageView imageListView;
    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.order_item_order_refund_103_layout, this, true);
         titleView = findViewById(R.id.titleView);
         textView = findViewById(R.id.textView);
         imageListView = findViewById(R.id.imageListView);
    }



    public void setBean(RefundScheduleItem103Bean bean){
         titleView.setText(bean.getTitle());
         textView.setText(bean.getText());
         // The images shown come from getImgs while the browser receives getImageUrls, so both
         // lists need the same order for a tapped position to open the matching image.
         imageListView.setImages(bean.getImgs());
         // The listener is replaced on each setBean call and captures that bean, so taps always
         // browse the latest record's images.
         imageListView.setOnItemClickListener((parent, view, position, id) -> {
             ImageBrowserHelper.startImageBrowser(view.getContext(),bean.getImageUrls(),position);
         });
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
    }
}
