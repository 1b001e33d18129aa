/*
 * Shows a vertical list of service types that is loaded from the server once, when the screen's
 * views are created. initViews registers one row layout on the list widget, binds the widget to
 * the shared beanList and then starts a GET request. The success callback refills that same list
 * from the response's "list" array and tells the widget to redraw. A loading indicator is shown
 * when the request starts and dismissed when it completes.
 */
package com.allavio.bone.shop.service.newservice;

import android.os.Bundle;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.bean.ServiceTypeBean;
import com.allavio.bone.shop.service.newservice.view.ServiceTypeItemView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopNewServiceTypeActivity extends BaseMallActivity {
    ZLVerticalListView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_new_service_type_activity_layout;
    }

    /**
     * The list widget holds this instance from initViews onward, so the request callback must
     * clear and refill it rather than assign a new list, or the widget would keep drawing the old
     * one.
     */
    List<ServiceTypeBean> beanList = new ArrayList<>();

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemType(new ServiceTypeItemView(0, R.layout.shop_new_service_type_item_layout));
        recyclerView.initData(beanList);
        initData();
    }


    private void initData() {
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        try {
                            // Cleared before parsing so a repeated success replaces the rows
                            // instead of appending duplicates.
                            beanList.clear();
                            JSONObject data = new JSONObject(resultBean.getData());
                            JSONArray list = data.optJSONArray("list");
                            // A missing "list" key ends the loop at once, so the widget is still
                            // notified and shows no rows rather than old ones.
                            for (int i = 0; list != null && i < list.length(); i++) {
                                JSONObject item = list.optJSONObject(i);
                                ServiceTypeBean bean = new ServiceTypeBean();
                                bean.parse(item);
                                // Only the first row is flagged as top; for three items the flags
                                // are true, false, false.
                                bean.setTop(i == 0);
                                beanList.add(bean);
                            }
                            recyclerView.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).setUrl("merchant/service.html?do=getServiceTypes")
                .builder()
                .httpGet();
    }


    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
