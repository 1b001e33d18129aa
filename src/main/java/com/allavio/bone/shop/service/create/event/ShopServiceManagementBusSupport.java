/*
 * Tangram event bus for the service management screen. After the base handling, events of type
 * type_item_long_click become a deleteItem call on ShopServiceManagementView with the event's
 * service_id; every other type stops at the base class.
 */
package com.allavio.bone.shop.service.create.event;

import com.allavio.bone.shop.service.management.mvp.view.ShopServiceManagementView;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;

import java.util.Map;

public class ShopServiceManagementBusSupport extends BusSupport  {

    private ShopServiceManagementView shopServiceManagementView;

    public ShopServiceManagementBusSupport(ShopServiceManagementView shopServiceManagementView){
        this.shopServiceManagementView = shopServiceManagementView;
    }

    public final static String TYPE_ITEM_LONG_CLICK = "type_item_long_click";

    public final static String TYPE_POSITION = "type_position";

    public final static String SERVICE_ID = "service_id";

    @Override
    public synchronized void dispatch(Event event) {
        super.dispatch(event);
        switch (event.type) {
            case TYPE_ITEM_LONG_CLICK:
                deleteItem(event);
                break;
            default:
        }
    }

    /**
     * Skips the event when its args are null or empty or no view was given; a missing service_id
     * key passes null to the view.
     */
    private void deleteItem(Event event){
        Map<String, String> args = event.args;
        if (args == null || args.isEmpty()) return;
        if (shopServiceManagementView == null) return;

        String service_id = event.args.get(SERVICE_ID);
        shopServiceManagementView.deleteItem(service_id);
    }
}
