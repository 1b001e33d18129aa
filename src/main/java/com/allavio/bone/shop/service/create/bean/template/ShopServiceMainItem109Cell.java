/*
 * Drives a list card whose entries come from getContactList, in the same way as the 107 cell.
 * parseWith keeps the raw card JSON, builds a ShopServiceMainItem109Bean from its "data" object
 * and stores the card's "id" on it. bindView then wires row taps, an add button and child-view
 * taps before setBean. Row and child handlers index getContactList with the adapter position and
 * read templateBean when the tap happens. The add button posts "click_104_ADD", the event type the
 * 104 cell also posts.
 */
package com.allavio.bone.shop.service.create.bean.template;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem109Bean;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem109ItemBean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView109;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem109Cell extends BaseCell<ShopServiceMainItemTemplateView109> {
    ShopServiceMainItem109Bean templateBean;
    ShopServiceMainItemTemplateView109 templateView;
    /**
     * Holds the raw JSON of the whole card, which is sent with add-button events.
     */
    String data;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-0---"+data.toString());
        this.data=data.toString();
        templateBean=new ShopServiceMainItem109Bean(data.optJSONObject("data"));
        templateBean.setId(data.optString("id"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView109 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setOnItemClickListener(this::sendClickItemBus);
        templateView.setOnAddClickListener(this::sendClickAddBus);
        templateView.setOnItemChildClickListener(this::sendChildClickAddBus);
        templateView.setBean(templateBean);
    }
    private void sendClickItemBus(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getContactList().size()){
                ShopServiceMainItem109ItemBean itemPetBean=templateBean.getContactList().get(position);
                // Only entries of item type 0 post "clickOperateApi"; a row tap on any other type
                // does nothing.
                if(itemPetBean.getItemType()==0){
                    BusSupport busSupport=serviceManager.getService(BusSupport.class);
                    Event event=new Event();
                    event.type="clickOperateApi";
                    event.appendArg("request_param",itemPetBean.getRequest_param());
                    event.appendArg("request_api", templateBean.getRequestApi());
                    busSupport.post(event);
                }
            }
        }
    }

    private void sendChildClickAddBus(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getContactList().size()){
                ShopServiceMainItem109ItemBean itemPetBean=templateBean.getContactList().get(position);
                BusSupport busSupport=serviceManager.getService(BusSupport.class);
                Event event=new Event();
                event.type=getEventTypeForViewId(view);
                // The entry's card id goes out under the "pid" key, the key the 107 cell fills
                // with a pet id, so shared listeners read both the same way.
                event.appendArg("pid",itemPetBean.getCard_id());
                event.appendArg("type_group",this.position+"");
                event.appendArg("type_position",position+"");
                event.appendArg("id",templateBean.getId());
                event.appendArg("request_param",itemPetBean.getRequest_param());
                event.appendArg("request_api", templateBean.getRequestApi());
                busSupport.post(event);
            }
        }
    }
    /**
     * addPhotoView maps to the add-photo event; any other child view id maps to delete.
     */
    private String getEventTypeForViewId(View view){
        if(view.getId()== R.id.addPhotoView){
            return "click_109_ADD_photo";
        }
        else {
            return "click_109_delete";
        }
    }
    /**
     * Checks only serviceManager. It sends the group position and the raw card JSON but no bean
     * data, so it does not depend on the contact list's contents.
     */
    private void sendClickAddBus(View view){
        if(null!=serviceManager ){
            BusSupport busSupport=serviceManager.getService(BusSupport.class);
            Event event=new Event();
            event.type="click_104_ADD";
            event.appendArg("type_group",this.position+"");
            event.appendArg("data",data);
            busSupport.post(event);
        }
    }
}
