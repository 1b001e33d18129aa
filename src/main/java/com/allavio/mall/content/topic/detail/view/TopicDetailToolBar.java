/*
 * Toolbar for the topic detail page that fades from transparent to an opaque white bar as the
 * content scrolls. changedToolBarTheme turns the scroll offset into a value from 0 to 1 that sets
 * the background alpha, retints the back and more buttons, and reveals the title once the bar is
 * mostly opaque. setTitle picks the starting button color from the header mask flag. onDestroy
 * leaves both buttons tinted as if fully scrolled.
 */
package com.allavio.mall.content.topic.detail.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.helper.statusbar.StatusBarGroupView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

public class TopicDetailToolBar extends StatusBarGroupView {
    private EpetImageView mBackBtn;
    private EpetImageView mMoreMenuBtn;
    private EpetTextView mTitleName;
    /**
     * Scroll distance in pixels, 40 dp converted at init, at which the bar becomes fully opaque.
     */
    private int mCompletelyOpaqueHeight;
    /**
     * RGB components of the background, combined with a new alpha on each scroll update.
     */
    private int[] mTopBarBackGround;
    /**
     * Button tint at the top of the page: white after setTitle with a mask, #333333 otherwise.
     */
    private int mButtonInitColor = Color.parseColor("#333333");

    public TopicDetailToolBar(Context context) {
        super(context);
        init(context);
    }

    public TopicDetailToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicDetailToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        LayoutInflater.from(context).inflate(R.layout.content_pk_detail_toolbar_layout, this, true);
        mBackBtn = findViewById(R.id.circle_pk_detail_tool_bar_left_button);
        mTitleName = findViewById(R.id.circle_pk_detail_tool_bar_title);
        mMoreMenuBtn = findViewById(R.id.circle_pk_detail_tool_bar_more);
        mTopBarBackGround = ColorUtils.hex2Rgb("#FFFFFF");
        mCompletelyOpaqueHeight = ScreenUtils.dip2px(context, 40);
    }

    /**
     * Only stores the new starting color; the buttons are not retinted until the next
     * changedToolBarTheme call.
     */
    public void setTitle(String title, boolean mask){
        mTitleName.setText(title);
        if(mask){
            mButtonInitColor = Color.parseColor("#FFFFFF");
        }else{
            mButtonInitColor = Color.parseColor("#333333");
        }
    }

    public void setOnClickBackListener(View.OnClickListener listener){
        mBackBtn.setOnClickListener(listener);
    }

    public void setOnClickMoreListener(View.OnClickListener listener){
        mMoreMenuBtn.setOnClickListener(listener);
    }

    /**
     * Example: with mCompletelyOpaqueHeight 80 px, scrollY 40 gives 0.5 and background alpha 127.
     * scrollY 64 gives 0.8, the first value that shows the title. Any scrollY of 80 or more clamps
     * to 1.
     */
    public void changedToolBarTheme(int scrollY){
        float changeValue;
        if(scrollY >= mCompletelyOpaqueHeight){
            changeValue = 1f;
        }else {
            changeValue = CalculationUtils.divide(scrollY, mCompletelyOpaqueHeight, 2);
        }
        super.setBackgroundColor(ColorUtils.rgbToColorIntByAlpah((int)(255*changeValue), mTopBarBackGround));
        changeButtonColor(mBackBtn, changeValue);
        changeButtonColor(mMoreMenuBtn, changeValue);
        // INVISIBLE keeps the title's space, so the layout does not shift when it appears.
        if(changeValue < 0.8F){
            mTitleName.setVisibility(INVISIBLE);
        }else{
            mTitleName.setVisibility(VISIBLE);
            mTitleName.setAlpha(changeValue);
        }
    }

    private void changeButtonColor(ImageView imageView, float changeValue) {
        if(imageView == null){
            return ;
        }
        if (imageView.getDrawable() != null) {
            // Wrapping and mutating gives this view its own drawable state, so the tint does not
            // spread to other users of the same image resource.
            Drawable mutateDrawable = DrawableCompat.wrap(imageView.getDrawable()).mutate();
            DrawableCompat.setTintList(mutateDrawable, getColorStateList(changeValue));
            imageView.setImageDrawable(mutateDrawable);
        }
    }

    private ColorStateList getColorStateList(float changeValue) {
        // Below 0.5 the fraction passed is 0, keeping the starting color; from 0.5 on, the scroll
        // value itself is the fraction between the starting color and #333333.
        return ColorStateList.valueOf(ColorUtils.caculateColor(mButtonInitColor, Color.parseColor("#333333"), changeValue < 0.5 ? 0 : changeValue));
    }

    public void onDestroy() {
        // Both buttons are retinted, with the fully scrolled value 1.
        changeButtonColor(mBackBtn, 1F);
        changeButtonColor(mMoreMenuBtn, 1F);
    }
}
