/*
 * Click listener that fetches a circle article's detail by its aid and opens the share screen with
 * the returned share object. onClick stores the clicked view and starts a GET request. A loading
 * dialog is shown on the current activity until the request completes. On success the share_object
 * is tagged with report data and passed to the router, and the stored view is then released.
 */
package com.allavio.mall.content.circle.event;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.TreeMap;

public class CircleMoreClickSupport implements View.OnClickListener {
    private final String aid;
    private final TreeMap<String, Object> param;
    private View mView;

    public CircleMoreClickSupport(String aid) {
        this.aid = aid;
        // aid is the only parameter and stays fixed for the listener's lifetime.
        param = new TreeMap<>();
        param.put("aid", aid);
    }

    @Override
    public void onClick(View v) {
        // Without an aid there is nothing to request, so neither the dialog nor a network call
        // happens.
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        // The view is kept only to supply a Context when the asynchronous response arrives.
        mView = v;
        httpGetCircleDetail();
    }

    private void httpGetCircleDetail() {
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String requestUrl, ReponseResultBean bean) {
                        // A null parse result is passed on as null, which ends in no share.
                        JSONObject jsonObject = JSON.parseObject(bean.getData());
                        handledShareObj(null == jsonObject ? null : jsonObject.getJSONObject("share_object"));
                        return false;
                    }
                })
                .setRequestTag("circleV3/article.html?do=detail")
                .setParameters(param)
                .setUrl("circleV3/article.html?do=detail")
                .builder()
                .httpGet();
    }

    private void handledShareObj(final JSONObject shareObject) {
        if (null == shareObject || shareObject.isEmpty() || null == mView) {
            return;
        }
        //设置上报参数
        JSONObject shareReport = new JSONObject();
        shareReport.put("type", "article");
        shareReport.put("relation_id", aid);
        try {
            shareObject.put("report", shareReport);
            EpetRouter.goShareByShareObject(mView.getContext(), shareObject, "circle_detail");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the view in finally drops the Context reference after one attempt, whether
            // it succeeded or failed. A later response without a new click then finds mView null
            // and stops.
            mView = null;
        }
    }
}
