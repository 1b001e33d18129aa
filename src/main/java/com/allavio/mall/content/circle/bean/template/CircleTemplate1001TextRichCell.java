/*
 * Tangram cell that parses its JSON into a CircleTemplate1001TextRich bean and gives it to
 * CircleTemplateView1001TextRich. It makes the view clickable through TargetOnclickListener when
 * the bean has a target.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001TextRich;
import com.allavio.mall.content.circle.view.CircleTemplateView1001TextRich;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1001TextRichCell extends BaseCell<CircleTemplateView1001TextRich> {

    private CircleTemplate1001TextRich template1001TextRich;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        template1001TextRich = new CircleTemplate1001TextRich();
        template1001TextRich.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView1001TextRich view) {
        super.bindView(view);
        if(null != template1001TextRich){
            view.setBean(template1001TextRich);
            // Only a non-null target installs a listener; with no target, this method leaves the
            // view's listener as it was.
            if(null != template1001TextRich.getTarget()){
                view.setOnClickListener(new TargetOnclickListener(template1001TextRich.getTarget()));
            }
        }
    }
}
