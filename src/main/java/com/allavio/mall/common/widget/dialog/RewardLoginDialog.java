/*
 * Shows a reward dialog that loads its own content: the constructor sets slide animations,
 * inflates the layout and immediately sends a GET request. Only a successful, non-empty response
 * is parsed into RewardData, bound to the views and followed by show(), so the dialog never
 * appears if the request fails or returns no data. The single button closes the dialog and, when
 * binding stored an EpetTargetBean in its tag, opens that target.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.RewardData;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;

public class RewardLoginDialog extends Dialog {
    /**
     * Corner radius and stroke width in pixels, converted from 30 and 0.5 dip in the constructor
     * and read by createButtonStyle when the button background is built.
     */
    private int mRoundRadius;
    private int mBorderWidth;

    private final MixTextView contentView;
    private final EpetImageView signInImage;
    private final EpetImageView rewardImage;
    private final EpetTextView button;

    public RewardLoginDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        mRoundRadius = ScreenUtils.dip2px(context, 30);
        mBorderWidth = ScreenUtils.dip2px(context, 0.5f);

        super.setContentView(R.layout.common_reward_login_dialog_layout);
        contentView = findViewById(R.id.pet_life_reward_login_content);
        signInImage = findViewById(R.id.pet_life_reward_login_sign_in_image);
        rewardImage = findViewById(R.id.pet_life_reward_login_reward_image);
        button = findViewById(R.id.pet_life_reward_login_content_button);
        // The dialog is dismissed before navigation runs; the tag holds a target only if bindBean
        // found one, so a button without a target just closes the dialog.
        button.setOnClickListener(v -> {
            super.dismiss();
            final Object tag = v.getTag();
            if (tag instanceof EpetTargetBean) {
                ((EpetTargetBean) tag).go(v.getContext());
            }
        });
        // Runs last so that every view field is assigned before a response can reach bindBean.
        initData();
    }

    private void initData() {
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        String data = result.getData();
                        // A null or empty data string leaves the dialog unbound and unshown.
                        if (!TextUtils.isEmpty(data)) {
                            final RewardData rewardData = JSON.parseObject(data, RewardData.class);
                            bindBean(rewardData);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(String requestTag, ReponseResultBean result) {
                        return super.onError(requestTag, result);
                    }
                })
                .setRequestTag("member/sign.html?do=RewardProcess")
                .setUrl("member/sign.html?do=RewardProcess")
                .builder().httpGet();
    }

    private void bindBean(RewardData data) {
        signInImage.setImageUrl(data.getReward_process_pic());
        rewardImage.setImageUrl(data.getReward_pic());

        contentView.setText(data.getContent());
        ButtonBean buttonBean = new ButtonBean(data.getButton());

        String text = buttonBean.getText();
        button.setText(text);
        button.setTextSize(buttonBean.getFontSize());
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so the
        // text and background colours must arrive as valid colour strings.
        button.setTextColor(Color.parseColor(buttonBean.getTextColor()));
        button.setBackground(createButtonStyle(buttonBean));
        EpetTargetBean targetBean = buttonBean.getTarget();
        if (targetBean != null) {
            button.setTag(targetBean);
        }
        // The dialog shows itself here, once every view is filled, rather than being shown by the
        // caller.
        show();
    }

    /**
     * Builds a rounded rectangle from the bean's background colour, adding a stroke of
     * mBorderWidth only when a border colour is given; with an empty border colour the button has
     * no outline.
     */
    private GradientDrawable createButtonStyle(ButtonBean buttonBean) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(buttonBean.getBgColor()));

        String borderColor = buttonBean.getBorderColor();
        if (!TextUtils.isEmpty(borderColor)) {
            drawable.setStroke(mBorderWidth, Color.parseColor(borderColor));
        }
        drawable.setCornerRadius(mRoundRadius);
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }
}
