/*
 * Delegates parsing of the whole card JSON to CircleTemplateRecommendBean and passes that bean to
 * the view on bind.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.bean.template.CTRecommend.CircleTemplateRecommendBean;
import com.allavio.mall.content.circle.view.CircleTemplateViewRecommend;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplateRecommendCell extends BaseCell<CircleTemplateViewRecommend> {

    private CircleTemplateRecommendBean recommendBean;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        // A new bean is created on each parse and handed the full card object rather than its
        // "data" member, so the bean reads its own keys from the top level.
        recommendBean = new CircleTemplateRecommendBean();
        recommendBean.parse(data);
    }

    @Override
    public void bindView(@NonNull CircleTemplateViewRecommend view) {
        super.bindView(view);
        // recommendBean is null only until parseWith has run.
        if (recommendBean != null) {
            view.setBean(recommendBean);
        }
    }
}
