/*
 * Shows a dialog that slides up from the bottom, loads usage data for a prop, lets the user pick a
 * count and posts the use request. show opens the dialog, merges the extra parameters into the
 * shared map and sends a GET to UseData. On success that request parses a PropBottleBean, binds it
 * to the views and stores it as the button's tag. A button press reads the tag and the chosen
 * count, adds prop_id and num to the same map and sends a POST to executeUse. On success the
 * result goes as JSON to the current activity if it is a BaseMallActivity, and the dialog then
 * closes.
 */
package com.allavio.mall.common.android.package_.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.package_.bean.PropBottleBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.number.NumberChangeView;

import java.util.TreeMap;

public class PropBottleDialog extends Dialog {
    /**
     * Holds the request parameters sorted by key and is shared by both requests. Nothing here
     * clears it, so keys added by show or by an earlier post are sent again with later requests.
     */
    private final TreeMap<String, Object> parameter = new TreeMap<>();
    //执行按钮
    private final EpetTextView buttonView;
    private final EpetTextView buttonTipView;
    //显示描述信息
    private final MixTextView tipView;
    //选择使用数量
    private final NumberChangeView numberChangeView;
    //显示剩余数量
    private final EpetTextView leftTextView;

    public PropBottleDialog(Context context) {
        super(context);
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.common_prop_bottle_dialog_layout);
        findViewById(R.id.common_prop_bottle_dialog_close).setOnClickListener(v -> dismiss());
        numberChangeView = findViewById(R.id.common_prop_bottle_dialog_number_change);
        leftTextView = findViewById(R.id.common_prop_bottle_dialog_left);
        tipView = findViewById(R.id.common_prop_bottle_dialog_tip);
        buttonView = findViewById(R.id.common_prop_bottle_dialog_btn);
        // Clicks go through onClickButton, which acts only after bindData has stored the bean as
        // the tag.
        buttonView.setOnClickListener(v -> onClickButton(v));
        buttonTipView = findViewById(R.id.common_prop_bottle_dialog_btn_tip);
    }

    /**
     * The dialog appears before its data loads, and the button has no bean tag until the GET
     * succeeds.
     */
    public void show(JSONObject extParam) {
        super.show();
        JSONHelper.putParamByJson(parameter, extParam);
        httpRequestDialogData();
    }

    /**
     * 绑定数据到弹窗上
     *
     * @param bean 弹窗需要的数据
     */
    public void bindData(PropBottleBean bean) {
        leftTextView.setTextGone(bean.getLefText());
        tipView.setText(bean.getUseDesc());
        // Both bounds are set before notifyNumberButtonStatus so the plus and minus state reflects
        // the full range of 1 to max_use_num.
        numberChangeView.setMinNumber(1);
        numberChangeView.setMaxNumber(bean.getMaxUseNum());
        numberChangeView.notifyNumberButtonStatus();
        // The enabled state follows can_use, and the bean is kept as the tag so a later click can
        // read its prop id.
        buttonView.setEnabled(bean.isCanUse());
        buttonView.setTag(bean);
        buttonTipView.setTextGone(bean.getTipText());
    }

    /**
     * 使用道具
     */
    private void onClickButton(View v) {
        // The tag is null until bindData runs, and instanceof is false for null, so a click before
        // the data arrives sends nothing.
        Object object = v.getTag();
        if (object instanceof PropBottleBean) {
            PropBottleBean bean = ((PropBottleBean) object);
            httpPostBottle(bean.getPropId(), numberChangeView.getNumber());
        }
    }

    /**
     * 请求服务器获取数据
     */
    private void httpRequestDialogData() {
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
            .setHttpCallBack(new HttpRequestCallBack() {
                @Override
                public void onStart(String requestTag) {
                    super.onStart(requestTag);
                    // The loading indicator is attached to whichever activity is in front when the
                    // request starts, and onComplete dismisses it.
                    LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                }

                @Override
                public void onComplete(String requestTag) {
                    super.onComplete(requestTag);
                    LoadingHelper.newInstance().dismiss();
                }

                @Override
                public boolean onSuccess(String requestTag, ReponseResultBean result) {
                    PropBottleBean bean = new PropBottleBean();
                    bean.parse(JSON.parseObject(result.getData()));
                    bindData(bean);
                    return false;
                }
            }).setRequestTag("member/propDetails.html?do=UseData")
            .setParameters(parameter)
            .setUrl("member/propDetails.html?do=UseData")
            .builder().httpGet();
    }

    private void httpPostBottle(String propId, int number) {
        // Both keys go into the shared map, so the POST also carries every parameter that show
        // merged in. The count is sent as a decimal string, so 3 becomes "3".
        parameter.put("prop_id", propId);
        parameter.put("num", String.valueOf(number));
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
            .setHttpCallBack(new HttpRequestCallBack() {
                @Override
                public void onStart(String requestTag) {
                    super.onStart(requestTag);
                    LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                }

                @Override
                public void onComplete(String requestTag) {
                    super.onComplete(requestTag);
                    LoadingHelper.newInstance().dismiss();
                }

                @Override
                public boolean onSuccess(String requestTag, ReponseResultBean result) {
                    // Only a successful POST reports back, and result is always true because
                    // setResult has no other caller.
                    setResult(true, propId, number);
                    return false;
                }
            }).setRequestTag("member/propDetails.html?do=executeUse")
            .setParameters(parameter)
            .setUrl("member/propDetails.html?do=executeUse")
            .builder().httpPost();
    }

    /**
     * Builds a payload such as {"result":true,"prop_id":"p1","number":2} and wraps its string form
     * in a TargetCallBackBean. It hands that bean to the front activity's handlerTargetCallback
     * only if the activity is a BaseMallActivity, and it closes the dialog in either case.
     */
    private void setResult(boolean result, String propId, int number) {
        JSONObject object = new JSONObject();
        object.put("result", result);
        object.put("prop_id", propId);
        object.put("number", number);
        TargetCallBackBean callBackBean = new TargetCallBackBean();
        callBackBean.setCallBackParam(object.toString());
        //回调当前页面
        Activity activity = AppManager.newInstance().currentActivity();
        if (activity instanceof BaseMallActivity) {
            ((BaseMallActivity) activity).handlerTargetCallback(callBackBean);
        }
        dismiss();
    }
}
