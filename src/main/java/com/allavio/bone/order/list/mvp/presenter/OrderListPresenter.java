/*
 * Requests order list pages and turns each response into OrderListItemBean rows for the view. One
 * TreeMap of query parameters lives across calls: addParam and parseParam add fixed entries, and
 * every getOrderList overwrites "page". Each successful response's pagination is copied into
 * mPaginationBean, which getPage reads to choose the next page and the view reads for its
 * first-page and has-next decisions.
 */
package com.allavio.bone.order.list.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.list.bean.OrderListItemBean;
import com.allavio.bone.order.list.bean.helper.OrderListItemBeanParseHelper;
import com.allavio.bone.order.list.mvp.contract.IOrderListContract;
import com.allavio.bone.order.list.mvp.model.OrderListModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.TreeMap;

public class OrderListPresenter extends MvpPresenter<IOrderListContract.View> {
    public static final String ORDER_LIST_API_ORDER_TYPE_KEY = "order_type";

    /**
     * Shared with the view through handlerOrderList; it starts from simulation() and is
     * overwritten only by successful responses.
     */
    public PaginationBean mPaginationBean = new PaginationBean().simulation();
    private OrderListModel mOrderListModel = new OrderListModel();
    private TreeMap<String,Object> mParam = new TreeMap<>();
    @Override
    public void destroy() {

    }

    /**
     * Copies every entry into the request parameters, overwriting any key already present.
     */
    public void parseParam(JSONObject jsonObject){
        if(null == jsonObject || jsonObject.isEmpty()){
            return;
        }
        for (String key : jsonObject.keySet()) {
            mParam.put(key,jsonObject.get(key));
        }
    }

    /**
     * 获取订单列表数据
     * @param isFirst true 表示当前是获取第一页的数据，且要清空之前所有的已加载数据
     */
    public void getOrderList(boolean isFirst){
        // For example, after a response with current page 2, a load-more request sends page 3,
        // while a refresh sends page 1.
        mParam.put("page",getPage(isFirst));
        mOrderListModel.getOrderList(
                "order/list.html?do=getList",
                "order/list.html?do=getList",
                mParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String message, ReponseResultBean resultBean) {
                        // Copied before parsing so the view sees this response's page numbers even
                        // when the list is empty.
                        OrderListPresenter.this.mPaginationBean.copy(resultBean.getPagination());
                        final String data = resultBean.getData();
                        if(!TextUtils.isEmpty(data)){
                            // The data must be a JSON object whose "list" array holds the orders;
                            // entries the helper cannot parse are dropped.
                            final JSONArray array = JSON.parseObject(data).getJSONArray("list");
                            if(null != array && !array.isEmpty()){
                                final int listSize = array.size();
                                OrderListItemBean itemBean;
                                final ArrayList<OrderListItemBean> beans = new ArrayList<>();
                                for(int listIndex = 0; listIndex < listSize; listIndex++){
                                    itemBean = OrderListItemBeanParseHelper.createOrderListItemBean(array.getJSONObject(listIndex));
                                    if(null != itemBean){
                                        beans.add(itemBean);
                                    }
                                }
                                getView().handlerOrderList(beans, OrderListPresenter.this.mPaginationBean,true);
                                return false;
                            }
                        }
                        // Empty data or an empty list reaches the view as a null list.
                        getView().handlerOrderList(null,OrderListPresenter.this.mPaginationBean,false);
                        return false;
                    }
                    @Override
                    public boolean onError(String message, ReponseResultBean resultBean) {
                        // Pagination is not updated here, so after a failed load-more of page 3
                        // the next attempt asks for page 3 again.
                        getView().handlerOrderList(null,OrderListPresenter.this.mPaginationBean,false);
                        return super.onError(message, resultBean);
                    }

                });

    }

    /**
     * 获取当前的页数
     * @param isFirst true 表示当前是加载第1页的数据
     * @return 页码值
     */
    private int getPage(boolean isFirst){
        if(isFirst){
            return 1;
        }
        return 1 + mPaginationBean.getCurrent();
    }

    public void addParam(String key,String value){
        mParam.put(key,value);
    }
}
