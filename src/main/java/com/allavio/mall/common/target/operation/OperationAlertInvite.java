/*
 * Target operation that asks the server whether the user has a pet. When the response data reports
 * has_pet as 1, it shows an add-friend dialog built from the share_object string. The request goes
 * through doGet, a thin wrapper over the shared HTTP request builder. The incoming target's
 * parameters are not read.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.TreeMap;

public class OperationAlertInvite implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        // The same path serves as both the request tag and the URL. Its query string is part of
        // the path, so no parameter map is passed.
        String url = "member/pet/main.html?do=hasPet";
        doGet(url, url, null, null, FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(final String msg, ReponseResultBean httpRequestBean) {
                // The response data is parsed as a JSON object, and a null result skips the
                // dialog.
                JSONObject jsonObject = JSON.parseObject(httpRequestBean.getData());
                if (jsonObject != null) {
                    String hasPet = jsonObject.getString("has_pet");
                    // Only the exact string 1 opens the dialog. Any other value or a missing key
                    // does nothing.
                    if ("1".equals(hasPet)) {
                        String shareObject = jsonObject.getString("share_object");
                        EpetDialog.showAddFriendDialog(context, shareObject);

                    }
                }
                return false;
            }
        });
    }

    /**
     * Builds a GET request from the given tag, URL, parameters, lifecycle provider and fragment
     * event, then fires it. The result reaches the caller only through callBack.
     */
    public void doGet(String requestTag, String url, TreeMap<String, Object> parameters, LifecycleProvider lifecycleProvider, FragmentEvent fragmentEvent, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(lifecycleProvider)
                .setHttpCallBack(callBack)
                .setRequestTag(requestTag)
                .setFragmentEvent(fragmentEvent)
                .setParameters(parameters)
                .setUrl(url)
                .builder()
                .httpGet();
    }
}
