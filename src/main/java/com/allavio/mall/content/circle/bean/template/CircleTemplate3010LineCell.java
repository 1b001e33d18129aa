/*
 * Tangram cell whose view needs no data: parse and bind only call through to BaseCell, so any
 * change to how it looks belongs in the view class.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.view.CircleTemplateView3010Line;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3010LineCell extends BaseCell<CircleTemplateView3010Line> {
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3010Line view) {
        super.bindView(view);
        //不需要处理数据
    }
}
