/*
 * Tangram cell for a view that takes no data: both parse and bind only call through to BaseCell,
 * so all behavior comes from the base class and the view itself.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.view.CircleTemplateView30041;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate30041Cell extends BaseCell<CircleTemplateView30041> {

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView30041 view) {
        super.bindView(view);
    }
}
