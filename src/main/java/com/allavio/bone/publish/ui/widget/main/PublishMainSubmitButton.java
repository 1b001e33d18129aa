/*
 * Submit button in the publish header that shows either a label or an icon, never both, depending
 * on the bean's button type. bindData switches visibility first and then fills only the child that
 * is now visible. changeButtonStyle pushes one selected state to the frame and both of its
 * children.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.allavio.bone.publish.R;
import com.allavio.bone.publish.ui.widget.main.bean.PublishMainSubmitButtonBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class PublishMainSubmitButton extends FrameLayout {

    public PublishMainSubmitButton(Context context) {
        super(context);
        init(context);
    }

    public PublishMainSubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMainSubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private EpetImageView mRightIcon;
    private EpetTextView mRightText;

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publish_view_publish_main_submit_button_layout, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.publish_submit_button_bg_style));
        // 13.5dp of horizontal padding converted to pixels, roughly 40 pixels at 3x density.
        int padding = ScreenUtils.dip2px(context, 13.5f);
        setPadding(padding, 0, padding, 0);


        mRightIcon = findViewById(R.id.button_icon);
        mRightText = findViewById(R.id.button_text);
    }


    public void changedIconButton() {
        changeButtonType(PublishMainSubmitButtonBean.BUTTON_TYPE_ICON);
    }

    public void changedTextButton() {
        changeButtonType(PublishMainSubmitButtonBean.BUTTON_TYPE_TEXT);
    }

    public void bindData(PublishMainSubmitButtonBean buttonBean) {
        // changeButtonType returns true only for BUTTON_TYPE_ICON; any other value, including an
        // unknown one, falls to the text branch.
        if (!changeButtonType(buttonBean.getButtonType())) {
            setSubmitText(buttonBean.getText());
        } else {
            setSubmitIcon(buttonBean.getIcon());
        }
    }

    private void setSubmitText(String text) {
        // Empty text leaves whatever the label showed before.
        if (TextUtils.isEmpty(text)) return;
        mRightText.setText(text);
    }

    private void setSubmitIcon(@DrawableRes int iconRes) {
        // 0 is not a valid resource id, so it leaves the current icon in place.
        if (iconRes == 0) return;
        mRightIcon.setDrawable(ContextCompat.getDrawable(getContext(), iconRes));
    }

    private boolean changeButtonType(int buttonType) {
        // Returns whether the icon is shown. Hiding uses GONE rather than INVISIBLE, so the hidden
        // child takes no space in the frame.
        boolean isShowIcon = buttonType == PublishMainSubmitButtonBean.BUTTON_TYPE_ICON;
        mRightText.setVisibility(isShowIcon ? GONE : VISIBLE);
        mRightIcon.setVisibility(isShowIcon ? VISIBLE : GONE);
        return isShowIcon;
    }

    public void changeButtonStyle(boolean selected) {
        // Selected state is set on all three views so that any selected-state drawables on the
        // frame and its children switch together.
        setSelected(selected);
        mRightText.setSelected(selected);
        mRightIcon.setSelected(selected);
    }

}
