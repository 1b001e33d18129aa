/*
 * Tool item that shows the name in grey and the icon without colour; the adapter uses it for
 * entries whose set_grey is true. It overrides only initViews, which the base constructors call,
 * so the styling is applied once at construction and bindData is inherited.
 */
package com.allavio.bone.index.tools.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ToolsItemGrayView  extends ToolsItemView{
    public ToolsItemGrayView(Context context) {
        super(context);
    }

    public ToolsItemGrayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolsItemGrayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews(final Context context){
        // super must run first, because it inflates the layout and finds mNameView and mIconView,
        // which are null until then.
        super.initViews(context);
        mNameView.setTextColor("#FF999999");
        setIconAsh(mIconView);
    }

    private void setIconAsh(View ...views){
        // Passing no views returns at once without creating the paint.
        if(views == null || views.length == 0){
            return;
        }
        // A saturation of 0 maps every colour to grey, and this paint set as the layer paint
        // filters the whole view when it is drawn.
        Paint mPaint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        //饱和度为0即灰色
        colorMatrix.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        for(View view : views){
            //给view设置画笔
            view.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        }
    }
}
