/*
 * Shows a bucket repair dialog, but only once the server has supplied its contents. show() sends a
 * GET for the dialog data. Only a non-empty response makes the dialog appear, with a damage title,
 * rich content text and a two-column grid of repair materials. The confirm button POSTs the
 * repair; on success the dialog closes and the registered listener is told. Both requests show a
 * loading indicator on the current activity from start to completion, while close and cancel only
 * dismiss.
 */
package com.allavio.activity.dung.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.R;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.adapter.prop.DialogRepairPropAdapter;
import com.allavio.mall.common.android.bean.prop.RepairPropBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.widget.recyclerview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RepairDialog extends Dialog {

    private final EpetTextView titleView;
    private final MixTextView contentView;
    private final MaxHeightRecyclerView recyclerView;

    public RepairDialog(Context context) {
        super(context);
        setContentView(R.layout.activity_dialog_bucket_repair_layout);
        findViewById(R.id.activity_dialog_repair_close).setOnClickListener((view)->{
            dismiss();
        });
        findViewById(R.id.activity_dialog_repair_cancel).setOnClickListener((view)->{
            dismiss();
        });
        findViewById(R.id.activity_dialog_repair_sure).setOnClickListener(this::onClickSure);
        titleView = findViewById(R.id.activity_dialog_repair_title);
        contentView = findViewById(R.id.activity_dialog_repair_content);
        recyclerView = findViewById(R.id.activity_dialog_repair_icons);
        // Two columns, so the materials fill the grid in pairs, row by row.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
    }

    /**
     * Optional listener; a null listener just means a successful repair closes the dialog
     * silently.
     */
    private OnRepairDialogRepairListener onRepairDialogRepairListener;

    public void setOnRepairDialogRepairListener(OnRepairDialogRepairListener onRepairDialogRepairListener) {
        this.onRepairDialogRepairListener = onRepairDialogRepairListener;
    }

    /**
     * Calling show() does not display anything by itself: the base show runs later, only from
     * handledDialogData, when the response holds data. A failed request dismisses instead.
     */
    @Override
    public void show() {
        httpRequestData();
    }

    private void httpRequestData() {
        new HttpRequest.Builder(BaseApplication.getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String currentTaskTag) {
                super.onStart(currentTaskTag);
                EpetDialog.showLoading(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String currentTaskTag) {
                super.onComplete(currentTaskTag);
                EpetDialog.dismissLoading();
            }

            @Override
            public boolean onError(String statusCode, ReponseResultBean bean) {
                // The qualified super call is how the anonymous callback reaches the dialog's own
                // dismiss rather than a method of the callback.
                RepairDialog.super.dismiss();
                return super.onError(statusCode, bean);
            }

            @Override
            public boolean onSuccess(String data, ReponseResultBean bean) {
                // handledDialogData treats a null or empty object as nothing to show, so an empty
                // data payload closes the dialog.
                JSONObject datObj = JSON.parseObject(bean.getData());
                handledDialogData(datObj);
                return false;
            }
        }).setRequestTag("activity/dung/ferment.html?do=repairDialog")
                .setUrl("activity/dung/ferment.html?do=repairDialog")
                .builder()
                .httpGet();
    }

    private void handledDialogData(JSONObject data) {
        // Returning here leaves the dialog hidden and the previous content untouched.
        if(data==null||data.isEmpty()){
            RepairDialog.super.dismiss();
            return;
        }
        // Must be the base show: calling this.show() would start another GET and loop on every
        // successful response.
        RepairDialog.super.show();

        String damageDegree = data.getString("damage_degree");
        // With damage_degree "30%" the title becomes "损坏度：30%". A missing key gives "损坏度：null",
        // because %s formats null as "null". The whole title, the damage value alone and the
        // colour #F85D59 all go to setTextAssColor.
        String title = String.format("损坏度：%s", damageDegree);
        titleView.setTextAssColor(title, damageDegree, Color.parseColor("#F85D59"));
        contentView.setText(data.getJSONArray("dialog_content"));
        List<RepairPropBean> propBeans = new ArrayList<>();
        JSONArray materialList = data.getJSONArray("material_list");
        // A missing material_list counts as zero items, so the grid gets an adapter over an empty
        // list rather than keeping old items.
        int materialSize = materialList == null ? 0 : materialList.size();
        if (materialSize > 0) {
            for (int i = 0; i < materialSize; i++) {
                JSONObject materialObj = materialList.getJSONObject(i);
                propBeans.add(new RepairPropBean(materialObj));
            }
        }
        recyclerView.setAdapter(new DialogRepairPropAdapter(propBeans));
    }

    /**
     * Only the success path closes the dialog and notifies the listener; this callback adds no
     * error handling of its own.
     */
    private void onClickSure(View view) {
        new HttpRequest.Builder(BaseApplication.getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String currentTaskTag) {
                super.onStart(currentTaskTag);
                EpetDialog.showLoading(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String currentTaskTag) {
                super.onComplete(currentTaskTag);
                EpetDialog.dismissLoading();
            }

            @Override
            public boolean onSuccess(String data, ReponseResultBean bean) {
                RepairDialog.super.dismiss();
                // The dialog is already dismissed when the listener runs, so a refresh started
                // there sees it closed.
                if(onRepairDialogRepairListener!=null){
                    onRepairDialogRepairListener.onRepairSucceed();
                }
                return false;
            }
        }).setRequestTag("activity/dung/ferment.html?do=repair")
                .setUrl("activity/dung/ferment.html?do=repair")
                .builder()
                .httpPost();
    }

    /**
     * Fired once per successful repair POST, after the dialog has been dismissed.
     */
    public interface OnRepairDialogRepairListener {
        void onRepairSucceed();
    }
}
