/*
 * Parses a card into a ShopServiceMainItem104Bean, keeps the raw card JSON, and connects three
 * view callbacks before setBean: row taps, an add button, and taps on child views inside rows. Row
 * taps post "clickOperateApi" with the row's request_param and the bean's request_api. The add
 * button and child taps both post "click_104_ADD", carrying the bean's contact type under
 * CONTACT_TYPE and "service_id". Only child taps attach the raw card JSON and require a row
 * position inside the selected list.
 */
package com.allavio.bone.shop.service.create.bean.template;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem104Bean;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem104ItemBean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView104;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem104Cell extends BaseCell<ShopServiceMainItemTemplateView104>{
    String data;
    ShopServiceMainItem104Bean templateBean;
    ShopServiceMainItemTemplateView104 templateView;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-0---"+data.toString());
        this.data=data.toString();
        templateBean=new ShopServiceMainItem104Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView104 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setOnItemClickListener(this::setItemClickListener);
        templateView.setOnAddClickListener(this::sendClickAddBus);
        templateView.setOnItemChildClickListener(this::sendChildClickAddBus);
        templateView.setBean(templateBean);
    }
    /**
     * Checks only serviceManager, not templateBean, so it relies on parseWith having set the bean
     * before the add button is clicked.
     */
    private void sendClickAddBus(View view){
        if(null!=serviceManager){
            BusSupport busSupport=serviceManager.getService(BusSupport.class);
            Event event=new Event();
            event.type="click_104_ADD";
            event.appendArg(ShopServiceMainItem104Bean.CONTACT_TYPE,templateBean.getContact_type());
            // Both arguments read getContact_type, so receivers see the same value under each key.
            event.appendArg("service_id",templateBean.getContact_type());
            busSupport.post(event);
        }
    }
    private void setItemClickListener(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getSelectedList().size()){
                // The cast expects each entry of getSelectedList to be a
                // ShopServiceMainItem104ItemBean; any other element type throws
                // ClassCastException.
                ShopServiceMainItem104ItemBean itemBean=(ShopServiceMainItem104ItemBean) templateBean.getSelectedList().get(position);
                BusSupport busSupport=serviceManager.getService(BusSupport.class);
                Event event=new Event();
                event.type="clickOperateApi";
                event.appendArg("request_param",itemBean.getRequest_param());
                event.appendArg("request_api", templateBean.getRequestApi());
                busSupport.post(event);
            }
        }
    }

    /**
     * Sends the same event as the add button plus the raw card JSON, but only for a position
     * inside getSelectedList. The tapped row's own data is not read.
     */
    private void sendChildClickAddBus(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getSelectedList().size()){
                BusSupport busSupport=serviceManager.getService(BusSupport.class);
                Event event=new Event();
                event.type="click_104_ADD";
                event.appendArg(ShopServiceMainItem104Bean.CONTACT_TYPE,templateBean.getContact_type());
                event.appendArg("service_id",templateBean.getContact_type());
                event.appendArg("data",data);
                busSupport.post(event);
            }
        }
    }
}
