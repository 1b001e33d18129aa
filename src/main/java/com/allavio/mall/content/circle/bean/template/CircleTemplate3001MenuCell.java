/*
 * Tangram cell that reuses the CircleTemplate1001Menu bean but binds it to
 * CircleTemplateView3001Menu through setBean alone. No address, link, bottom data or click
 * listener is set here. It stores the JSON "id" as templateId and keeps the last bound view in
 * view1001Menu.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Menu;
import com.allavio.mall.content.circle.view.CircleTemplateView3001Menu;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3001MenuCell extends BaseCell<CircleTemplateView3001Menu> {
    private CircleTemplate1001Menu template1001Menu;
    private String templateId;
    private CircleTemplateView3001Menu view1001Menu;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        templateId = data.optString("id");
        template1001Menu = new CircleTemplate1001Menu();
        template1001Menu.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView3001Menu view) {
        super.bindView(view);
        // The view reference is kept even when the bean is null, because the assignment comes
        // before the check.
        view1001Menu = view;
        if(null != template1001Menu){
            view.setBean(template1001Menu);
        }
    }
}
