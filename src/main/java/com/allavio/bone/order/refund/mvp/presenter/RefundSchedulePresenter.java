/*
 * Fetches the refund progress detail for one order and hands its modules and action buttons to
 * RefundScheduleView. setParam must run before initData, because it fills the shared parameter map
 * with the order id and user type that the GET request sends. The success callback stores the
 * order price and refund id from the header, sets the title, builds ButtonBean objects from the
 * buttons array and passes the modules array to the view.
 */
package com.allavio.bone.order.refund.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.order.refund.mvp.model.OrderRefundModel;
import com.allavio.bone.order.refund.mvp.view.RefundScheduleView;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.EpetService;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundSchedulePresenter extends BaseRefundPresenter<RefundScheduleView> {
    private OrderRefundModel model = new OrderRefundModel();
    private String userType = "1";
    private String order_price = "";
    /**
     * Starts as "1", is replaced by the intent's "oid" in setParam, then by the header's refund_id
     * after a response.
     */
    private String refund_id = "1";
    private ArrayList<ButtonBean> mButtons;

    private TreeMap<String,Object> mMainParam = new TreeMap<>();

    public void setParam(Intent intent) {
        if(intent!=null){
            refund_id = intent.getStringExtra("oid");
            mMainParam.put("oid", intent.getStringExtra("oid"));
            userType = intent.getStringExtra("user_type");
            // When the intent has no user_type, the account service's user type is sent instead,
            // while the userType field keeps the intent's empty or null value.
            mMainParam.put("user_type",TextUtils.isEmpty(userType)? EpetService.getAccountService().getUserType():userType);
        }
    }

    @Override
    public void destroy() {
    }


    public void initData() {
        model.doGet("refund/progress.html?do=getDetail",mMainParam,getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String title, ReponseResultBean bean) {
                try {
                    JSONObject json = new JSONObject(bean.getData());
                    JSONObject header = json.optJSONObject("header");
                    if(header!=null){
                        order_price = header.optString("order_price");
                        // optString yields an empty string for a missing key, so a header without
                        // refund_id clears the id taken from the intent.
                        refund_id = header.optString("refund_id");
                        getView().setTitle(header.optString("title"));
                    }
                    String buttont = json.optString("buttons");
                    // The raw-string check skips empty arrays and objects; if buttons is absent or
                    // not an array, mButtons keeps its previous value, possibly null.
                    if(!TextUtils.isEmpty(buttont)&&!"[]".equals(buttont)&&!"{}".equals(buttont)){
                        JSONArray JButtons = json.optJSONArray("buttons");
                        if(JButtons!=null&&JButtons.length()>0){
                            ArrayList<ButtonBean> buttons = new ArrayList<>();
                            int length = JButtons.length();
                            for(int i=0;i<length;i++){
                                buttons.add(new ButtonBean(JSON.parseObject(JButtons.optString(i))));
                            }
                            mButtons = buttons;
                        }
                    }
                    // getJSONArray throws when modules is missing, so the view's initData is then
                    // not called and only the stack trace is printed.
                    JSONArray modules = json.getJSONArray("modules");
                    getView().initData(modules,mButtons);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }
    public ArrayList<ButtonBean> getButtons(){
        return mButtons;
    }

    public String getUserType() {
        return userType;
    }

    public String getOrder_price() {
        return order_price;
    }

    public String getRefund_id() {
        return refund_id;
    }
}
