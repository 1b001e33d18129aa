/*
 * Loads pages of refund records and hands them to RefundRecordView. refundList fills the shared
 * parameter map with page, user type and tab state, then requests the list through
 * OrderRefundModel. The success callback copies the server pagination into paginationBean, which
 * getPostPage reads on the next call to find the following page. An empty, "[]" or "{}" payload
 * reaches the view as a null list.
 */
package com.allavio.bone.order.refund.mvp.presenter;

import android.text.TextUtils;

import com.allavio.bone.order.refund.mvp.model.OrderRefundModel;
import com.allavio.bone.order.refund.mvp.view.RefundRecordView;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundRecordPresenter extends BaseRefundPresenter<RefundRecordView> {
    /**
     * Defaults to "1"; refundList uses its own userType argument and does not read this field.
     */
    private String userType="1";
    private final PaginationBean paginationBean = new PaginationBean();

    private OrderRefundModel model = new OrderRefundModel();
    private TreeMap<String,Object> mMainParam = new TreeMap<>();

    public void refundList(String userType,String tab_state,boolean isRefresh){
        mMainParam.put("page",getPostPage(isRefresh));
        mMainParam.put("user_type",userType);
        mMainParam.put("tab_state",tab_state);
        model.refundList("refund/list.html?do=getList", mMainParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String title, ReponseResultBean bean) {
                paginationBean.copy(bean.getPagination());
                if(TextUtils.isEmpty(bean.getData())||"[]".equals(bean.getData())||"{}".equals(bean.getData())){
                    getView().handlerRecordList(paginationBean,null);
                } else {
                    try {
                        // Only the "list" array is passed on; invalid JSON or a missing "list" key
                        // throws JSONException, and the view is then not called.
                        JSONArray list = new JSONObject(bean.getData()).getJSONArray("list");
                        getView().handlerRecordList(paginationBean,list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public void destroy() {

    }

    /**
     * Example: after a response whose current page is 3, a load-more call sends page 4, while a
     * refresh always sends page 1.
     */
    protected int getPostPage(boolean isRefresh) {
        if(isRefresh){
            return 1;
        } else {
            return paginationBean.getCurrent() + 1;
        }
    }
}
