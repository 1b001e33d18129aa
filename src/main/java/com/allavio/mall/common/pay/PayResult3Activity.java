/*
 * Shows the result page after an order is created. Every intent extra is copied into a parameter
 * map, and that map is sent as a GET request once the views are found. The response supplies a
 * title, a description and up to two buttons. Each button's target is stored in the view tag, and
 * a tap opens that target and closes the screen.
 */
package com.allavio.mall.common.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.third.util.ScreenUtils;

import java.util.TreeMap;

public class PayResult3Activity extends BaseMallActivity {

    /**
     * This map holds every intent extra with a non-empty key and is forwarded unchanged as the
     * request parameters.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();
    private EpetTextView mTitle;
    private EpetTextView mDes;
    private ButtonView mLeftButtonView;
    private ButtonView mRightButtonView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_pay_result_3_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        final Bundle bundle = getIntent().getExtras();

        // With no extras, mParam stays empty and the request is still sent, without parameters.
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            final Object value = bundle.get(key);

            mParam.put(key, value);
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitle = findViewById(R.id.titleView);
        mDes = findViewById(R.id.desView);
        mLeftButtonView = findViewById(R.id.content_pay_left_button);
        mRightButtonView = findViewById(R.id.content_pay_right_button);
        mLeftButtonView.setOnClickListener(this::buttonClickEvent);
        mRightButtonView.setOnClickListener(this::buttonClickEvent);
        // The request starts only after the view fields are assigned, because parseData writes to
        // them.
        initData();
    }


    private void initData() {
        new HttpRequest.Builder(getRxLifecycle())
                .setUrl("jmShop/blindBox/trade.html?do=OrderCreateSuccess")
                .setRequestTag("jmShop/blindBox/trade.html?do=OrderCreateSuccess")
                .setParameters(mParam)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String msg) {
                        super.onStart(msg);
                        showLoading();
                    }

                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean resultResponseBeanStatus) {
                        final String data = resultResponseBeanStatus.getData();
                        // Empty data or an empty object or array leaves the layout as inflated.
                        // Both paths return false.
                        if (TextUtils.isEmpty(data) || "{}".equals(data) || "[]".equals(data)) {
                            return false;
                        }
                        parseData(data);
                        return false;
                    }

                    @Override
                    public void onComplete(String msg) {
                        super.onComplete(msg);
                        dismissLoading();
                    }
                })
                .builder().httpGet();
    }

    /**
     * 解析数据
     *
     * @param data json
     */
    private void parseData(String data) {
        final JSONObject object = JSON.parseObject(data);
        //主标题
        final String titleText = object.getString("title");
        //描述
        final String desText = object.getString("description");
        mTitle.setTextGone(titleText);
        mDes.setTextGone(desText);
        //按钮
        final JSONArray buttons = object.getJSONArray("buttons");
        // With no buttons array, or an empty one, both buttons are hidden.
        if (buttons == null || buttons.isEmpty()) {
            mLeftButtonView.setVisibility(View.GONE);
            mRightButtonView.setVisibility(View.GONE);
            return;
        }
        // A single button fills the left view and hides the right view.
        if (buttons.size() == 1) {
            final ButtonBean buttonBean = getButtonBean(buttons.getJSONObject(0));
            mLeftButtonView.applyStyle(buttonBean, false);
            mLeftButtonView.setTag(buttonBean.getTarget());
            mRightButtonView.setVisibility(View.GONE);
            return;
        }
        // With two or more buttons, only the first two are shown; any extra entries are ignored.
        final ButtonBean left = getButtonBean(buttons.getJSONObject(0));
        final ButtonBean right = getButtonBean(buttons.getJSONObject(1));
        mLeftButtonView.applyStyle(left, false);
        mRightButtonView.applyStyle(right, false);
        // The tags are read back by buttonClickEvent to find where each tap goes.
        mLeftButtonView.setTag(left.getTarget());
        mRightButtonView.setTag(right.getTarget());
    }

    private ButtonBean getButtonBean(JSONObject jsonObject) {
        ButtonBean buttonBean = new ButtonBean(jsonObject);
        // Buttons without a background image get padding of 25dp horizontally and 12dp vertically,
        // in left, top, right, bottom order. For example, at density 2 this is {50, 24, 50, 24}
        // px.
        if (buttonBean.getBgImage() == null || buttonBean.getBgImage().isEmpty()) {
            final int h = ScreenUtils.dip2px(PayResult3Activity.this, 25);
            final int v = ScreenUtils.dip2px(PayResult3Activity.this, 12);
            buttonBean.setPaddings(new int[]{h, v, h, v});
            return buttonBean;
        }
        return buttonBean;
    }

    private void buttonClickEvent(View v) {
        final Object tag = v.getTag();
        // A tag that is not an EpetTargetBean, such as an unset tag, makes the tap do nothing, and
        // the screen stays open.
        if (tag instanceof EpetTargetBean) {
            ViewClickUtils.goTarget((EpetTargetBean) tag, getContext());
            finish();
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }
}
