/*
 * A poster card for non-product shares: a vertical, horizontally centred column with a large
 * image, a QR code and an HTML caption under it. The constructors all route through initViews,
 * which inflates the layout, caches the three views and gives the main image rounded top corners.
 * setData then fills the views from param.getPoster(). Unlike the goods card, this card has no
 * price or title.
 */
package com.allavio.mall.common.widget.posterdialog.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.posterdialog.PosterParam;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation;

public class OthersTemplate extends LinearLayout {
    private EpetImageView otherImg;
    private ImageView otherQrcodeImg;
    private TextView otherQrcodeTxt;

    public OthersTemplate(Context context) {
        super(context);
        initViews(context);
    }

    public OthersTemplate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OthersTemplate(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.common_dialog_template_others, this);
        otherImg = findViewById(R.id.partner_share_dialog_other_img);
        // The radius is 10dp converted to pixels, set only for the top-left and top-right corners.
        // It is attached here once, before setData ever gives this view a URL.
        SeniorRadiusBorderTransformation transformation = new SeniorRadiusBorderTransformation();
        transformation.setRadiusLeftTop(ScreenUtils.dip2px(getContext(),10));
        transformation.setRadiusRightTop(ScreenUtils.dip2px(getContext(),10));
        otherImg.configTransformation(transformation);
        otherQrcodeImg = findViewById(R.id.partner_share_dialog_other_qrcode_img);
        otherQrcodeTxt = findViewById(R.id.partner_share_dialog_other_qrcode_txt);
    }

    public void setData(PosterParam param) {
        // The main image is loaded through the view's own setImageUrl, the path configured with
        // the transformation above. The QR code goes through ImageLoader and does not get that
        // transformation.
        otherImg.setImageUrl(param.getPoster().getImages());
        ImageLoader.load(getContext(), param.getPoster().getQrcode(), otherQrcodeImg);
        //补充二维码底部文案
        ViewUtils.showConcealableHtmlText(otherQrcodeTxt, param.getPoster().getCodeText());
    }
}
