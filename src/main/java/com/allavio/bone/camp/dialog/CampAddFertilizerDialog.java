/*
 * Reuses the shared prop-use dialog and loads its figures from the
 * camp/oreArea.html?do=InitManureDialog endpoint. show merges the caller's data into the inherited
 * parameter map, sends one request with no count and then shows the dialog. Each later count
 * change from afterNumberChanged sends the request again with a number parameter. Every useful
 * response goes through parseInitData, while the manure_log_list logs are bound only until a
 * non-empty list has been shown once, as tracked by mLoadLogData.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.adapter.CampFertilizerLogAdapter;
import com.allavio.bone.camp.bean.fertilizer.CampFertilizerLogBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.package_.view.PropUseDialog;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CampAddFertilizerDialog extends PropUseDialog {

    /**
     * Only bindLogData sets this, and only when it binds a non-empty list, so an empty list lets a
     * later response try again.
     */
    private boolean mLoadLogData = false;

    public CampAddFertilizerDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        //对日志的列表进行特殊处理
        if (null != mRecyclerView) {
            // Caps the log list at 95dp tall; 6dp top and bottom padding with clipToPadding off
            // lets rows scroll through the padding.
            mRecyclerView.setMaxHeight(ScreenUtils.dip2px(context, 95));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.setClipToPadding(false);
            mRecyclerView.setPadding(0, ScreenUtils.dip2px(context, 6), 0, ScreenUtils.dip2px(context, 6));
        }
    }

    @Override
    public void show(JSONObject initData) {
        JSONHelper.putParamByJson(parameter, initData);
        // A null count leaves the map alone, so the first request uses whatever number initData
        // supplied, if any.
        httpInitFertilizerDialogData(null);
        super.show();
    }

    @Override
    public void afterNumberChanged(int count) {
        // Each change sends a fresh request; number stays in the shared parameter map for every
        // later request.
        httpInitFertilizerDialogData(String.valueOf(count));
    }


    private void httpInitFertilizerDialogData(String count) {
        if (!TextUtils.isEmpty(count)) {
            parameter.put("number", count);
        }
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean response) {
                        JSONObject data = JSON.parseObject(response.getData());
                        // Empty data returns here, so neither the figures nor the logs change.
                        if (JSONHelper.isEmpty(data)) {
                            return false;
                        }
                        //使用函数解析数据
                        parseInitData(data);
                        //日志列表只绑定一次
                        if (!mLoadLogData) {
                            List<CampFertilizerLogBean> list = new ArrayList<>();
                            JSONArray jsonArray = data.getJSONArray("manure_log_list");
                            JSONHelper.parseArray(list, jsonArray, CampFertilizerLogBean.class);
                            bindLogData(list);
                        }

                        return false;
                    }
                })
                .setRequestTag("camp/oreArea.html?do=InitManureDialog")
                .setParameters(parameter)
                .setUrl("camp/oreArea.html?do=InitManureDialog")
                .builder()
                .httpGet();

    }

    protected void bindLogData(List<CampFertilizerLogBean> logList) {
        // Null or empty logs hide the whole log group and keep mLoadLogData false.
        if (null == logList || logList.isEmpty()) {
            mListGroupView.setVisibility(View.GONE);
            return;
        }
        mLoadLogData = true;
        mListGroupView.setVisibility(View.VISIBLE);
        // Replaces the layout manager that initView set.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new CampFertilizerLogAdapter(logList));
    }
}
