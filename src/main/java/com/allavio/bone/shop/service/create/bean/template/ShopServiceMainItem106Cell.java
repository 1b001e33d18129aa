/*
 * Shows a ShopServiceMainItem106Bean as one clickable view. Each tap flips the bean's check state,
 * redraws its image, and posts "click_can_create" on Tangram's bus.
 */
package com.allavio.bone.shop.service.create.bean.template;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem106Bean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView106;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.eventbus.Event;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem106Cell extends BaseCell<ShopServiceMainItemTemplateView106>{
    ShopServiceMainItem106Bean templateBean;
    ShopServiceMainItemTemplateView106 templateView;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-0---"+data.toString());
        templateBean=new ShopServiceMainItem106Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView106 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setBean(templateBean);
        // Each tap calls setAutoCheck, refreshes the image, then posts "can" as "1" when the bean
        // reports checked and as an empty string otherwise. Without a serviceManager the state
        // still changes but nothing is posted.
        templateView.setOnClickListener(v->{
            templateBean.setAutoCheck();
            templateView.setImageBean(templateBean);
            if (null!=serviceManager){
                BusSupport busSupport=serviceManager.getService(BusSupport.class);
                Event event=new Event();
                event.type="click_can_create";
                event.appendArg("can",templateBean.isCheck()?"1":"");
                busSupport.post(event);
            }
        });
    }

}
