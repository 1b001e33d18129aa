/*
 * Loads and submits an order evaluation through EvaluationModel and reports each outcome to the
 * view. replyInit stores the order id in the shared mParam map and requests the service and any
 * earlier reply. postReply adds the rating, text, privacy flag and photos to that same map and
 * posts it. mParam is reused and never cleared, so a post carries an oid only if replyInit ran
 * earlier on this presenter.
 */
package com.allavio.bone.order.evaluation.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.bone.order.evaluation.bean.GoodReplyBean;
import com.allavio.bone.order.evaluation.mvp.contract.IEvaluationContract;
import com.allavio.bone.order.evaluation.mvp.model.EvaluationModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.TreeMap;

public class EvaluationPresenter extends MvpPresenter<IEvaluationContract.View> {
    private EvaluationModel mEvaluationModel = new EvaluationModel();
    /**
     * Shared by both requests, so keys build up across calls and a later put overwrites an earlier
     * one.
     */
    private TreeMap<String,Object> mParam = new TreeMap<>();

    @Override
    public void destroy() {

    }

    public void replyInit(String oId){
        mParam.put("oid", oId);
        mEvaluationModel.replyInit("order/detail.html?do=replyInit",
                "order/detail.html?do=replyInit", mParam, getView().getRxLifecycle(),
                new HttpRequestCallBack() {

            @Override
            public boolean onSuccess(String url, ReponseResultBean resulte) {
                String data = resulte.getData();
                // Empty data is treated as a failure: the view gets null beans and false, the same
                // as in onError.
                if (!TextUtils.isEmpty(data)){
                    JSONObject object = JSON.parseObject(data);
                    GoodInfoBean serviceBean = new GoodInfoBean(object.getJSONObject("service_info"));
                    String replyInfo = object.getString("reply_info");
                    // A missing reply_info, or one that is exactly "{}", means there is no earlier
                    // reply. replyBean is then null, yet the call is still reported as a success.
                    GoodReplyBean replyBean = !TextUtils.isEmpty(replyInfo) && !"{}".equals(replyInfo)
                            ? new GoodReplyBean(object.getJSONObject("reply_info")) : null;
                    getView().handlerReplyInit(serviceBean, replyBean, true);
                } else {
                    getView().handlerReplyInit(null,null, false);
                }
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean resulte) {
                //请求失败的话，出现缺省界面
                getView().handlerReplyInit(null,null, false);
                // The view is told first, and the base callback's own error handling runs after
                // it.
                return super.onError(url, resulte);
            }
        });
    }

    public void postReply(String starNum, String content, String isPrivate, String photos) {
        // These keys overwrite the values from any earlier submit, while the oid put by replyInit
        // stays in the map.
        mParam.put("star_num",starNum);
        mParam.put("content",content);
        mParam.put("is_private",isPrivate);
        mParam.put("photos",photos);

        mEvaluationModel.postReply("order/detail.html?do=postReply",
                "order/detail.html?do=postReply",
                mParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean resulte) {
                getView().handlerPostReply(true);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean resulte) {
                getView().handlerPostReply(false);
                return super.onError(url, resulte);
            }
        });
    }
}
