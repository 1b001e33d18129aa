/*
 * A Tangram cell that shows a text block. parseWith reads the page name and builds the text model
 * from the same JSON, and bindView later pushes that state into the view. On the
 * "circle_detail_news" page the view is put into forever-open mode with no line limit and 4dp of
 * top padding, and clicks do nothing. On any other page the text is capped at five lines with no
 * padding, and a click opens the model's target.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Text;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Text;
import com.allavio.util.util.ScreenUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1001TextCell extends BaseCell<CircleTemplateView1001Text> {

    private String pageName;
    private CircleTemplate1001Text template1001Text;
    private boolean isForeverOpen = false;
    private int paddingTop;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        pageName = data.optString("page_name");
        template1001Text = new CircleTemplate1001Text();
        template1001Text.parse(data);
        // The forever-open flag and the top padding both depend only on the page name, so they
        // always change together.
        isForeverOpen = "circle_detail_news".equals(pageName);
        if ("circle_detail_news".equals(pageName)){
            paddingTop = ScreenUtils.dip2px(BaseApplication.getContext(), 4);
        }else{
            paddingTop = 0;
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Text view) {
        super.bindView(view);
        view.setForeverOpen(isForeverOpen);
        if (isForeverOpen) {
            view.setMaxLine(Integer.MAX_VALUE);
        } else {
            view.setMaxLine(5);
        }
        // The listener is set on every bind, so a recycled view always calls back into the cell it
        // is currently bound to.
        view.setOnClickListener(v -> onClickTarget(v));
        view.setPaddingTop(paddingTop);
        if (null != template1001Text) {
            view.setBean(template1001Text, template1001Text.getAtUserBeans());
        }
    }

    private void onClickTarget(View v) {
        if (null != template1001Text && null != template1001Text.getTarget()) {
            if ("circle_detail_news".equals(pageName)) {
                // On the detail page a click is ignored even when the model has a target.
                return;
            }
            template1001Text.getTarget().go(v.getContext());
        }
    }
}
