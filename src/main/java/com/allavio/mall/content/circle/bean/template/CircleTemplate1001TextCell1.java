/*
 * Tangram cell for folded body text. parseWith builds a CircleTemplate1001Text bean and records
 * the page name, which decides both the top padding and whether taps navigate. bindView sets the
 * click handler and padding first, then binds the text and its @-user beans to
 * CircleTemplateView1001Text1 when the bean exists.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Text;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Text1;
import com.allavio.util.util.ScreenUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 普通文案，超出折叠
 */
public class CircleTemplate1001TextCell1 extends BaseCell<CircleTemplateView1001Text1> {

    private CircleTemplate1001Text template1001Text;
    private String pageName;
    private int paddingTop;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        pageName = data.optString("page_name");
        template1001Text = new CircleTemplate1001Text();
        template1001Text.parse(data);
        // On the circle_detail page the text gets 4 dp of top padding converted to pixels; every
        // other page gets 0.
        if("circle_detail".equals(pageName)){
            paddingTop = ScreenUtils.dip2px(BaseApplication.getContext(), 4.0f);
        }else{
            paddingTop = 0;
        }
    }

    @Override
    public void bindView(CircleTemplateView1001Text1 view) {
        super.bindView(view);
        // The handler reads the bean and page name at tap time, not at bind time.
        view.setOnClickListener(this::onClickTarget);
        view.setPaddingTop(paddingTop);
        if(null != template1001Text){
            view.bindData(template1001Text,template1001Text.getAtUserBeans());
        }
    }

    private void onClickTarget(View view){
        if(null != template1001Text && null != template1001Text.getTarget()){
            // Taps are ignored on circle_detail even when a target exists. On other pages the
            // target navigates through go with the tapped view's context.
            if("circle_detail".equals(pageName)){
                return;
            }
            template1001Text.getTarget().go(view.getContext());
        }
    }
}
