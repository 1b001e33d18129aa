/*
 * Turns a Tangram card's JSON into a ShopServiceMainItem101Bean and hands it to its view.
 * parseWith must run before bindView, because bindView passes on whatever templateBean holds at
 * that time.
 */
package com.allavio.bone.shop.service.create.bean.template;

import android.view.View;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem101Bean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView101;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem101Cell extends BaseCell<ShopServiceMainItemTemplateView101> {
    ShopServiceMainItem101Bean templateBean;
    ShopServiceMainItemTemplateView101 templateView;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-0---"+data.toString());
        // Only the nested "data" object feeds the bean. optJSONObject yields null when that key is
        // missing or is not an object, and the constructor then receives that null.
        templateBean=new ShopServiceMainItem101Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView101 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setBean(templateBean);
    }
    private  void sendClickLikeBus(View view){
    }
}
