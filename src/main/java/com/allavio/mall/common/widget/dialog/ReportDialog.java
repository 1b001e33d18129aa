/*
 * Bottom sheet that lists ten fixed report reasons. Tapping a reason posts a report for the bound
 * ReportBean, and the sheet closes when the request succeeds. bindBean must be called first, or a
 * tap has no effect. A loading indicator covers the current activity while the request runs.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.bean.ReportBean;
import com.allavio.mall.common.android.bean.ValueLabelBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ReportDialog extends Dialog {
    /**
     * 定义可选的举报原因类型
     */
    private final String[] mReportType = new String[]{
            "政治类", "暴恐类", "谣言类", "色情类", "低俗类", "诈骗类", "赌博类", "侵权类", "不友善", "其他"
    };
    /**
     * 包含举报所需的参数值的Bean
     */
    private ReportBean mData;

    public ReportDialog(Context context) {
        super(context);
        // Full width at the bottom, sliding up on show and back down on dismiss.
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        setContentView(R.layout.common_dialog_report_layout);
        findViewById(R.id.common_dialog_report_close).setOnClickListener(view -> dismiss());
        // Taps on the outer group close the sheet.
        findViewById(R.id.common_dialog_report_group).setOnClickListener(view -> dismiss());
        // The inner group gets its own listener that only logs, so taps on it do not close the
        // sheet.
        findViewById(R.id.common_dialog_report_group_1).setOnClickListener(view -> MLog.d("不关闭弹窗~"));
        EpetRecyclerView recyclerView = findViewById(R.id.common_dialog_report_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<ValueLabelBean> values = new ArrayList<>();
        int length = mReportType.length;
        for (int i = 0; i < length; i++) {
            String item = mReportType[i];
            // Each reason serves as both value and label.
            values.add(new ValueLabelBean(item, item));
        }
        Adapter adapter = new Adapter(values);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With no bound bean, a tap is ignored and the sheet stays open. The chosen reason is written
     * into the bound bean itself before it is sent, so the caller's bean keeps that reason
     * afterwards.
     */
    private void onItemClick(View view, int position){
        if(mData != null){
            mData.setReason(mReportType[position]);
            httpReportPost(mData.getType(), mData.getRelationId(), mData.getReason());
        }
    }

    public void bindBean(ReportBean mData){
        this.mData = mData;
    }

    /**
     * Posts type, relation_id and reason to common/report.html, which also serves as the request
     * tag. The TreeMap keeps the parameter keys in sorted order.
     */
    private void httpReportPost(String type, String relationId, String reason){
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("type", type);
        parameters.put("relation_id", relationId);
        parameters.put("reason", reason);
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                // Loading is shown on whichever activity is current when the request starts, and
                // it is hidden in onComplete.
                LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                LoadingHelper.newInstance().dismiss();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                // Only success closes the sheet; otherwise it stays open so another reason can be
                // chosen.
                ReportDialog.this.dismiss();
                return false;
            }
        }).setRequestTag("common/report.html").setParameters(parameters).setUrl("common/report.html").builder().httpPost();
    }

    protected static class Adapter extends BaseRecyclerAdapter<ValueLabelBean> {

        public Adapter(List<ValueLabelBean> dataList) {
            super(dataList);
        }

        @Override
        public void bindData(BaseRecyclerAdapter.ViewHolder holder, View itemView, ValueLabelBean data, int position) {
            // Registers the row for this position, so clicks reach onItemClick with the index into
            // the reason array.
            addClickItemViewEvent(itemView, position);
            ((EpetTextView)itemView.findViewById(R.id.common_dialog_report_item_text)).setText(data.getName());
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.common_dialog_report_item_layout;
        }
    }
}
