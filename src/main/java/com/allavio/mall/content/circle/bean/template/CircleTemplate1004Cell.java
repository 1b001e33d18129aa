/*
 * Divider cell that maps the whole JSON object onto CircleDividerBean with fastjson in parseWith
 * and gives that bean to CircleTemplateView1004 in bindView.
 */
package com.allavio.mall.content.circle.bean.template;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.content.circle.bean.CircleDividerBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1004;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 分割栏
 */
public class CircleTemplate1004Cell extends BaseCell<CircleTemplateView1004> {
    private CircleDividerBean dividerBean;

    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        // The org.json object is turned back into text so that fastjson can bind its keys to the
        // bean's fields.
        dividerBean = JSON.parseObject(data.toString(),CircleDividerBean.class);
    }

    @Override
    public void bindView(CircleTemplateView1004 view) {
        super.bindView(view);
        view.setBean(dividerBean);
    }

}
