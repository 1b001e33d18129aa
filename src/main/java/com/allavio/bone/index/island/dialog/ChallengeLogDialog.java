/*
 * Shows a dialog listing hero capture log entries fetched from the server. Calling show with extra
 * parameters displays nothing at once: it starts a GET request, shows a loading indicator until
 * the request completes, and on success turns the attack_detail array into log beans and hands
 * them to handledLogData, which is what finally calls the base show. The response also supplies
 * desc_target, kept in a field and used later by the tip icon's click, which does nothing until a
 * response has set it.
 */
package com.allavio.bone.index.island.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.adapter.ChallengeLogAdapter;
import com.allavio.bone.index.island.bean.challenge.ChallengeLogBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.widget.recyclerview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 首页-岛屿-捕捉英雄日志
 */
public class ChallengeLogDialog extends Dialog {
    /**
     * 列表
     */
    private final ChallengeLogAdapter mChallengeLogAdapter;
    /**
     * 缺省提醒
     */
    private final TextView emptyView;
    /**
     * 提示按钮的点击跳转
     */
    private EpetTargetBean descTarget;

    public ChallengeLogDialog(Context context) {
        super(context);
        setContentView(R.layout.index_dialog_challenge_log_layout);
        findViewById(R.id.index_challenge_log_close_btn).setOnClickListener(v -> dismiss());
        emptyView = findViewById(R.id.index_challenge_log_list_empty);
        mChallengeLogAdapter = new ChallengeLogAdapter(context);
        MaxHeightRecyclerView logListView = findViewById(R.id.index_challenge_log_list);
        logListView.setLayoutManager(new LinearLayoutManager(context));
        logListView.setAdapter(mChallengeLogAdapter);
        // Reads descTarget at click time, so the click follows whichever target the latest
        // response set.
        findViewById(R.id.index_challenge_log_tip_icon).setOnClickListener(v -> {
            if(descTarget != null){
                descTarget.go(getContext());
            }
        });
    }

    /**
     * 展示
     *
     * @param additucjonlData 附加参数
     */
    public void show(final JSONObject additucjonlData) {
        // The dialog appears only after a successful, non-empty response reaches handledLogData.
        httpRequestChallengeLog(additucjonlData);
    }

    private void handledLogData(List<ChallengeLogBean> logs) {
        // Showing here, not in show, keeps the dialog hidden until data has arrived.
        super.show();
        // A null or empty list shows the no-records text; otherwise the text is cleared and hidden
        // and the adapter's rows are replaced with the new list.
        if(logs == null || logs.isEmpty()){
            emptyView.setText("暂无捕捉记录");
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setText("");
            emptyView.setVisibility(View.GONE);
            mChallengeLogAdapter.replaceData(logs);
        }
    }

    /**
     * 请求捕捉日志的数据
     *
     * @param additucjonlData 附加参数
     */
    private void httpRequestChallengeLog(final JSONObject additucjonlData) {
        //请求的附加参数
        final TreeMap<String, Object> additionParams = new TreeMap<>();
        // The passed JSON is turned into request parameters held in a TreeMap, which keeps them
        // sorted by key.
        JSONHelper.putParamByJson(additionParams, additucjonlData);
        // The request is bound to the application-wide lifecycle from BaseApplication rather than
        // to this dialog.
        HttpRequest.Builder builder = new HttpRequest.Builder(BaseApplication.getMainRxLifecycle());
        HttpRequestCallBack httpRequestCallBack = new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                EpetDialog.showLoading(getContext());
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                EpetDialog.dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean reponseResultBean) {
                JSONObject root = JSON.parseObject(reponseResultBean.getData());
                // A null or empty data object skips all handling, so neither descTarget nor the
                // dialog changes.
                if (root != null && !root.isEmpty()) {
                    descTarget = new EpetTargetBean(root.getJSONObject("desc_target"));
                    final List<ChallengeLogBean> logs = new ArrayList<>();
                    JSONArray challengeLogs = root.getJSONArray("attack_detail");
                    int size = challengeLogs == null ? 0 : challengeLogs.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            logs.add(new ChallengeLogBean(challengeLogs.getJSONObject(i)));
                        }
                    }
                    handledLogData(logs);
                }
                return false;
            }
        };
        // The same url string doubles as the request tag.
        final String url = "island/main.html?do=attackBack";
        builder.setHttpCallBack(httpRequestCallBack)
                .setParameters(additionParams)
                .setUrl(url).setRequestTag(url)
                .builder().httpGet();
    }
}
