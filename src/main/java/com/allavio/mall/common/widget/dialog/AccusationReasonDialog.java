/*
 * A dialog where the user types a reason for a report, which is then posted with the report's type
 * and relation id to "common/report.html". setBean must be called before confirm is tapped,
 * because the confirm handler writes the reason into that bean and report() reads the fields back
 * from it. Cancel closes the dialog. Confirm with empty text shows a toast and keeps the dialog
 * open.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ReportBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;

import java.util.TreeMap;

/**
 * 举报理由输入对话框
 */
public class AccusationReasonDialog extends Dialog {
    private EpetTextView mCancelBtn;
    private EpetTextView mEnterBtn;
    private EpetEditText mContent;
    /**
     * Owned by the caller; the confirm handler changes its reason field in place.
     */
    private ReportBean mReportBean;

    public AccusationReasonDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_accusation_reason_input_layout);
        mCancelBtn = findViewById(R.id.cancel_btn);
        mEnterBtn = findViewById(R.id.enter_btn);
        mContent = findViewById(R.id.content);
        initEvent();
    }

    private void initEvent() {
        mCancelBtn.setOnClickListener(v -> dismiss());
        mEnterBtn.setOnClickListener(v -> enterOnclick());
    }

    public void setBean(ReportBean bean) {
        mReportBean = bean;
    }

    private void enterOnclick() {
        String content = mContent.getText().toString();
        // Only an empty string is rejected; input made only of spaces passes and is sent as the
        // reason.
        if (TextUtils.isEmpty(content)) {
            EpetToast.getInstance().show("请输入举报内容!");
            return;
        }
        mReportBean.setReason(content);
        report();
    }

    private void report() {
        // TreeMap holds the three parameters sorted by key: reason, relation_id, type.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("type", mReportBean.getType());
        treeMap.put("relation_id", mReportBean.getRelationId());
        treeMap.put("reason", mReportBean.getReason());
        new HttpRequest.Builder(null)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String result, ReponseResultBean reponseResultBean) {
                        AccusationReasonDialog.this.dismiss();
                        // The dialog is dismissed only from onSuccess; no failure callback is
                        // overridden here, so a failed post leaves the dialog open with the typed
                        // text.
                        return false;
                    }
                })
                .setRequestTag("common/report.html")
                .setParameters(treeMap)
                .setUrl("common/report.html")
                .builder()
                .httpPost();
    }
}
