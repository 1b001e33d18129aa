/*
 * Bottom sheet for buying bags. show() fills a three-column grid of price options from a JSON
 * array and stores the agreement target on the agreement text view's tag. Tapping a grid item lets
 * the adapter track the selection. The buy button reads that selection and posts its buy id. When
 * the response carries pay_param, the dialog builds payment parameters, routes to the payment
 * screen and dismisses itself. The close button dismisses directly.
 */
package com.allavio.activity.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.BagPriceAdapter;
import com.allavio.activity.dung.bean.bag.DungBagPayItemBean;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.pay.bean.PayParamBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.pay.bean.PayBeanWx;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DungBagBuyDialog extends Dialog {
    private BagPriceAdapter bagPriceAdapter;
    private TextView agreementView;
    @LayoutRes
    protected int getLayoutRes(){
        return R.layout.activity_dung_bag_pay_layout;
    }

    /**
     * Placement, full width and the animations are set before setContentView. initView runs last
     * because its findViewById calls need the inflated layout.
     */
    public DungBagBuyDialog(Context context){
        super(context);
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(getLayoutRes());
        initView(context);
    }

    protected void initView(Context context){
        bagPriceAdapter = new BagPriceAdapter();
        // Clicks are handed back to the adapter so it keeps the selected item, which
        // onClickPostBuy later reads through getSelected.
        bagPriceAdapter.setOnItemClickListener((adapter, view, position) -> bagPriceAdapter.onClickItemView(position));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_dung_buy_bag_dialog_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(bagPriceAdapter);
        agreementView = (TextView) findViewById(R.id.activity_dung_buy_bag_dialog_agreement);
        agreementView.setOnClickListener(this::onClickAgreementView);
        findViewById(R.id.activity_dung_buy_bag_dialog_button).setOnClickListener(this::onClickPostBuy);
        findViewById(R.id.activity_dung_buy_bag_dialog_close).setOnClickListener(view -> this.dismiss());
    }

    public void show(String htmlData, String target) {
        // The target travels on the view's tag rather than in a field, so onClickAgreementView
        // reads it back from the clicked view; each show call replaces it.
        agreementView.setTag(new EpetTargetBean(target));
        List<DungBagPayItemBean> thisList = new ArrayList<>();
        JSONArray jsonArray = JSON.parseArray(htmlData);
        // A null parse result and an empty array both give length 0, and the grid is then cleared
        // with an empty list instead of failing.
        int length = jsonArray == null ? 0 : jsonArray.size();
        if(length > 0){
            for (int i = 0; i < length; i++) {
                thisList.add(new DungBagPayItemBean(jsonArray.getJSONObject(i)));
            }
        }
        // The data is replaced before super.show, so the dialog opens with the current options.
        bagPriceAdapter.replaceData(thisList);
        super.show();
    }

    /**
     * Navigates only when the tag is a non-empty target; with any other tag, or none, the tap does
     * nothing.
     */
    private void onClickAgreementView(View view){
        Object tag = view.getTag();
        if(tag instanceof EpetTargetBean){
            EpetTargetBean targetBean = (EpetTargetBean)tag;
            if(!targetBean.isEmpty()){
                targetBean.go(getContext());
            }
        }
    }

    private void onClickPostBuy(View view){
        // With no selection, a toast prompt is shown and no request is sent.
        DungBagPayItemBean bagPayItemBean = bagPriceAdapter == null ? null : bagPriceAdapter.getSelected();
        if(null == bagPayItemBean){
            EpetToast.getInstance().show("请先选择购买金额~");
        }else{
            httpPostBuyData(bagPayItemBean);
        }
    }

    /**
     * Shared request parameters. put overwrites buy_id on each purchase, so every request carries
     * only the latest selection's id.
     */
    protected final TreeMap<String, Object> parameter = new TreeMap<>();
    private void httpPostBuyData(@NonNull DungBagPayItemBean bagPayItemBean){
        parameter.put("buy_id", bagPayItemBean.getBuyId());
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String s, ReponseResultBean result) {
                        // The response data is parsed as an object and pay_param is read from it;
                        // if either is absent, nothing happens and the dialog stays open.
                        JSONObject result_data = JSON.parseObject(result.getData());
                        JSONObject thisPayParam = result_data == null ? null : result_data.getJSONObject("pay_param");
                        if(thisPayParam != null){
                            // Each pay_param field is copied by its key into the payment bean,
                            // whose string form becomes the payment parameter below.
                            PayBeanWx payBeanWx = new PayBeanWx();
                            payBeanWx.setAppId(thisPayParam.getString("appid"));
                            payBeanWx.setPartnerId(thisPayParam.getString("partnerid"));
                            payBeanWx.setPrepayId(thisPayParam.getString("prepayid"));
                            payBeanWx.setNonceStr(thisPayParam.getString("noncestr"));
                            payBeanWx.setTimeStamp(thisPayParam.getString("timestamp"));
                            payBeanWx.setPackageValue(thisPayParam.getString("package"));
                            payBeanWx.setSign(thisPayParam.getString("sign"));
                            payBeanWx.setSignType(thisPayParam.getString("sign_type"));
                            final PayParamBean payParamBean = new PayParamBean()
                                    .setPayType("wchat_pay")
                                    .setChartPayParam(payBeanWx.toString())
                                    .setFrom("dung_bag_buy");
                            //付款
                            EpetRouter.goPay(DungBagBuyDialog.this.getContext(), payParamBean);
                            // The dialog is dismissed only on this path, after payment routing has
                            // started.
                            DungBagBuyDialog.this.dismiss();
                        }
                        return false;
                    }
                })
                .setRequestTag("activity/dung/bag.html?do=buyBag")
                .setParameters(parameter)
                .setUrl("activity/dung/bag.html?do=buyBag")
                .builder()
                .httpPost();
    }
}
