/*
 * Shows a spending record as a horizontal, vertically centred row: an image whose corners are
 * rounded by 10dp, a title and a price. initView inflates the layout into this view. After that,
 * the three setters only forward their values to the matching child views.
 */
package com.allavio.mall.content.widget.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

public class Template1001KeepAccountView extends LinearLayout {
    private EpetImageView imageView;
    private EpetTextView titleView, priceView;
    public Template1001KeepAccountView(Context context) {
        super(context);
        initView(context);
    }

    public Template1001KeepAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Template1001KeepAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.content_template_1001_keep_account_view, this, true);
        imageView = findViewById(R.id.content_template_1001_account_image);
        // The rounding is configured at construction, before setImageBean can pass in any image,
        // and the 10dp radius is first converted to pixels.
        imageView.configTransformation(new RoundTransformation(ScreenUtils.dip2px(context, 10)));
        titleView = findViewById(R.id.content_template_1001_account_title);
        priceView = findViewById(R.id.content_template_1001_account_price);
    }

    public void setImageBean(ImageBean imageBean){
        imageView.setImageBean(imageBean);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setPrice(String price){
        // The price is shown as an outgoing amount: a minus sign and the ¥ sign are placed before
        // the given text, so "12.50" displays as "-¥12.50". The text is inserted as given, with no
        // number formatting.
        priceView.setText(String.format("-\u00a5%s", price));
    }
}
