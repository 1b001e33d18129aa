/*
 * Tangram cell for a reminder row. parseWith builds a CircleTemplate1001Remind bean from the JSON.
 * bindView gives that bean to CircleTemplateView1001Remind and sets or clears the click listener
 * depending on whether the bean reports a non-empty target.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Remind;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Remind;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 提示
 */
public class CircleTemplate1001RemindCell extends BaseCell<CircleTemplateView1001Remind> {
    private CircleTemplate1001Remind template1001Remind;

    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        template1001Remind = new CircleTemplate1001Remind();
        template1001Remind.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView1001Remind view) {
        super.bindView(view);
        if(null != template1001Remind){
            view.setBean(template1001Remind);
            // Clickability is decided by the bean's own isEmptyTarget check rather than a null
            // test on getTarget. When the target is empty, the listener is set to null so the view
            // keeps no earlier click action.
            if(null != template1001Remind&&!template1001Remind.isEmptyTarget()){
                view.setOnClickListener(new TargetOnclickListener(template1001Remind.getTarget()));
            }else{
                view.setOnClickListener(null);
            }
        }
    }

}
