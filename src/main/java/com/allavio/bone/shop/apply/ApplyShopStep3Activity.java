/*
 * Shows the result of a shop application. initViews looks up the views, wires the QR-code icon for
 * copying, then calls initData, which sends a GET to the applyResult endpoint with the "auth_id"
 * intent extra. A successful, non-empty response is wrapped in ApplyResultBean, and setBean pushes
 * it into the views. setBean also stores the customer's wxNo as the icon's tag, which is where the
 * click listener reads it from. A loading indicator covers each request, and a target callback
 * re-runs the same request to refresh the screen.
 */
package com.allavio.bone.shop.apply;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.mvp.bean.result.ApplyResultBean;
import com.allavio.bone.shop.apply.mvp.bean.result.ApplyResultCustomerBean;
import com.allavio.bone.shop.apply.mvp.bean.result.ApplyResultStateBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.dialog.widget.CommonButtonLayout;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.StringUtils;

import java.util.TreeMap;

public class ApplyShopStep3Activity extends BaseMallActivity {
    private EpetTextView mApplyTime, mApplyStatus;
    private MixTextView mApplyStatusDes;
    private CommonButtonLayout mButtonLayout;
    private EpetImageView mApplyRightImg, mApplyCodeIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_apply_step_3_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mApplyTime = findViewById(R.id.shop_apply_step_3_time);
        mApplyStatus = findViewById(R.id.shop_apply_step_3_status);
        mApplyStatusDes = findViewById(R.id.shop_apply_step_3_status_des);
        mButtonLayout = findViewById(R.id.shop_apply_step_3_status_buttons);
        mApplyRightImg = findViewById(R.id.shop_apply_step_3_top_right_img);

        mApplyCodeIcon = findViewById(R.id.shop_apply_step_3_code_icon);
        // Both calls come after the lookups because they use the fields: the listener reads
        // mApplyCodeIcon, and the request's callback writes into every view.
        initEvent();
        initData();
    }

    private void initEvent() {
        mApplyCodeIcon.setOnClickListener(v -> {
            // The tag is only set by setBean, so until a response has been shown the instanceof
            // check fails and a tap does nothing.
            Object tag = mApplyCodeIcon.getTag();
            if (tag instanceof String) {
                String wxNo = tag.toString();
                StringUtils.copyText(getContext(), wxNo);
                EpetToast.getInstance().show("复制成功");
            }
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    private void initData() {
        Intent intent = getIntent();
        TreeMap<String, Object> params = new TreeMap<>();
        // If the launching intent lacks "auth_id", getStringExtra returns null and the map holds a
        // null value under that key.
        params.put("auth_id", intent.getStringExtra("auth_id"));
        HttpRequest.Builder builder = new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String request_url) {
                super.onStart(request_url);
                // onStart and onComplete pair up so the loading indicator covers exactly one
                // request, including the repeat requests made by handlerTargetCallback.
                showLoading();
            }

            @Override
            public void onComplete(String request_url) {
                super.onComplete(request_url);
                dismissLoading();
            }

            @Override
            public boolean onSuccess(String request_url, ReponseResultBean reponse) {
                JSONObject jsonObject = JSON.parseObject(reponse.getData());
                // An empty data object skips setBean, so the views keep whatever the previous
                // response put there.
                if (!JSONHelper.isEmpty(jsonObject)) {
                    setBean(new ApplyResultBean(jsonObject));
                }
                return false;
            }

            @Override
            public boolean onError(String request_url, ReponseResultBean reponse) {
                dismissLoading();
                return super.onError(request_url, reponse);
            }
        });
        // The request tag and the URL are the same path string.
        builder.setRequestTag("shop/apply.html?do=applyResult")
                .setParameters(params)
                .setUrl("shop/apply.html?do=applyResult")
                .builder()
                .httpGet();
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean bean) {
        super.handlerTargetCallback(bean);
        // 刷新UI
        initData();
    }

    private void setBean(ApplyResultBean bean) {
        // 顶部的右侧图片
        String topRightImg = bean.getTopRightImg();
        // With no image URL the view keeps its current image instead of being cleared.
        if (!TextUtils.isEmpty(topRightImg)) {
            mApplyRightImg.setImageUrl(topRightImg);
        }
        // 申请时间
        mApplyTime.setText(String.format("申请时间：%s", bean.getApplyTime()));
        // 申请状态
        ApplyResultStateBean state = bean.getState();
        String text = state.getText();
        // setTextAssColor gets the full line plus the status substring and its colour.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // state.getColor() must be a form such as "#RRGGBB".
        mApplyStatus.setTextAssColor(String.format("审核状态：%s", text), text, Color.parseColor(state.getColor()));
        // 详情描述
        mApplyStatusDes.setText(bean.getRichNotice());
        // 按钮数据
        mButtonLayout.bindData(bean.getButtonBeans());
        // 客服信息
        ApplyResultCustomerBean customer = bean.getCustomer();
        mApplyCodeIcon.setImageUrl(customer.getQrCode());
        // The click listener in initEvent reads this tag to know which text to copy.
        mApplyCodeIcon.setTag(customer.getWxNo());
    }
}
