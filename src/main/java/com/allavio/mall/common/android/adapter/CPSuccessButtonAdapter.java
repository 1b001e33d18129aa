/*
 * Draws button rows from ButtonBean data: the bean's text, size and color go on a text view, an
 * optional icon is loaded from a URL, and a rounded rectangle background is built in code from the
 * bean's fill and optional border colors. The radius, border width and base padding are computed
 * once from the context in the constructor, and setPaddings can swap the padding array used on
 * later binds.
 */
package com.allavio.mall.common.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

@Deprecated
public class CPSuccessButtonAdapter extends BaseMultiItemQuickAdapter<ButtonBean, BaseViewHolder> {
    private final int mRoundRadius;
    private final int mBorderWidth;
    private int [] paddings;

    public CPSuccessButtonAdapter(Context context) {
        // Only item type 0 is mapped to a layout.
        addItemType(0, R.layout.common_item_cp_success_button_layout);
        // 最大圆角
        mRoundRadius = ScreenUtils.dip2px(context, 30);

        // The stroke width used when a bean has a border color.
        mBorderWidth = ScreenUtils.dip2px(context, 0.5f);

        int defaultPadding = ScreenUtils.dip2px(context, 6);

        // Order is left, top, right, bottom, as setPadding reads it in convert; the left and right
        // sides get three times the top and bottom value.
        paddings = new int[]{defaultPadding*3, defaultPadding, defaultPadding*3, defaultPadding};
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ButtonBean item) {
        EpetTextView mButtonView = helper.getView(R.id.button);
        EpetImageView mIconView = helper.getView(R.id.button_icon);

        // Read on each bind, so an array passed to setPaddings applies to rows bound afterwards
        // and must hold at least four entries.
        mButtonView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);

        // 为文字视图设置文字属性，包括内容、字号、颜色
        mButtonView.setText(item.getText());
        mButtonView.setTextSize(item.getFontSize());
        // Color.parseColor throws on a string it cannot parse, so every bean needs a well-formed
        // text color such as "#RRGGBB".
        mButtonView.setTextColor(Color.parseColor(item.getTextColor()));

        // 其次处理圆角的图标
        String iconUrl = item.getIcon();
        // A null or empty URL hides the icon so it takes no space.
        if(TextUtils.isEmpty(iconUrl)){
            mIconView.setVisibility(View.GONE);
        }else{
            mIconView.setVisibility(View.VISIBLE);
            mIconView.setImageUrl(iconUrl);
        }
        // 其他样式
        mButtonView.setBackground(createButtonStyle(item));

    }



    /**
     * A new drawable is built on every bind, so rows never share background state; the fill color
     * goes through Color.parseColor and must parse too.
     */
    private GradientDrawable createButtonStyle(ButtonBean item){
        // 样式处理
        GradientDrawable bgDrawable = new GradientDrawable();
        // 设置背景
        bgDrawable.setColor(Color.parseColor(item.getBgColor()));
        String borderColor = item.getBorderColor();
        // The border is drawn only when the bean supplies a border color.
        if(!TextUtils.isEmpty(borderColor)){
            bgDrawable.setStroke(mBorderWidth, Color.parseColor(borderColor));
        }
        bgDrawable.setCornerRadius(mRoundRadius);
        // 内容图形设置成一个矩形
        bgDrawable.setShape(GradientDrawable.RECTANGLE);

        return bgDrawable;
    }

    /**
     * The array is kept as passed; convert reads its indexes 0 to 3 as left, top, right and
     * bottom.
     */
    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }


}
