/*
 * Lets a merchant pick a date of a service and export its order list. initData() loads the dates
 * for service_id, marks the first one checked, and fetches its order and head counts through
 * initData(String), which also records it in nowSkuId. Tapping a date fetches the counts for that
 * entry. The put button asks the server to create the spreadsheet for nowSkuId and opens
 * ShopExportList2Activity with the response JSON. All three requests share mMainParam:
 * "service_id" put by the first stays in every later request, while "sku_id" is overwritten each
 * time.
 */
package com.allavio.bone.shop.service.management;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.ShopExportDateItemBean;
import com.allavio.bone.shop.service.management.mvp.model.ShopServiceManagementModel;
import com.allavio.bone.shop.service.management.view.ShopExportDateItemView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopExportListActivity extends BaseMallActivity {
    private String service_id = "";
    private String nowSkuId = "";
    private ZLHorizontalRecyclerView mZLHorizontalRecyclerView;
    private TextView orderNumberView,personNumView;
    private ShopServiceManagementModel model = new ShopServiceManagementModel();
    /**
     * Shared request parameters, reused across calls rather than rebuilt; as a TreeMap it keeps
     * its keys in sorted order.
     */
    private TreeMap<String, Object> mMainParam = new TreeMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.shop_export_list_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle data) {
        super.onBeforeCreate(data);
        service_id = getIntent().getStringExtra("service_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mZLHorizontalRecyclerView = findViewById(R.id.dateListView);
        orderNumberView = findViewById(R.id.orderNumberView);
        personNumView = findViewById(R.id.personNumView);
        mZLHorizontalRecyclerView.addItemType(new ShopExportDateItemView(0,R.layout.shop_date_item_layout));
        mZLHorizontalRecyclerView.addOnRecyclerViewItemClickListener(this::onItemClick);
        findViewById(R.id.putButtonView).setOnClickListener(this::onClick);

        initData();
    }
    /**
     * Rows shown in the date list; the position from onItemClick indexes this list, so it must
     * stay in the same order as the adapter data.
     */
    List<ShopExportDateItemBean> tagItemBeans = new ArrayList<>();
    private void initData(){
        // Cleared so the list request carries only service_id; later calls add sku_id on top of
        // it.
        mMainParam.clear();
        mMainParam.put("service_id",service_id);
        model.getStock("merchant/service/travel.html?do=exportGetSkuList", mMainParam, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean entity) {
                try {
                    final JSONObject jsonObject = new JSONObject(entity.getData());
                    final JSONArray list = jsonObject.optJSONArray("list");
                    if(null != list && list.length()>0){
                        for(int i = 0;i<list.length();i++){
                            final JSONObject optJSONObject = list.optJSONObject(i);
                            ShopExportDateItemBean shopExportDateItemBean = new ShopExportDateItemBean(
                                    optJSONObject.optString("sku_id"),optJSONObject.optString("year"),optJSONObject.optString("date"));
                            // Only the first row starts checked, matching the counts that are
                            // requested for it just below.
                            shopExportDateItemBean.setCheck(i==0);
                            tagItemBeans.add(shopExportDateItemBean);
                        }
                        // Counts for the first date load straight away, so the summary is filled
                        // before any tap.
                        initData(list.optJSONObject(0).optString("sku_id"));
                    }
                    // Runs outside the length check, so a missing or empty list still hands the
                    // view the (possibly empty) row list.
                    mZLHorizontalRecyclerView.initData(tagItemBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    private void initData(String sku_id){
        // The export button uses this value; if the list request returned no rows, it keeps its
        // initial value.
        this.nowSkuId = sku_id;
        mMainParam.put("sku_id",sku_id);
        model.getStock("merchant/service/travel.html?do=exportGetOrderCount", mMainParam, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean entity) {
                try {
                    final JSONObject jsonObject = new JSONObject(entity.getData());
                    orderNumberView.setText(jsonObject.optString("order_num"));
                    personNumView.setText(jsonObject.optString("people_num"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    private void getCreateExcelData(String sku_id){
        // Overwrites sku_id with the entry to export; service_id from initData() is still in the
        // map and is sent too.
        mMainParam.put("sku_id",sku_id);
        model.getStock("merchant/service/travel.html?do=exportCreateExcel", mMainParam, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean entity) {
                try {
                    final JSONObject jsonObject = new JSONObject(entity.getData());
                    final Intent intent = new Intent(ShopExportListActivity.this.getContext(), ShopExportList2Activity.class);
                    // The whole response is passed as a string; ShopExportList2Activity parses it
                    // again and reads "file_full_path", "date", "file_name" and "file_size".
                    intent.putExtra("data",jsonObject.toString());
                    ShopExportListActivity.this.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    private void onClick(View view){
        // Exports the entry whose counts were last requested, either the first date or the last
        // one tapped.
        getCreateExcelData(nowSkuId);
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position){
        // Only refetches counts for the tapped date; the rows' check state is not changed here.
        initData(tagItemBeans.get(position).getSku_id());
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() { return true; }
}
