/*
 * Shows a dialog listing buy or sell trade records for an item. show only sends a GET request
 * built from the given JSON. The dialog appears after a successful reply, when the titles and fee
 * column are set from trade_type and each list element becomes a TransactionBean for the adapter.
 * A failed request closes the dialog, and a loading indicator covers the request from start to
 * completion.
 */
package com.allavio.bone.equity.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.equity.R;
import com.allavio.bone.equity.adapter.TransactionAdapter;
import com.allavio.bone.equity.bean.detail.TransactionBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.recyclerview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @function 交易记录的弹出对话框
 */
public class EquityRecordDialog extends Dialog {
    //标题的文字TextView
    private final TextView mTitleNumView;
    private final TextView mTitlePriceView;
    private final TextView mTitlePoundageView;
    private final TextView mTitleTimeView;
    private final EpetTextView noDataView;
    private final MaxHeightRecyclerView mRecyclerView;
    /**
     * Header texts in column order number, price, fee, time, matching the four title views set in
     * bindTitle. The buy set has an empty fee entry because that column is hidden for buys.
     */
    private final String[] title_buy = {"买入数量", "买入价格", "", "买入时间"};
    private final String[] title_sell = {"售出数量", "售出价格", "手续费", "售出时间"};

    public EquityRecordDialog(Context context) {
        super(context);
        super.setContentView(R.layout.equity_transaction_record_dialog_layout);
        findViewById(R.id.equity_transaction_record_dialog_close).setOnClickListener(view -> dismiss());
        mTitleNumView = findViewById(R.id.equity_transaction_record_title_num);
        mTitlePriceView = findViewById(R.id.equity_transaction_record_title_price);
        mTitlePoundageView = findViewById(R.id.equity_transaction_record_title_poundage);
        mTitleTimeView = findViewById(R.id.equity_transaction_record_title_time);

        noDataView = findViewById(R.id.equity_transaction_record_no_data);
        mRecyclerView = findViewById(R.id.equity_transaction_record_dialog_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void show(JSONObject requestData) {
        httpRequestData(requestData);
    }

    /**
     * 设置标题
     */
    private void bindTitle(String tradeType) {
        String[] title;
        // trade_type "1" picks the sell titles; any other value, including null, falls back to the
        // buy titles.
        if ("1".equals(tradeType)) {
            title = title_sell;
        } else {
            title = title_buy;
        }
        mTitleNumView.setText(title[0]);
        mTitlePriceView.setText(title[1]);
        mTitlePoundageView.setText(title[2]);
        mTitleTimeView.setText(title[3]);
    }

    /**
     * 加载接口数据
     */
    private void httpRequestData(JSONObject jsonObject) {
        // Parameters are copied from the JSON into a TreeMap, so they are held in sorted key
        // order.
        TreeMap<String, Object> parameters = new TreeMap<>();
        JSONHelper.putParamByJson(parameters, jsonObject);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        //显示加载框
                        EpetDialog.showLoading(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        //隐藏加载框
                        EpetDialog.dismissLoading();
                    }

                    @Override
                    public boolean onError(String requestTag, ReponseResultBean reponseResultBean) {
                        // On failure the dialog is closed through Dialog's own dismiss before the
                        // default error handling runs.
                        EquityRecordDialog.super.dismiss();
                        return super.onError(requestTag, reponseResultBean);
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean reponseResultBean) {
                        // The response data is parsed as a JSON object holding trade_type and the
                        // list array. bindTitle runs before handleData, so the headers are set
                        // when the dialog appears.
                        JSONObject result = JSON.parseObject(reponseResultBean.getData());
                        String tradeType = result.getString("trade_type");
                        bindTitle(tradeType);
                        handleData(tradeType, result.getJSONArray("list"));
                        return false;
                    }
                })
                .setRequestTag("member/prop/trade.html?do=OrderTradeLogs")
                .setParameters(parameters)
                .setUrl("member/prop/trade.html?do=OrderTradeLogs")
                .builder()
                .httpGet();
    }

    /**
     * 交易记录数据处理
     */
    private void handleData(String tradeType, JSONArray jsonArray) {
        // The fee header is shown only for trade_type "1" and is otherwise hidden without taking
        // space.
        if ("1".equals(tradeType)) {
            mTitlePoundageView.setVisibility(View.VISIBLE);
        } else {
            mTitlePoundageView.setVisibility(View.GONE);
        }
        // The dialog is shown here, after a successful reply, so an empty list still opens it with
        // the no-data text.
        super.show();

        //数据解析
        List<TransactionBean> transactionBeans = new ArrayList<>();
        // A null array counts as size 0, so a missing list key leads to the empty state rather
        // than an error.
        int size = jsonArray == null ? 0 : jsonArray.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                transactionBeans.add(new TransactionBean(jsonArray.getJSONObject(i)));
            }
        }

        if (transactionBeans.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText("暂无交易记录~");
            // Clearing the adapter drops rows from any earlier load when the new list is empty.
            mRecyclerView.setAdapter(null);
        } else {
            noDataView.setVisibility(View.GONE);
            mRecyclerView.setAdapter(new TransactionAdapter(tradeType, transactionBeans));
        }
    }
}
