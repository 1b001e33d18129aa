/*
 * A poster card for a single product, laid out vertically: it shows the product image, price,
 * struck-through old price, QR code, title and QR caption. All three constructors call initViews,
 * which inflates the layout and caches every child view in the fields, so setData can be called
 * any time after construction. setData reads every value from param.getPoster(). It does no null
 * checks of its own, so the caller must pass a param whose poster is set.
 */
package com.allavio.mall.common.widget.posterdialog.template;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.posterdialog.PosterParam;
import com.allavio.mall.common.widget.posterdialog.PriceUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.StringUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.textview.StyleTextView;

public class GoodsTemplate extends LinearLayout {
    private ImageView goodImg;
    private StyleTextView priceView;
    private EpetTextView deletePriceView;
    private ImageView qrcodeImg;
    private TextView goodTitle;
    private TextView qrcodeTxt;


    public GoodsTemplate(Context context) {
        super(context);
        initViews(context);
    }

    public GoodsTemplate(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GoodsTemplate(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(VERTICAL);
        //设置宽高
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The card fills the parent's width minus a 38dp margin on each side, converted to pixels
        // for this screen's density; its height wraps the inflated content.
        layoutParams.setMargins(ScreenUtils.dip2px(context, 38), 0, ScreenUtils.dip2px(context, 38), 0);
        this.setLayoutParams(layoutParams);
        LayoutInflater.from(context).inflate(R.layout.common_dialog_template_goods, this);
        goodImg = findViewById(R.id.partner_share_dialog_good_img);
        priceView = findViewById(R.id.partner_share_dialog_price);
        deletePriceView = findViewById(R.id.partner_share_dialog_deleteprice);
        //删除线
        deletePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        qrcodeImg = findViewById(R.id.partner_share_dialog_qrcode_img);
        goodTitle = findViewById(R.id.partner_share_dialog_good_title);
        qrcodeTxt = findViewById(R.id.partner_share_dialog_qrcode_txt);
    }

    public void setData(PosterParam param) {
        ImageLoader.load(getContext(), param.getPoster().getImages(), goodImg);
        // The formatted price string is styled in pieces: the currency sign at size 10, the
        // integer part from PriceUtils at 16 and the decimal part at 12. The calls are chained off
        // setOriginText and end with doChange.
        priceView.setOriginText(StringUtils.format(getContext(), R.string.common_money_unit, param
                .getPoster().getPrice()))
                .changeSize("¥", 10)
                .changeSize(PriceUtils.getIntegerPrice(param.getPoster().getPrice()), 16)
                .changeSize(PriceUtils.getDecimalPrice(param.getPoster().getPrice()), 12)
                .doChange();
        // The old price is prefixed with the currency sign and passed as both arguments.
        deletePriceView.setTextAssDelete("¥" + param.getPoster().getDeleteprice(), "¥" + param
                .getPoster().getDeleteprice());
        // The QR code image is loaded the same way as the product image, straight from the
        // poster's qrcode value.
        ImageLoader.load(getContext(), param.getPoster().getQrcode(), qrcodeImg);
        //补充标题
        ViewUtils.showConcealableText(goodTitle, param.getPoster().getTitle());
        //补充二维码底部文案
        ViewUtils.showConcealableHtmlText(qrcodeTxt, param.getPoster().getCodeText());
    }
}
