/*
 * Styles the action buttons of a system notice from ButtonBean values. Each button gets its text,
 * its text color and an optional icon, plus a rounded background drawable built on every bind from
 * the bean's colors. All buttons use the one layout registered as type 0.
 */
package com.allavio.bone.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class SystemMessageHandlerButtonAdapter extends BaseMultiItemQuickAdapter<ButtonBean, BaseViewHolder> {
    private final int mRoundRadius;
    private final int mBorderWidth;

    public SystemMessageHandlerButtonAdapter(Context context) {
        addItemType(0, R.layout.chat_item_system_message_item_button_layout);
        // Corner radius applied to each button background: 30dp, converted to pixels for this
        // context's screen.
        mRoundRadius = ScreenUtils.dip2px(context, 30);
        mBorderWidth = ScreenUtils.dip2px(context, 0.5f);
    }

    @Override
    protected void convert(BaseViewHolder holder, ButtonBean item) {

        EpetTextView button = holder.getView(R.id.button);
        EpetImageView buttonIcon = holder.getView(R.id.button_icon);

        button.setText(item.getText());
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise. The
        // text and background colors are parsed without a check; the border color is parsed only
        // when it is non-empty.
        button.setTextColor(Color.parseColor(item.getTextColor()));
        String icon = item.getIcon();
        if (TextUtils.isEmpty(icon)) {
            buttonIcon.setVisibility(View.GONE);
        } else {
            buttonIcon.setVisibility(View.VISIBLE);
            buttonIcon.setImageUrl(icon);
        }
        // A new drawable is built per bind, so one button's background is never shared with
        // another.
        button.setBackground(createButtonStyle(item));
    }

    private GradientDrawable createButtonStyle(ButtonBean item) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(item.getBgColor()));
        String borderColor = item.getBorderColor();
        // The 0.5dp stroke is added only when a border color is given; otherwise the button has
        // only a fill.
        if (!TextUtils.isEmpty(borderColor)) {
            drawable.setStroke(mBorderWidth, Color.parseColor(borderColor));
        }
        drawable.setCornerRadius(mRoundRadius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }
}
