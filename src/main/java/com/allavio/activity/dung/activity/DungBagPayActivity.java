/*
 * Presents a bottom sheet for buying bags. The choices come from the intent's "buy_list" JSON
 * array, with the first one preselected. Tapping an option only changes the `buy_id` stored in
 * `param`. The buy button posts that value to `activity/dung/bag.html?do=buyBag`, turns the
 * returned `pay_param` into a `PayBeanWx` and hands it to `EpetRouter.goPayByVX`. A
 * `PayBroadcastReceiver` registered in `onBeforeCreate` and removed in `onDestroy` reports the
 * result through `payComplete`, which closes the sheet on success.
 */
package com.allavio.activity.dung.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.bag.DungBagPayItemBean;
import com.allavio.activity.view.DungBagPayItemView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.pay.bean.PayParamBean;
import com.allavio.mall.common.pay.interfase.PayBroadcastReceiver;
import com.allavio.mall.common.pay.interfase.PayResultCallBack;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.pay.bean.PayBeanWx;
import com.allavio.pay.interfase.AppType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DungBagPayActivity extends BaseMallActivity implements OnItemClickListener, PayResultCallBack {


    private ZLVerticalListView listView;

    private List<DungBagPayItemBean> itemBeanList = new ArrayList<>();

    private TextView numberView = null;

    private EpetTextView protocolView = null;

    /**
     * Holds only `buy_id`, the currently selected option; it is sent as the POST parameters of the
     * buy request.
     */
    private TreeMap<String, Object> param = new TreeMap<>();

    private PayBroadcastReceiver payBroadcastReceiver = null;

    private EpetTargetBean targetBean = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dung_bag_pay_layout;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Registered before the views exist so a payment result can reach `payComplete` at any
        // time until `onDestroy` unregisters it.
        payBroadcastReceiver = new PayBroadcastReceiver(this);
        PayBroadcastReceiver.registerReceiver(this, payBroadcastReceiver);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        listView = findViewById(R.id.listView);
        listView.addItemType(new DungBagPayItemView(0, R.layout.activity_dung_bag_pay_item_layout));
        // Options are laid out three per row.
        listView.setLayoutManager(new GridLayoutManager(this, 3));
        listView.addOnRecyclerViewItemClickListener(this);

        numberView = findViewById(R.id.numberView);
        protocolView = findViewById(R.id.protocolView);
        protocolView.setTextAssColor("购买即表示同意《便便袋购买协议》","《便便袋购买协议》", Color.parseColor("#FFD600"));
        protocolView.setOnClickListener(this::protocol);

        findViewById(R.id.mBtnBack).setOnClickListener(v -> finish());
        // Tapping the root layout outside the sheet closes it, just like the back button.
        findViewById(R.id.rootLayout).setOnClickListener(v -> finish());

        findViewById(R.id.buyButton).setOnClickListener(v -> buy());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Parses the intent only once. Returning from the payment screen triggers `onStart` again
        // but must not add the options a second time.
        if(itemBeanList.isEmpty()){
            initData();
        }
    }

    private void initData(){
        String listData = getIntent().getStringExtra("buy_list");
        // A missing extra leaves the list empty, which ends in the toast and `finish` below.
        if(listData != null){
            try {
                JSONArray array = new JSONArray(listData);
                for (int i = 0; i < array.length(); i++) {
                    DungBagPayItemBean itemBean = new DungBagPayItemBean(array.optJSONObject(i));
                    // Only index 0 is checked, so `buy_id` starts as the first option's id before
                    // any tap.
                    itemBean.setCheck(i == 0);
                    if(itemBean.isCheck()){
                        param.put("buy_id", itemBean.getBuyId());
                    }
                    itemBeanList.add(itemBean);
                }
                listView.initData(itemBeanList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String target = getIntent().getStringExtra("buy_agreement_target");
        // Built whether or not the extra is present; `protocol` opens it when the agreement text
        // is tapped.
        targetBean = new EpetTargetBean(target);

        // With no purchasable options the screen shows a toast and closes instead of offering an
        // empty choice.
        if(itemBeanList.size() < 1){
            EpetToast.getInstance().show("无数据");
            finish();
        }
    }

    private void protocol(View view) {
        if(targetBean != null){
            targetBean.go(this);
        }
    }

    private void buy() {
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean data) {
                        try {
                            JSONObject object = new JSONObject(data.getData());
                            JSONObject payJSON = object.optJSONObject("pay_param");
                            // A response without `pay_param` does nothing further; the sheet stays
                            // open.
                            if(payJSON != null){
                                PayBeanWx payBeanWx = new PayBeanWx();
                                // Each payment field is copied from its lower-case key;
                                // `optString` yields an empty string for an absent key.
                                payBeanWx.setAppId(payJSON.optString("appid"));
                                payBeanWx.setPartnerId(payJSON.optString("partnerid"));
                                payBeanWx.setPrepayId(payJSON.optString("prepayid"));
                                payBeanWx.setNonceStr(payJSON.optString("noncestr"));
                                payBeanWx.setTimeStamp(payJSON.optString("timestamp"));
                                payBeanWx.setPackageValue(payJSON.optString("package"));
                                payBeanWx.setSign(payJSON.optString("sign"));

                                EpetRouter.goPayByVX(DungBagPayActivity.this.getContext(), payBeanWx);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .setUrl("activity/dung/bag.html?do=buyBag")
                .builder()
                .httpPost();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the parameter for the next buy request changes here; the `isCheck` flags set in
        // `initData` are left as they were.
        param.put("buy_id", itemBeanList.get(position).getBuyId());
    }

    @Override
    public void payComplete(boolean success, String msg, AppType appType, PayParamBean paramBean) {
        // A failed or cancelled payment leaves the sheet open so another purchase can be tried.
        if(success){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayBroadcastReceiver.unRegisterReceiver(this, payBroadcastReceiver);
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
