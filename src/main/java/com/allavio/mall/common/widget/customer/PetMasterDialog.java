/*
 * Shows one staff member's card in a dialog. The constructor inflates the layout, rounds the
 * avatar and wires two clickable views. setBean fills the texts and images from a MasterBean or
 * its JSON. A tap either copies the WeChat number or hands it to EpetRouter.goWeChat, and the
 * dialog closes in both cases.
 */
package com.allavio.mall.common.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.StringUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class PetMasterDialog extends Dialog implements View.OnClickListener {
    private EpetImageView mPhotoView;
    private EpetTextView mNameView;
    private EpetImageView mNameIconView;
    private EpetTextView mNameTypeView;
    private EpetImageView mCodeView;
    private EpetTextView mDescView;
    private EpetTextView mWXView;
    private EpetTextView mButtonView;
    private LinearLayout mButtonRootView;

    private MasterBean mMasterBean;

    public PetMasterDialog(@NonNull Context context) {
        super(context);

        // The content is set before any findViewById, since the lookups search this layout.
        super.setContentView(R.layout.common_dialog_custom_service_layout);
        this.mPhotoView = findViewById(R.id.common_dialog_custom_photo);
        // The avatar is drawn through a circle transformation set once here, before any image is
        // bound.
        this.mPhotoView.configTransformation(new CircleTransformation());

        this.mNameView = findViewById(R.id.common_dialog_custom_user_name);
        this.mNameIconView = findViewById(R.id.common_dialog_custom_user_icon);
        this.mNameTypeView = findViewById(R.id.common_dialog_custom_user_type);
        this.mCodeView = findViewById(R.id.common_dialog_custom_user_code_image);
        this.mDescView = findViewById(R.id.common_dialog_custom_user_desc);
        this.mWXView = findViewById(R.id.common_dialog_custom_user_wx);

        this.mButtonRootView = findViewById(R.id.common_dialog_custom_user_button_root);
        this.mButtonView = findViewById(R.id.common_dialog_custom_user_button);
        this.mCodeView.setOnClickListener(this);
        this.mButtonRootView.setOnClickListener(this);
    }

    public void setBean(String jsonStr) {
        // Empty or null text leaves the current bean and views unchanged.
        if (!TextUtils.isEmpty(jsonStr)) {
            mMasterBean = new MasterBean();
            // Parsing goes through MasterBean's fastjson overload, so absent string keys come back
            // as null.
            mMasterBean.parse(JSON.parseObject(jsonStr));
            this.setBean(mMasterBean);
        }
    }

    public void setBean(MasterBean masterBean) {
        if (masterBean != null) {
            mMasterBean = masterBean;
            this.mNameView.setText(masterBean.getMember_name());
            this.mNameTypeView.setText(masterBean.getMember_role_name());
            this.mDescView.setText(masterBean.getMember_desc());
            // Example: the number abc123 shows as 微信号：abc123, while a null number from a missing
            // key shows as 微信号：null.
            this.mWXView.setText(String.format("微信号：%s", masterBean.getWechat_number()));

            this.mNameIconView.setImageBean(masterBean.getMember_role_icon());
            this.mCodeView.setImageBean(masterBean.getWechat_image());
            this.mPhotoView.setImageBean(masterBean.getMember_avatar());
        }
    }

    /**
     * Both actions read mMasterBean, so a bean must be set before the user taps.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_dialog_custom_user_code_image) {
            copyWechatNumber();
        } else if (view.getId() == R.id.common_dialog_custom_user_button_root) {
            // The listener sits on the button's root layout rather than on the button text view,
            // so a tap anywhere in that row counts.
            copyWechatNumberAndopenWechat();
        }
    }

    /*复制并打开微信*/
    public void copyWechatNumberAndopenWechat() {
        EpetRouter.goWeChat(getContext(), mMasterBean.getWechat_number());
        this.dismiss();
    }

    /*复制微信号*/
    public void copyWechatNumber() {
        StringUtils.copyText(getContext(), mMasterBean.getWechat_number());
        EpetToast.getInstance().show("已复制二维码");
        this.dismiss();
    }
}
