/*
 * Shows a centred, non-full-width dialog with a title, an image, a message and one button, all
 * filled from a Bean that can be parsed from a fastjson object. bindBean copies the Bean's values
 * into the views and keeps its button target. A button click first decides whether to dismiss the
 * dialog, using the registered listener if there is one. It then launches any stored target with
 * the dialog's context.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class EpetImageMessageDialog extends Dialog {
    private EpetTextView mTitleView;
    private EpetImageView mImageView;
    private EpetTextView mMessageView;
    private EpetTextView mButtonView;
    private OnButtonClickListener onClickListener;

    private EpetTargetBean targetBean;

    public EpetImageMessageDialog(Context context) {
        super(context);
        // The content view must be set before the findViewById calls below, or they would find no
        // views.
        super.setContentView(R.layout.common_dialog_image_message_layout);
        super.setFullScreenWidth(false);
        super.setGravity(Gravity.CENTER);
        mTitleView = (EpetTextView) findViewById(R.id.common_dialog_image_message_title);
        mImageView = (EpetImageView) findViewById(R.id.common_dialog_image_message_image);
        mMessageView = (EpetTextView) findViewById(R.id.common_dialog_image_message_message);
        mButtonView = (EpetTextView) findViewById(R.id.common_dialog_image_message_button);
        mButtonView.setOnClickListener(this::onClickButton);
    }

    public void setOnClickButtonListener(OnButtonClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * A null bean leaves the views and the stored target untouched. A non-null bean replaces the
     * target even when its own target is null.
     */
    public void bindBean(Bean bean){
        if(bean!=null){
            mTitleView.setText(bean.getTitle());
            mMessageView.setText(bean.getSubtitle());
            mImageView.setImageBean(bean.getImage());
            mButtonView.setText(bean.getButton());
            targetBean = bean.getButtonTarget();
        }
    }

    /**
     * The dialog dismisses itself when no listener is set, and only on a true return when one is.
     * The target still runs after a false return, so navigation can happen while the dialog stays
     * open.
     */
    public void onClickButton(View view){
        if(onClickListener == null){
            super.dismiss();
        }else{
            if(onClickListener.clickButton(this, view)){
                super.dismiss();
            }
        }
        if(targetBean != null){
            targetBean.go(getContext());
        }
    }

    public static class Bean{
        private String title;
        private String subtitle;
        private ImageBean image;
        private String button;
        private EpetTargetBean buttonTarget;

        /**
         * Button text and target come only from the nested "button" object. Without it, button and
         * buttonTarget keep whatever they held before.
         */
        public void parse(JSONObject jsonObject){
            if (jsonObject != null){
                setTitle(jsonObject.getString("title"));
                setSubtitle(jsonObject.getString("sub_title"));
                setImage(jsonObject.getJSONObject("image"));
                JSONObject buttonObject = jsonObject.getJSONObject("button");
                if(buttonObject != null){
                    setButton(buttonObject.getString("button_text"));
                    setButtonTarget(buttonObject.getJSONObject("button_target"));
                }
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setImage(ImageBean image) {
            this.image = image;
        }

        public void setImage(JSONObject image) {
            // Each call builds a fresh ImageBean, replacing the previous image instead of merging
            // into it.
            this.image = new ImageBean().parserJson4(image);
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setButtonTarget(EpetTargetBean buttonTarget) {
            this.buttonTarget = buttonTarget;
        }

        public void setButtonTarget(JSONObject buttonTarget) {
            // A new EpetTargetBean is built even when parse passes a missing "button_target". So
            // once a "button" object exists, getButtonTarget is non-null, and onClickButton will
            // call go on it.
            this.buttonTarget = new EpetTargetBean(buttonTarget);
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

        public EpetTargetBean getButtonTarget() {
            return buttonTarget;
        }
    }
}
