/*
 * Loads a plain circle list page. parseBuilder first reads the page settings and copies their
 * request parameters into mParams. httpRequestData then picks a request by the settings' type, and
 * onRefresh reruns it with clearing. For the notice type, the response's pagination and data are
 * parsed, and the view gets the title, then either the empty view or the list, and finally a
 * completion call.
 */
package com.allavio.mall.content.circle.mvp.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.bean.CircleCommonFragmentParam;
import com.allavio.mall.content.circle.mvp.contract.ICircleCommonContract;
import com.allavio.mall.content.circle.mvp.model.CircleCommonDataParse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 描述:获取普通圈子列表和通知的 Presenter
 * 如果圈子类型中有新的类型要实现，需要在httpRequestData中把方法实现
 */
public class CircleCommonPresenter extends BaseCirclePresenter<ICircleCommonContract> implements SwipeRefreshLayout.OnRefreshListener{

    private final CircleCommonFragmentParam commonFragmentParam = new CircleCommonFragmentParam();
    private final CircleCommonDataParse mPetCircleDataParse = new CircleCommonDataParse();
    /**
     * Request parameters taken from the page settings and sent with each notice request; chat_id
     * is also read from here.
     */
    private final Map<String,String> mParams = new HashMap<>();

    @Override
    public void destroy() {

    }

    public void parseBuilder(JSONObject builderObject) {
        commonFragmentParam.parse(builderObject);

        // Keys are only added or overwritten, never removed, so a key from an earlier builder
        // remains if a later one lacks it.
        if (!commonFragmentParam.isEmptyParams()) {
            Set<String> requestKeys = commonFragmentParam.getRequestParam().keySet();
            for (String key : requestKeys) {
                mParams.put(key, commonFragmentParam.getParamByKey(key));
            }
        }
    }

    public CircleCommonFragmentParam getFragmentParam() {
        return commonFragmentParam;
    }

    @Override
    public void onRefresh() {
        httpRequestData(true);
    }

    public void httpRequestData(boolean isClear) {
        String type = commonFragmentParam.getType();
        // type must not be null, since a switch on a null String throws; any type other than
        // message sends no request.
        switch (type){
            case "message"://通知
                httpRequestCircleNotice(isClear);
                break;
            default:

                break;
        }
    }

    /**
     * 获取通知列表
     * @param isClear 是否清除原来的数据, true:清除，false，在原来的基础上添加
     */
    public void httpRequestCircleNotice(boolean isClear) {
        mCircleModel.httpRequestCircleNotice(getPostPage(isClear), mParams.get("chat_id"), mParams, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                mPaginationBean.copy(bean.getPagination());
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(bean.getData());
                // fastjson returns null for empty data; an empty object lets the title become null
                // and parsing continue.
                if (object == null) {
                    object = new JSONObject();
                }
                //设置数据标题
                getView().setPageTitle(object.getString("title"));
                //解析数据
                mPetCircleDataParse.parseNotice(object);
                // The view receives the shared pagination object in both branches, after it was
                // updated from this response.
                if (mPetCircleDataParse.isEmpty()){
                    getView().handledEmptyView(mPaginationBean, bean.getMessage(), mPetCircleDataParse.getData());
                } else {
                    getView().handledTemplateData(mPaginationBean, mPetCircleDataParse.getData());
                }
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().handledDataComplete(url);
            }
        });
    }
}
