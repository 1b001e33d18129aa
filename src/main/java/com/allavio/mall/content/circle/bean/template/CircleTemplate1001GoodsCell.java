/*
 * Tangram cell for a goods item that parses the cell JSON into a CircleTemplate1001Goods and
 * passes it to CircleTemplateView1001Goods on bind. The cell sets no click listener itself.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Goods;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Goods;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 功用：一般用于商品
 */
public class CircleTemplate1001GoodsCell extends BaseCell<CircleTemplateView1001Goods> {
    private CircleTemplate1001Goods template1001Goods;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        template1001Goods = new CircleTemplate1001Goods();
        template1001Goods.parse(data);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Goods view) {
        super.bindView(view);
        // Binding is skipped while parseWith has not produced a bean.
        if (template1001Goods != null) {
            view.setBean(template1001Goods);
        }
    }
}
