/*
 * Tangram cell that parses a CircleTemplate1001Menu bean from its JSON in parseWith. On binding,
 * it pushes the bean, its location, its link bean and its bottom-left text and button into
 * CircleTemplateView1001Menu. It then routes taps on the whole view through TargetOnclickListener
 * with the menu's target. It also keeps the JSON "id" string as templateId.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Menu;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Menu;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1001MenuCell extends BaseCell<CircleTemplateView1001Menu> {
    private CircleTemplate1001Menu template1001Menu;
    private String templateId;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        templateId = data.optString("id");
        template1001Menu = new CircleTemplate1001Menu();
        template1001Menu.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView1001Menu view) {
        super.bindView(view);
        if(null != template1001Menu){
            view.setBean(template1001Menu);
            view.setAddress(template1001Menu.getLocation());
            view.setLinkBean(template1001Menu.getLinkBean());
            view.bindFosterData(template1001Menu.getBottomLeftText(), template1001Menu.getBottomRightButton());
            // The listener is installed unconditionally with whatever getTarget returns, null
            // included, unlike the link and remind cells, which clear it.
            view.setOnClickListener(new TargetOnclickListener(template1001Menu.getTarget()));
        }
    }
}
