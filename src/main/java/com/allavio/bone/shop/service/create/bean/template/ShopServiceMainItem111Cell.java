/*
 * Tangram cell that builds a ShopServiceMainItem111Bean from the data object of its card JSON in
 * parseWith and passes it to the view in bindView. It keeps no raw JSON or view reference, and
 * binding before parsing hands the view null.
 */
package com.allavio.bone.shop.service.create.bean.template;

import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem111Bean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView111;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem111Cell  extends BaseCell<ShopServiceMainItemTemplateView111> {

    private ShopServiceMainItem111Bean item111Bean;

    @Override
    public void parseWith(JSONObject cellJson, MVHelper resolver) {
        super.parseWith(cellJson, resolver);
        JSONObject data = cellJson.optJSONObject("data");
        item111Bean = new ShopServiceMainItem111Bean(data);
    }

    @Override
    public void bindView(ShopServiceMainItemTemplateView111 view) {
        super.bindView(view);
        view.setBean(item111Bean);
    }
}
