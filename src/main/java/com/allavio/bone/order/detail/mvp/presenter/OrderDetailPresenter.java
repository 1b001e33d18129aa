/*
 * Fetches one order's detail and turns the JSON reply into the rows and bottom buttons the view
 * renders. orderDetail builds sorted parameters and sends them through OrderDetailModel together
 * with the view's lifecycle provider. On success, the callback builds the rows in this order: a
 * header row, then one row for each module the parse helper accepts, then a view type 4 separator
 * if the module array was non-empty. It also builds a separate list of buttons. Empty data and a
 * failed request both end in handlerOrderDetail(null, null, false), so the view has a single
 * failure path.
 */
package com.allavio.bone.order.detail.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.detail.bean.helper.OrderDetailItemBeanParseHelper;
import com.allavio.bone.order.detail.bean.template.OrderDetailHeaderBean;
import com.allavio.bone.order.detail.bean.template.OrderDetailItemTemplateBean;
import com.allavio.bone.order.detail.mvp.contract.IOrderDetailContract;
import com.allavio.bone.order.detail.mvp.model.OrderDetailModel;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.TreeMap;

public class OrderDetailPresenter extends MvpPresenter<IOrderDetailContract.View> {

    /**
     * One model per presenter, created with the presenter; the shown model keeps no fields, so one
     * instance serves every request.
     */
    private OrderDetailModel mOrderDetailModel = new OrderDetailModel();

    @Override
    public void destroy() {

    }

    public void orderDetail(String user_type,String oid){
        TreeMap<String,Object> params = new TreeMap<>();
        params.put("user_type",user_type);
        params.put("oid",oid);

        // The same string is used as both the URL and the tag. getView() is read here and again
        // inside the callback, so a view must be attached at both points.
        mOrderDetailModel.getOrderDetail("order/detail.html?do=getDetail", "order/detail.html?do=getDetail",params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                String data = result.getData();
                if(!TextUtils.isEmpty(data)){
                    ArrayList<OrderDetailItemTemplateBean> beans = new ArrayList<>();

                    JSONObject object = JSON.parseObject(data);
                    //Headers
                    OrderDetailHeaderBean headerBean = new OrderDetailHeaderBean(object.getJSONObject("header"));
                    // The header row is added before any module, so it always sits at position 0
                    // of a successful result.
                    beans.add(headerBean);

                    JSONArray moduleArray = object.getJSONArray("modules");
                    // A null or empty module array yields neither module rows nor a separator.
                    // Example: for three modules where the helper returns null for one, beans ends
                    // as the header, two module rows and the separator, which is four entries.
                    if(moduleArray!=null&&!moduleArray.isEmpty()){
                        int moduleSize = moduleArray.size();
                        for(int i=0;i<moduleSize;i++){
                            OrderDetailItemTemplateBean templateBean = OrderDetailItemBeanParseHelper.createOrderDetailItemBean(moduleArray.getJSONObject(i));
                            if(templateBean!=null){
                                beans.add(templateBean);
                            }
                        }

                        //模块列表末尾追加一个分隔项
                        OrderDetailItemTemplateBean templateBean = new OrderDetailItemTemplateBean();
                        // View type 4 maps to OrderDetailItem4Operation in the factory. The
                        // separator is still added when every module was dropped as null, because
                        // the check is on the array, not on the rows.
                        templateBean.setViewType(4);
                        beans.add(templateBean);
                    }


                    //bottom
                    JSONArray buttonArray = object.getJSONArray("buttons");
                    ArrayList<ButtonBean>buttonBeans = new ArrayList<>();
                    // Missing or empty buttons leave buttonBeans as an empty list rather than
                    // null, so success always passes two non-null lists.
                    if(buttonArray!=null&&!buttonArray.isEmpty()){
                        int size = buttonArray.size();
                        for(int i=0;i<size;i++){
                            ButtonBean bean = new ButtonBean(buttonArray.getJSONObject(i));
                            buttonBeans.add(bean);
                        }
                    }

                    getView().handlerOrderDetail(beans,buttonBeans,true);

                }else {
                    // Non-empty JSON data is required. An empty data string is reported with the
                    // same null lists and false flag as a network error.
                    getView().handlerOrderDetail(null,null,false);
                }
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean error) {
                // The view is cleared the same way as for empty data, and the return value comes
                // from the superclass handler.
                getView().handlerOrderDetail(null,null,false);
                return super.onError(url, error);
            }
        });
    }
}
