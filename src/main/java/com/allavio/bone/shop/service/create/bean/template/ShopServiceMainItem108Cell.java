/*
 * Parses a card into a ShopServiceMainItem108Bean and makes the whole view clickable, with each
 * tap posting a "click_102" event that carries the bean's alert type under "click_102_alert_type".
 * It uses the same event type and argument key as the 102 cell's row taps, so one bus subscriber
 * can handle both. This cell sends no group or row position.
 */
package com.allavio.bone.shop.service.create.bean.template;

import android.view.View;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem108Bean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView108;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem108Cell extends BaseCell<ShopServiceMainItemTemplateView108>{
    ShopServiceMainItem108Bean templateBean;
    ShopServiceMainItemTemplateView108 templateView;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-0---"+data.toString());
        templateBean=new ShopServiceMainItem108Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView108 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setBean(templateBean);
        templateView.setOnClickListener(this::sendClickBus);
    }
    /**
     * Posts nothing until serviceManager and templateBean are both set.
     */
    private void sendClickBus(View view){
        if(null!=serviceManager && null!=templateBean){
            BusSupport busSupport=serviceManager.getService(BusSupport.class);
            Event event=new Event();
            event.type="click_102";
            event.appendArg("click_102_alert_type",templateBean.getAlertType());
            busSupport.post(event);
        }
    }

}
