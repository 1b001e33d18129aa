/*
 * Tangram cell that parses its JSON into a CircleTemplate1001Link bean and binds it to
 * CircleTemplateView1001LinkWechat. The whole view becomes clickable only when the bean carries a
 * link target. parseWith must run before bindView, because bindView acts only on the bean that
 * parseWith builds.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Link;
import com.allavio.mall.content.circle.view.CircleTemplateView1001LinkWechat;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 微信服务号的引导
 */
public class CircleTemplate1001LinkWechatCell extends BaseCell<CircleTemplateView1001LinkWechat> {
    private CircleTemplate1001Link template1001Link;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        template1001Link = new CircleTemplate1001Link();
        template1001Link.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView1001LinkWechat view) {
        super.bindView(view);
        if(null != template1001Link){
            view.setBean(template1001Link);
            if(null != template1001Link && null != template1001Link.getLinkTarget()){
                view.setOnClickListener(new TargetOnclickListener(template1001Link.getLinkTarget()));
            }else{
                // When there is no target, the listener is set to null, so a view bound earlier
                // with a target does not keep navigating.
                view.setOnClickListener(null);
            }
        }
    }
}
