/*
 * Paints the background view of Tangram cards, choosing by the suffix of the card id. _1000 is
 * left alone. _1001 loads the style's background image into an ImageView. _3010 applies a fixed
 * rectangle drawable resource when the card has a style. Any other suffix, or a card without an
 * id, gets no change, so the view keeps whatever background it had.
 */
package com.allavio.mall.content.circle.event;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.content.R;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.CardSupport;

public class CircleBackSupport extends CardSupport {

    private final int dp15;

    public CircleBackSupport() {
        dp15 = ScreenUtils.dip2px(BaseApplication.getContext(), 15);
    }

    @Override
    public void onBindBackgroundView(View rootView, Card card) {
        // Without an id there is no suffix to match, so the background is not touched.
        if (null == card || null == card.id || TextUtils.isEmpty(card.id)) {
            return;
        }
        String itemId = card.id;
        if (itemId.endsWith("_1000")) {
            //不设置背景
        } else if (itemId.endsWith("_1001")) {
            setBackground1001(rootView, card);
        } else if (itemId.endsWith("_3010")) {
            // A _3010 card with no style keeps its current background, although the drawable
            // applied below reads nothing from the style.
            if (null == card.style) {
                return;
            }
            rootView.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.resource_shape_rectangle_solid_f8f8f8_border_no_corner_5));
        }
    }

    private void setBackground1000(View rootView, Card card) {
        String colorValue = null == card.style ? "" : card.style.bgImgUrl;
        if (ColorUtils.isColor(colorValue)) {
            //认为是颜色值
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColors(new int[]{
                    Color.parseColor(colorValue),
                    Color.WHITE,
                    Color.WHITE
            });
            gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(dp15);
            rootView.setBackground(gradientDrawable);
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void setBackground1001(View rootView, Card card) {
        // No style means no image field to read, so the current background is kept rather than
        // cleared.
        if (null == card.style) {
            return;
        }
        String image = card.style.bgImgUrl;
        // An empty URL or the literal place_holder value removes the background, so the view shows
        // nothing instead of whatever was set before.
        if (TextUtils.isEmpty(image) || "place_holder".equals(image)) {
            rootView.setBackground(null);
            return;
        }
        // Only an ImageView receives the Glide load; other views with a real URL are left
        // unchanged. FIT_XY stretches the image to the view bounds without keeping its aspect
        // ratio.
        if(rootView instanceof ImageView){
            ImageView imageView = (ImageView) rootView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(BaseApplication.getContext())
                    .load(image)
                    .into(imageView);
        }
    }
}
