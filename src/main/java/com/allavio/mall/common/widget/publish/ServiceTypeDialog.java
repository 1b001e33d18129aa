/*
 * Full-width dialog at the bottom of the screen that lists service types horizontally, loaded from
 * the server each time it is shown. bindData copies the caller's parameters into a TreeMap, which
 * becomes the parameter set of the GET request. show sends that request and calls the base show
 * only after a success whose data is a non-empty object, once the list in it has been parsed into
 * the adapter. Tapping an item opens the target attached to its image and closes the dialog, but
 * only when both the image and the target are non-empty.
 */
package com.allavio.mall.common.widget.publish;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.publish.ServiceTypeItemBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.publish.adapter.ServiceTypeAdapter;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * 服务的店铺类型选择弹窗
 **/
public class ServiceTypeDialog extends Dialog  {

    /**
     * Created once in the constructor, so parseData can refill it from the request callback.
     */
    private final ServiceTypeAdapter mServiceTypeAdapter;
    /**
     * Remains null until bindData receives a non-empty map, and show passes it on as it is.
     */
    private TreeMap<String,Object> mParam;

    /**
     * The layout is supplied through this hook rather than through setContentView.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_service_type_layout;
    }

    public ServiceTypeDialog(Context context) {
        super(context);

        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        findViewById(R.id.common_dialog_service_type_close_btn).setOnClickListener(v -> dismiss());
        mServiceTypeAdapter = new ServiceTypeAdapter(context);
        EpetRecyclerView serviceTypeList = findViewById(R.id.common_dialog_service_type_list);
        serviceTypeList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        serviceTypeList.setAdapter(mServiceTypeAdapter);
        mServiceTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            final ServiceTypeItemBean item = mServiceTypeAdapter.getItem(position);
            final ImageBean imageBean = item.getImageBean();
            // An item whose image or target is null or empty ignores the tap and leaves the dialog
            // open.
            if(null != imageBean && !imageBean.isEmpty()) {
                final EpetTargetBean targetBean = imageBean.getTarget();
                if(null != targetBean && !targetBean.isEmpty()) {
                    targetBean.go(view.getContext());
                    dismiss();
                }
            }
        });


    }

    public void bindData(HashMap<String ,String> params) {
        // A null or empty map keeps the previous parameters, which are null on a new dialog.
        if(null == params || params.isEmpty()) {
            return;
        }
        mParam = new TreeMap<>();
        // Each entry is copied into a TreeMap, which keeps the keys sorted; for example, {b=2,
        // a=1} becomes {a=1, b=2}.
        for(String key : params.keySet()) {
            mParam.put(key , params.get(key));
        }
    }

    @Override
    public void show() {
        // Showing is deferred: the base show runs inside onSuccess, so the dialog never appears if
        // the request fails or the data is empty, and each call to show sends a new request.
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setRequestTag("circleV3/article.html?do=ServiceTypes")
                .setUrl("circleV3/article.html?do=ServiceTypes")
                .setParameters(mParam)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {
                        String data = bean.getData();
                        if(JSONUtils.isNotEmptyObject(data)) {
                            parseData(data);
                            // The qualified super call reaches the base Dialog.show; calling
                            // ServiceTypeDialog.this.show() would run this override again and send
                            // another request.
                            ServiceTypeDialog.super.show();
                        }
                        return false;
                    }
                }).builder().httpGet();
    }

    private void parseData(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        // Expects a "list" array in the data object. A missing or empty list returns without
        // touching the adapter, yet show still goes ahead and displays whatever rows were loaded
        // before, or an empty list.
        final JSONArray list = jsonObject.getJSONArray("list");
        if(null == list || list.isEmpty()) {
            return;
        }
        final int size = list.size();
        final ArrayList<ServiceTypeItemBean> serviceTypeItemBeans = new ArrayList<>();
        for(int i=0;i<size;i++) {
            // Each element is wrapped as a ServiceTypeItemBean built from its JSONObject, and
            // replaceData then swaps out the whole previous list.
            serviceTypeItemBeans.add(new ServiceTypeItemBean(list.getJSONObject(i)));
        }
        mServiceTypeAdapter.replaceData(serviceTypeItemBeans);
    }
}
