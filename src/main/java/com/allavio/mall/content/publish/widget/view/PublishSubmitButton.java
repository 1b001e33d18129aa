/*
 * A submit button for the publish header that shows either an icon or a text, never both, on a
 * selectable background. changeButtonType decides which child is visible. bindData takes the type
 * from a bean and fills only the matching child. changeButtonStyle sets the selected state on the
 * frame and on both children together, so all three drawables can reflect the active state.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.widget.bean.PublishSubmitButtonBean;
import com.allavio.util.util.ScreenUtils;

public class PublishSubmitButton extends FrameLayout {

    private EpetImageView mRightIcon;
    private EpetTextView mRightText;

    public PublishSubmitButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishSubmitButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishSubmitButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_submit_btn_layout, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.content_publish_button_bg_style));

        // Padding is 13.5dp horizontally and 6.5dp vertically.
        int padHorizontal = ScreenUtils.dip2px(context, 13.5f);
        int padVertical = ScreenUtils.dip2px(context, 6.5f);
        setPadding(padHorizontal, padVertical, padHorizontal, padVertical);

        mRightIcon = findViewById(R.id.content_head_right_text_right_icon);
        mRightText = findViewById(R.id.content_head_right_text_right_text);
    }

    public void changedIconButton() {
        changeButtonType(0);
    }

    public void changedTextButton() {
        changeButtonType(1);
    }

    /**
     * 设置按钮绑定的数据
     * @param bean 数据
     */
    public void bindData(PublishSubmitButtonBean bean) {
        // Any type other than 0 counts as text. For example, type 1 or 2 shows the text child and
        // sets the bean's text, while type 0 shows the icon and sets the bean's icon.
        if (!changeButtonType(bean.getButtonType())) {
            setSubmitText(bean.getText());
        } else {
            setSubmitIcon(bean.getIcon());
        }
    }

    private void setSubmitText(String text) {
        // An empty text keeps whatever text was shown before.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mRightText.setText(text);
    }

    private void setSubmitIcon(@DrawableRes int iconRes) {
        // A resource id of 0 means no icon, and the previous drawable stays.
        if (iconRes == 0) {
            return;
        }
        mRightIcon.setDrawable(ContextCompat.getDrawable(getContext(), iconRes));
    }

    /**
     * 按钮类型
     * @param type 类型 0 图片  1 文字
     * @return true 图片类型 false 文字类型
     */
    private boolean changeButtonType(int type) {
        // Only 0 selects the icon. Every other value shows the text.
        boolean isIcon = type == 0;
        mRightText.setVisibility(isIcon ? GONE : VISIBLE);
        mRightIcon.setVisibility(isIcon ? VISIBLE : GONE);
        return isIcon;
    }

    public void changeButtonStyle(boolean isActivity) {
        setSelected(isActivity);
        mRightText.setSelected(isActivity);
        mRightIcon.setSelected(isActivity);
    }
}
