/*
 * Presenter that builds a like or unlike request for an article, sends it through the model and
 * reports the outcome to its view. Each call reuses one parameter map held by the presenter,
 * refills it and passes the view's lifecycle along with the request. A non-empty response body is
 * parsed into a LikeResponse. An empty body or an error gives the view null instead.
 */
package com.allavio.mall.content.detail.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.detail.mvp.contract.ICircleDetailFragmentContract;
import com.allavio.mall.content.detail.mvp.model.CircleDetailFragmentModel;
import com.allavio.mvp.MvpPresenter;

import java.util.TreeMap;

public class CircleDetailFragmentPresenter extends MvpPresenter<ICircleDetailFragmentContract.View> {

    private CircleDetailFragmentModel mCircleDetailModel;

    private TreeMap<String, Object> mRequestParam = null;

    public CircleDetailFragmentPresenter() {
        mRequestParam = new TreeMap<>();
        mCircleDetailModel = new CircleDetailFragmentModel();
    }

    public void httpPostLikeCircle(String aId, boolean isAdd) {
        // The map is shared by every call, so it is cleared first to drop keys left over from the
        // previous request.
        mRequestParam.clear();
        mRequestParam.put("aid", aId);
        // For example, isAdd true sends type=add and false sends type=cancel.
        mRequestParam.put("type", isAdd ? "add" : "cancel");
        // getView() is called here before the request is sent, so a view must already be attached
        // when this method runs.
        mCircleDetailModel.httpPostLikeCircle("circleV3/article.html?do=like", mRequestParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String relativePath, ReponseResultBean data) {
                String result = data.getData();
                if (!TextUtils.isEmpty(result)) {
                    //成功
                    LikeResponse likeResponse = new LikeResponse();
                    likeResponse.parse(JSON.parseObject(result));
                    getView().handledLikeCircle(likeResponse);
                } else {
                    //未成功
                    getView().handledLikeCircle(null);
                }
                return false;
            }

            @Override
            public boolean onError(String relativePath, ReponseResultBean data) {
                // The view is told of the failure with null first. Then the callback superclass's
                // default error handling runs, and its result is returned.
                getView().handledLikeCircle(null);
                return super.onError(relativePath, data);
            }
        });
    }

    @Override
    public void destroy() {
    }
}
