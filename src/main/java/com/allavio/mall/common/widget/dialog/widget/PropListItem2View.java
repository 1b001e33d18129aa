/*
 * Shows a prop list item in a muted style: after the base class inflates and finds its views, the
 * four text views get one fixed colour and the prop image and right icon are drawn desaturated.
 */
package com.allavio.mall.common.widget.dialog.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PropListItem2View extends PropListItemView {
    public PropListItem2View(Context context) {
        super(context);
    }

    public PropListItem2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PropListItem2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        tipsView.setTextColor("#FF999999");
        bottomText.setTextColor("#FF999999");
        propTitle.setTextColor("#FF999999");
        propSubTitle.setTextColor("#FF999999");
        setIconAsh(propImage, rightIcon);
    }

    /**
     * Draws each given view through a hardware layer whose paint carries a saturation-0 colour
     * matrix, so its content renders in greyscale; an empty argument list does nothing.
     */
    private void setIconAsh(View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        paint.setColorFilter(filter);
        for (View view : views) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

}
