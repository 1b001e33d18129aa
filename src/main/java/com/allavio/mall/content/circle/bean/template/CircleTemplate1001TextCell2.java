/*
 * Tangram cell for body text that is cut off past a line limit. parseWith builds a
 * CircleTemplate1001Text bean and records the page name, which decides the top padding and whether
 * taps navigate. bindView passes the bean's maximum line count, the click handler and the padding
 * to CircleTemplateView1001Text2, then binds the text and its @-user beans.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Text;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Text2;
import com.allavio.util.util.ScreenUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 普通文案，超出 部分截断
 */
public class CircleTemplate1001TextCell2 extends BaseCell<CircleTemplateView1001Text2> {

    private CircleTemplate1001Text template1001Text;
    private String pageName;
    private int paddingTop;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        pageName = data.optString("page_name");
        template1001Text = new CircleTemplate1001Text();
        template1001Text.parse(data);
        // Only circle_detail gets top padding, 4 dp converted to pixels; all other pages get 0.
        if("circle_detail".equals(pageName)){
            paddingTop = ScreenUtils.dip2px(BaseApplication.getContext(), 4.0f);
        }else{
            paddingTop = 0;
        }
    }

    @Override
    public void bindView(CircleTemplateView1001Text2 view) {
        super.bindView(view);
        // The line limit comes from the parsed bean, so it follows whatever the JSON supplied for
        // this item.
        view.setMaxLine(template1001Text.getMaxLine());
        view.setOnClickListener(this::onClickTarget);
        view.setPaddingTop(paddingTop);
        if(null != template1001Text){
            view.bindData(template1001Text,template1001Text.getAtUserBeans());
        }
    }
    private void onClickTarget(View view){
        if(null != template1001Text && null != template1001Text.getTarget()){
            // On circle_detail a tap does nothing even when a target exists. Elsewhere the
            // target's go navigates using the tapped view's context.
            if("circle_detail".equals(pageName)){
                return;
            }
            template1001Text.getTarget().go(view.getContext());
        }
    }
}
