/*
 * Shows a centered dialog, not full screen width, with a title, an image, a message, one button
 * and an optional background color, all filled from a Bean. Bean.parse reads most fields from a
 * JSON object, and bindBean copies them into the views and stores the button's navigation target.
 * On a button click, the optional listener first decides whether the dialog closes, and then the
 * stored target is opened whether or not the dialog stayed open.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;

public class ImageTextDialog extends Dialog {

    private final LinearLayout bgView;
    private final EpetTextView mTitleView;
    private final EpetImageView mImageView;
    private final EpetTextView mMessageView;
    private final EpetTextView mButtonView;
    /**
     * Taken from the last bound Bean; when it is null the button only handles dismissal.
     */
    private EpetTargetBean targetBean;
    private OnButtonClickListener onClickListener;

    public ImageTextDialog(@NonNull Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_image_message_layout);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        bgView = findViewById(R.id.common_dialog_image_message_bg);
        mTitleView = findViewById(R.id.common_dialog_image_message_title);
        mImageView = findViewById(R.id.common_dialog_image_message_image);
        mMessageView = findViewById(R.id.common_dialog_image_message_message);
        mButtonView = findViewById(R.id.common_dialog_image_message_button);
        mButtonView.setOnClickListener(this::onClickButton);
    }

    public void setOnClickButtonListener(OnButtonClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * A null bean leaves the current content and target unchanged.
     */
    public void bindBean(Bean bean){
        if(bean != null){
            mTitleView.setTextGone(bean.getTitle());
            mMessageView.setTextGone(bean.getSubtitle());
            mImageView.setImageBean(bean.getImage());
            mButtonView.setTextGone(bean.getButton());
            targetBean = bean.getButtonTarget();
            // Only strings that ColorUtils.isColor accepts reach Color.parseColor, which throws on
            // text it cannot parse; otherwise the layout's own background stays.
            if(ColorUtils.isColor(bean.getBgColor())){
                bgView.setBackgroundColor(Color.parseColor(bean.getBgColor()));
            }
        }
    }

    /**
     * With no listener the dialog always closes; with one, only a true return closes it.
     */
    public void onClickButton(View view) {
        if(onClickListener == null){
            super.dismiss();
        } else if (onClickListener.clickButton(this, view)) {
            super.dismiss();
        }
        // Navigation runs after the dismissal decision, even if the listener returned false and
        // the dialog stays open.
        if(targetBean != null){
            targetBean.go(getContext());
        }
    }

    public static class Bean {
        // 标题
        private String title;
        private String subtitle;
        // 图片
        private ImageBean image;
        // 按钮
        private String button;
        // 按钮跳转对象
        private EpetTargetBean buttonTarget;
        // 背景颜色
        private String bgColor;

        /**
         * Reads the keys title, sub_title and image, plus button_text and button_target inside the
         * button object. bgColor is not read here and must be set through setBgColor. If the
         * button object is absent, button and buttonTarget keep their earlier values.
         */
        public void parse(JSONObject data) {
            if(data != null){
                setTitle(data.getString("title"));
                setSubtitle(data.getString("sub_title"));
                setImage(data.getJSONObject("image"));
                JSONObject buttonJson = data.getJSONObject("button");
                if(buttonJson != null){
                    setButton(buttonJson.getString("button_text"));
                    setButtonTarget(buttonJson.getJSONObject("button_target"));
                }
            }
        }

        // 标题
        public void setTitle(String message) {
            this.title = message;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        // 图片
        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setImage(JSONObject json) {
            // Builds an ImageBean from the JSON through parserJson4.
            this.image = new ImageBean().parserJson4(json);
        }

        // 按钮
        public void setButton(String button) {
            this.button = button;
        }

        // 按钮跳转
        public void setButtonTarget(EpetTargetBean target) {
            this.buttonTarget = target;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setButtonTarget(JSONObject json) {
            // Wraps the JSON in a new EpetTargetBean, which bindBean stores and onClickButton
            // opens.
            this.buttonTarget = new EpetTargetBean(json);
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public ImageBean getImage() {
            return image;
        }

        public String getButton() {
            return button;
        }

        public String getBgColor() {
            return bgColor;
        }

        public EpetTargetBean getButtonTarget() {
            return buttonTarget;
        }
    }
}
