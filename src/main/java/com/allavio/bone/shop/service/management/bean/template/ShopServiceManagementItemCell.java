/*
 * A Tangram cell for one service-management item, whose bean is built in parseWith and handed to
 * the view in bindView. bindView passes on whatever bean the last parse built, or null before any
 * parse. A tap opens the "service_detail" route with the item's service_id. A long press posts a
 * "type_item_long_click" event carrying the same id on the Tangram event bus.
 */
package com.allavio.bone.shop.service.management.bean.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.management.bean.ShopServiceManagementItemBean;
import com.allavio.bone.shop.service.management.view.ShopServiceManagementTemplateItemView;
import com.allavio.mall.common.util.router.EpetRouter;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.HashMap;

import org.json.JSONObject;

public class ShopServiceManagementItemCell extends BaseCell<ShopServiceManagementTemplateItemView> {
    ShopServiceManagementItemBean templateBean;
    ShopServiceManagementTemplateItemView templateView;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        EpetLogger.d("-0---" + data.toString());
        // The bean is rebuilt on every parse, replacing any earlier one, so a re-parsed cell binds
        // the new data.
        templateBean = new ShopServiceManagementItemBean(data);
    }
    @Override
    public void bindView(@NonNull ShopServiceManagementTemplateItemView view) {
        super.bindView(view);
        templateView=view;
        view.setBean(templateBean);
        // Listeners are set again on each bind, so a recycled view always points at this cell's
        // current bean.
        templateView.setOnClickListener(this::itemClick);
        templateView.setOnLongClickListener(this::itemLongClick);
    }
    /**
     * The bean null check keeps an unbound or unparsed cell from routing with a missing
     * service_id.
     */
    private void itemClick(@NonNull View view){
        if (templateBean != null) {
            HashMap<String,String>map=new HashMap<>();
            map.put("service_id", templateBean.getService_id());
            EpetRouter.goPage(view.getContext(),"service_detail",map);
        }
    }
    // Posts a long-click event on the Tangram bus for this service item
    private boolean itemLongClick(View view){
        // serviceManager is inherited from BaseCell. If it or the bean is null, no event is
        // posted.
        if(serviceManager!=null&&templateBean!=null){
            BusSupport busSupport = serviceManager.getService(BusSupport.class);
            com.tmall.wireless.tangram.eventbus.Event _data = new Event();
            _data.type = "type_item_long_click";
            _data.appendArg("service_id", templateBean.getService_id());
            busSupport.post(_data);
        }
        // Returning true consumes the long click so the click handler does not also fire.
        return true;
    }


}
