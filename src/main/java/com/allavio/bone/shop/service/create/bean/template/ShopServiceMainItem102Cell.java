/*
 * Parses a card's "data" object into a ShopServiceMainItem102Bean, shows it in a list view, and
 * turns a tap on a list row into a "click_102" event on Tangram's BusSupport. bindView registers
 * the click handler before setBean, so the listener is in place when the view renders the bean.
 * The handler reads templateBean and serviceManager when the tap happens, not at bind time.
 */
package com.allavio.bone.shop.service.create.bean.template;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem102Bean;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem102BeanItem;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView102;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem102Cell extends BaseCell<ShopServiceMainItemTemplateView102> {
    ShopServiceMainItem102Bean templateBean;
    ShopServiceMainItemTemplateView102 templateView;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-102-"+data.toString());
        templateBean=new ShopServiceMainItem102Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView102 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setOnItemClickListener(this::sendClickItemBus);
        templateView.setBean(templateBean);
    }
    /**
     * Posts nothing when the cell has no service manager or bean. It also posts nothing when the
     * adapter position lies past the bean's list, for example position 3 with a two-item list.
     */
    private void sendClickItemBus(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getList().size()){
                ShopServiceMainItem102BeanItem item=templateBean.getList().get(position);
                BusSupport busSupport=serviceManager.getService(BusSupport.class);
                Event event=new Event();
                event.type="click_102";
                event.appendArg("click_102_alert_type",item.getOperate_alert_type());
                // type_group carries the cell's own BaseCell position and type_position carries
                // the tapped row, both sent as strings.
                event.appendArg("type_group",this.position+"");
                event.appendArg("type_position",position+"");
                event.appendArg("date",item.getRight_text());
                busSupport.post(event);
            }
        }
    }
}
