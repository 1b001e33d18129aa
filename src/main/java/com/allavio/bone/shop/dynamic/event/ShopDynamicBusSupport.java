/*
 * Tangram event bus for the shop dynamic page that, on top of normal dispatch, routes two click
 * events to an IShopDynamicView. A publish-ask event makes the view create a reply, and a
 * reply-ask event passes its ask_id argument to the view's reply request. The view comes from the
 * constructor; if it is null both routes do nothing.
 */
package com.allavio.bone.shop.dynamic.event;

import androidx.annotation.NonNull;

import com.allavio.bone.shop.dynamic.mvp.view.IShopDynamicView;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;

import java.util.HashMap;

/**
 * 店铺动态中 Cell树下 的总线通知支持。
 */
public class ShopDynamicBusSupport extends BusSupport {
    public final static String SERVICE_ID = "service_id";

    public final static String TYPE_CLICK_PUBLISH_SERVICE_ASK = "click_publish_Service_Ask";

    public final static String TYPE_CLICK_REPLY_SERVICE_ASK = "click_reply_Service_Ask";

    public final static String CAN = "can";

    public final static String ASK_ID = "ask_id";


    private IShopDynamicView shopServiceMainView;

    private HashMap<String, String> otherParam;

    public ShopDynamicBusSupport(IShopDynamicView shopServiceMainView) {
        this.shopServiceMainView = shopServiceMainView;
    }

    @Override
    public synchronized void dispatch(@NonNull Event event) {
        // Subscribers on the base bus still get every event first; other event types stop after
        // this call.
        super.dispatch(event);
        switch (event.type){
            case TYPE_CLICK_PUBLISH_SERVICE_ASK:
                createReply(event);
                break;
            case TYPE_CLICK_REPLY_SERVICE_ASK:
                replyAsk(event);
                break;
        }
    }

    // 点击或者回复服务人员
    private void createReply(Event event) {
        if (this.shopServiceMainView == null){
            return;
        }
        shopServiceMainView.httpPostCreateReply();
    }

    // 针对指定服务人员回复
    private void replyAsk(Event event) {
        if (event.args == null || event.args.isEmpty()){
            return;
        }
        if (this.shopServiceMainView == null){
            return;
        }
        // Holds null if the event has args but no ASK_ID key.
        String ask_id = event.args.get(ASK_ID);
        shopServiceMainView.httpReplyServiceAsk(ask_id);
    }
}
