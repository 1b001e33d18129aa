/*
 * Shows a prop merge dialog built from the target's parameters. When more than one unit can be
 * merged, changing the quantity refetches the dialog data for that number. One PropMergeModel
 * instance is shared by the first parse and every refetch. The dialog reference is kept so that
 * responses can rebind it.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.package_.bean.altas.PropMergeModel;
import com.allavio.mall.common.android.package_.view.PropMergeDialog;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.TreeMap;

public class OperationPropCompoundDialog implements ITargetOperation {
    /**
     * Reused across calls: each parse overwrites it, and its params supply the base query for
     * every refetch.
     */
    private final PropMergeModel propMergeModel = new PropMergeModel();

    /**
     * Set by apply and read by refetch responses; it stays null until apply gets past the
     * empty-model check.
     */
    private PropMergeDialog mPropMergeDialog;

    @Override
    public void apply(Context context, TargetBean targetBean) {
        propMergeModel.parse(targetBean.getParam());
        if (propMergeModel.isEmpty()) {
            return;
        }
        mPropMergeDialog = new PropMergeDialog(context);
        mPropMergeDialog.bindData(propMergeModel);
        mPropMergeDialog.show();
        // With a maximum of one or less there is no quantity to vary, so any number-change
        // listener is cleared.
        if (propMergeModel.getMaxNum() > 1) {
            mPropMergeDialog.setOnNumberChanged(this::httpRequestDataByNumber);
        } else {
            mPropMergeDialog.setOnNumberChanged(null);
        }
    }

    /**
     * 按选择的数量重新请求数据并刷新弹窗
     * @param num 选择的数量
     */
    private void httpRequestDataByNumber(int num) {
        final TreeMap<String, Object> parameters = new TreeMap<>();
        JSONHelper.putParamByJson(parameters, propMergeModel.getParams());
        // only_data and the chosen num are added on top of the model's own params; for example,
        // picking 3 sends num as the string "3".
        parameters.put("only_data", "1");
        parameters.put("num", String.valueOf(num));
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        // Loading is shown over the top activity when the request starts and
                        // dismissed when it completes.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        final JSONObject jsonObject = JSON.parseObject(resultBean.getData());
                        propMergeModel.parse(jsonObject);
                        // The response is parsed into the shared model even if the dialog has
                        // closed, but only a dialog that is still showing is rebound.
                        if (null != mPropMergeDialog && mPropMergeDialog.isShowing()) {
                            mPropMergeDialog.bindData(propMergeModel);
                        }
                        return false;
                    }
                })
                .setRequestTag("member/prop/map.html?do=decomposeDialog")
                .setParameters(parameters)
                .setUrl("member/prop/map.html?do=decomposeDialog")
                .builder()
                .httpGet();
    }
}
