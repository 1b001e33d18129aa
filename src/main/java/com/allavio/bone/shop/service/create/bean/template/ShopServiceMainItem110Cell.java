/*
 * Tangram cell that turns a card's JSON into a ShopServiceMainItem110Bean in parseWith and hands
 * that bean to its view in bindView. Parsing must come before binding, or the view receives a null
 * bean; the full cell JSON is also logged and kept as a string.
 */
package com.allavio.bone.shop.service.create.bean.template;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem110Bean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView110;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem110Cell  extends BaseCell<ShopServiceMainItemTemplateView110> {

    String data;
    ShopServiceMainItem110Bean templateBean;
    ShopServiceMainItemTemplateView110 templateView;

    @Override
    public void parseWith(JSONObject cellJson, MVHelper resolver) {
        super.parseWith(cellJson, resolver);
        EpetLogger.d("-0---"+cellJson.toString());
        data = cellJson.toString();

        // optJSONObject gives null when the data key is missing or is not an object, and that null
        // goes straight to the bean constructor.
        JSONObject object = cellJson.optJSONObject("data");
        templateBean = new ShopServiceMainItem110Bean(object);
    }

    @Override
    public void bindView(ShopServiceMainItemTemplateView110 view) {
        super.bindView(view);
        templateView = view;
        templateView.setBean(templateBean);
    }
}
