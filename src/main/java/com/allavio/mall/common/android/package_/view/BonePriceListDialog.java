/*
 * A bottom sheet dialog for buying bones, shown only after its data loads. show(JSONObject) fills
 * the shared parameter map, requests the buy data by GET, and on non-empty data shows the dialog
 * and fills the title, button, agreement links and price grid. The first option is selected at
 * once. A tap on a type 0 option (custom amount) brings up the keyboard, and any other type hides
 * it. The buy button posts the selection using the same parameter map. When the response carries
 * pay_param, it builds a WeChat pay bean, routes to payment and dismisses. The map is never
 * cleared, so keys from show() and earlier buy attempts stay across requests.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.package_.adapter.BonePriceAdapter;
import com.allavio.mall.common.android.package_.bean.bone.BonePriceBean;
import com.allavio.mall.common.android.package_.bean.bone.RechargeBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.pay.bean.PayParamBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pay.bean.PayBeanWx;
import com.allavio.util.util.system.InputMethodUtils;

import java.util.TreeMap;

/**
 * 购买骨头
 */
public class BonePriceListDialog extends Dialog {

    private   EpetTextView titleView;
    private   EpetTextView buttonView;
    private   EpetTextView agreementPrefixView;
    private   EpetTextView agreementView;
    private   EpetTextView customServiceView;


    private BonePriceAdapter bonePriceAdapter;
    /**
     * Created lazily by the keyboard helpers and set to null on dismiss.
     */
    private Handler mHandler;
    /**
     * Shared by both requests: show() fills it, httpPostBuyData adds buy_id/num, and it is never
     * cleared.
     */
    protected final TreeMap<String, Object> parameter = new TreeMap<>();

    public BonePriceListDialog(@NonNull Context context) {
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        // Dropping the handler on dismiss makes the next keyboard toggle create a fresh one; the
        // posted runnables check for null before using it.
        super.setOnDismissListener(dialog -> mHandler = null);
        initView(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_prop_dialog_buy_bone_layout;
    }

    protected void initView(Context context) {
        //关闭
        findViewById(R.id.common_prop_bone_buy_dialog_close).setOnClickListener(v -> dismiss());
        // 标题
        titleView = findViewById(R.id.common_prop_bone_buy_dialog_title);
        // 底部按钮
        buttonView = findViewById(R.id.common_prop_bone_buy_dialog_button);
        // The price adapter is created just below, and onClickPostBuy reads it when the button is
        // tapped.
        buttonView.setOnClickListener(this::onClickPostBuy);
        bonePriceAdapter = new BonePriceAdapter();
        // Selection is updated first, so the adapter's edit text and selected item reflect this
        // tap when the delayed keyboard runnable runs.
        bonePriceAdapter.setOnItemClickListener((adapter, view, position) -> {
            bonePriceAdapter.onClickItemView(position);
            // 类型0为自定义输入数量
            if(bonePriceAdapter.getItem(position).getItemType() == 0){
                showInputWindow(position);
            }else{
                hideInputWindow(position);
            }
        });
        RecyclerView bonePriceListView = findViewById(R.id.common_prop_bone_buy_dialog_list);
        // Price options are laid out three per row.
        bonePriceListView.setLayoutManager(new GridLayoutManager(context, 3));
        bonePriceListView.setAdapter(bonePriceAdapter);
        agreementPrefixView = findViewById(R.id.common_prop_bone_buy_dialog_agreement_prefix);
        agreementView = findViewById(R.id.common_prop_bone_buy_dialog_agreement);
        customServiceView = findViewById(R.id.common_prop_bone_buy_dialog_service);

        // Both links read an EpetTargetBean from their tag, set in handledRechargeData; before
        // data arrives the tag is not a target and a tap does nothing.
        agreementView.setOnClickListener(this::onClickTarget);
        customServiceView.setOnClickListener(this::onClickTarget);
    }

    public void show(JSONObject object) {
        // Parameters from the caller go into the shared map before the request, so the GET carries
        // them.
        JSONHelper.putParamByJson(parameter, object);
        // 请求数据源
        httpRequestDialogData();
    }

    private void showInputWindow(int position){
        // Lazily created, so showInputWindow and hideInputWindow share one main-thread handler
        // until dismiss.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // Runs after 500 ms; the edit text is fetched from the adapter at run time and the
        // keyboard call is skipped if it is null.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                EpetEditText editText = bonePriceAdapter == null ? null : bonePriceAdapter.getEditText();
                if(editText!=null) {
                    InputMethodUtils.showSoftInputWindow(editText);
                }
                if (mHandler != null) mHandler.removeCallbacks(this);
            }
        }, 500);
    }
    private void hideInputWindow(int position){
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        // Same delay as showing, so a quick switch between options ends with whichever call was
        // posted last.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EpetEditText editText = bonePriceAdapter == null ? null : bonePriceAdapter.getEditText();
                if(editText!=null) {
                    InputMethodUtils.hideSoftInputFromWindow(editText);
                }
                if (mHandler != null) mHandler.removeCallbacks(this);
            }
        }, 500);
    }

    private void onClickTarget(View view){
       final Object tagObject = view.getTag();
       if(tagObject instanceof EpetTargetBean){
           final EpetTargetBean targetBean = (EpetTargetBean)tagObject;
           // Empty targets are ignored rather than navigated.
           if(targetBean.isEmpty()){
               return;
           }
           targetBean.go(getContext());
       }
    }

    /**
     * 点击购买
     */
    private void onClickPostBuy(View view){
        // Without a selection the buy request is not sent and a toast asks the user to pick an
        // amount.
        final BonePriceBean bean = bonePriceAdapter == null ? null : bonePriceAdapter.getSelected();
        if(bean == null){
            EpetToast.getInstance().show("请先选择购买金额~");
            return;
        }
        httpPostBuyData(bean);
    }


    /**
     * 请求弹框的数据源
     */
    private void httpRequestDialogData() {
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestId) {
                        super.onStart(requestId);
                        EpetDialog.showLoading(getContext());
                    }

                    @Override
                    public void onComplete(String requestId) {
                        super.onComplete(requestId);
                        EpetDialog.dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestId, ReponseResultBean resultBean) {
                        // Empty or missing data closes the dialog, which has not been shown yet at
                        // this point.
                        final JSONObject data = JSON.parseObject(resultBean.getData());
                        if (data == null || data.isEmpty()) {
                            BonePriceListDialog.super.dismiss();
                            return false;
                        }
                        RechargeBean rechargeBean = new RechargeBean();
                        rechargeBean.parse(data);
                        handledRechargeData(rechargeBean);
                        return false;
                    }
                })
                .setRequestTag("member/prop/buy.html?do=buyData")
                .setParameters(parameter)
                .setUrl("member/prop/buy.html?do=buyData")
                .builder()
                .httpGet();
    }

    /**
     * 处理基本数据源数据
     *
     * @param rechargeBean
     */
    private void handledRechargeData(RechargeBean rechargeBean) {
        // The dialog becomes visible here, only once data exists, so an empty response never
        // flashes an empty sheet.
        show();
        titleView.setText(rechargeBean.getTitle());
        buttonView.setText(rechargeBean.getButtonText());
        // The agreement prefix reuses the button text, so the two always match.
        agreementPrefixView.setText(String.format("%s即表示同意", rechargeBean.getButtonText()));
        agreementView.setText(rechargeBean.getBuyAgreementName());
        agreementView.setTag(rechargeBean.getBuyAgreementTarget());
        customServiceView.setTag(rechargeBean.getCustomerServiceTarget());
        bonePriceAdapter.replaceData(rechargeBean.getPriceBeans());
        // Selecting position 0 the way a tap would gives the buy button a selection before the
        // user picks one.
        bonePriceAdapter.onClickItemView(0);
    }

    /**
     * 提交购买信息
     *
     * @param bonePriceBean
     */
    private void httpPostBuyData(BonePriceBean bonePriceBean) {
        // Type 1 is a fixed package: num is removed because the shared map may still hold it from
        // an earlier custom attempt.
        if(bonePriceBean.getItemType() == 1) {
            parameter.remove("num");
            parameter.put("buy_id", bonePriceBean.getBuyId());
        }else if(bonePriceBean.getItemType() == 0) {
            // Type 0 is a custom amount: buy_id is "0" and num carries the typed value; only empty
            // or exactly "0" is rejected, and the map keeps the bad num until the next attempt.
            parameter.put("buy_id", "0");
            parameter.put("num", bonePriceBean.getNum());
            if("".equals(bonePriceBean.getNum())|| "0".equals(bonePriceBean.getNum())){
                EpetToast.getInstance().show("请输入正确的数量噢~");
                return;
            }
        }
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestId, ReponseResultBean resultBean) {
                        final JSONObject data = JSON.parseObject(resultBean.getData());
                        // Without data or pay_param nothing happens and the dialog stays open.
                        final JSONObject payParam = data == null ? null : data.getJSONObject("pay_param");
                        if (payParam != null) {
                            PayBeanWx payBeanWx = new PayBeanWx();
                            payBeanWx.setAppId(payParam.getString("appid"));
                            payBeanWx.setPartnerId(payParam.getString("partnerid"));
                            payBeanWx.setPrepayId(payParam.getString("prepayid"));
                            payBeanWx.setNonceStr(payParam.getString("noncestr"));
                            payBeanWx.setTimeStamp(payParam.getString("timestamp"));
                            payBeanWx.setPackageValue(payParam.getString("package"));
                            payBeanWx.setSign(payParam.getString("sign"));
                            // The pay_param fields are copied one for one into PayBeanWx, whose
                            // toString() is what the pay route receives.
                            payBeanWx.setSignType(payParam.getString("sign_type"));
                            //拉起支付
                            EpetRouter.goPay(getContext(), new PayParamBean().setPayType("wchat_pay")
                                    .setChartPayParam(payBeanWx.toString())
                                    .setFrom("prop_buy"));
                            // Dismissed only after payment is routed, so a failed parse leaves the
                            // user on the dialog to retry.
                            dismiss();
                        }
                        return false;
                    }
                })
                .setRequestTag("member/prop/buy.html?do=buy")
                .setParameters(parameter)
                .setUrl("member/prop/buy.html?do=buy")
                .builder()
                .httpPost();
    }

}
