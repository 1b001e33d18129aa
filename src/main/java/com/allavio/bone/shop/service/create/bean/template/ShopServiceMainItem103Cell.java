/*
 * Backs a list of selected pets. parseWith keeps the raw card JSON and builds a
 * ShopServiceMainItem103Bean from its "data" object, and bindView wires two adapter callbacks
 * before giving the bean to the view. A row tap either posts a "clickOperateApi" event with the
 * row's request parameters or opens the add-pet screen, depending on the row's item type. A tap on
 * a child view inside a row posts "click_103_ADD" with the whole raw card. Both handlers index
 * getSelectedPetList with the adapter position.
 */
package com.allavio.bone.shop.service.create.bean.template;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem103Bean;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem107ItemPetBean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView103;
import com.allavio.mall.common.util.router.EpetRouter;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem103Cell extends BaseCell<ShopServiceMainItemTemplateView103> {
    ShopServiceMainItem103Bean templateBean;
    ShopServiceMainItemTemplateView103 templateView;
    /**
     * Holds the raw JSON of the whole card, not just its "data" part, so sendChildClickAddBus can
     * send it to listeners.
     */
    String data;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-0---"+data.toString());
        this.data=data.toString();
        templateBean=new ShopServiceMainItem103Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView103 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setOnItemChildClickListener(this::sendChildClickAddBus);
        templateView.setOnItemClickListener(this::setItemClickListener);
        templateView.setBean(templateBean);
    }
    private void setItemClickListener(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getSelectedPetList().size()){
                ShopServiceMainItem107ItemPetBean petBean=templateBean.getSelectedPetList().get(position);
                // Item type 0 asks listeners to call request_api with request_param. Type 1 opens
                // add-pet with an empty argument, and any other type does nothing.
                if(petBean.getItemType()==0){
                    BusSupport busSupport=serviceManager.getService(BusSupport.class);
                    Event event=new Event();
                    event.type="clickOperateApi";
                    event.appendArg("request_param",petBean.getRequest_param());
                    event.appendArg("request_api", templateBean.getRequestApi());
                    busSupport.post(event);
                }else if(petBean.getItemType()==1){
                    EpetRouter.goAddPet(view.getContext(),"");
                }
            }
        }
    }

    /**
     * Runs for taps on a row's child views. Unlike the row handler, it posts whatever the item
     * type is and adds the pet id and the raw card JSON.
     */
    private void sendChildClickAddBus(BaseQuickAdapter adapter, View view, int position){
        if(null!=serviceManager && null!=templateBean){
            if(position<templateBean.getSelectedPetList().size()){
                ShopServiceMainItem107ItemPetBean petBean=templateBean.getSelectedPetList().get(position);
                BusSupport busSupport=serviceManager.getService(BusSupport.class);
                Event event=new Event();
                event.type="click_103_ADD";
                event.appendArg("pid",petBean.getPid());
                event.appendArg("request_param",petBean.getRequest_param());
                event.appendArg("request_api", templateBean.getRequestApi());
                event.appendArg("data",data);
                busSupport.post(event);
            }
        }
    }

}
