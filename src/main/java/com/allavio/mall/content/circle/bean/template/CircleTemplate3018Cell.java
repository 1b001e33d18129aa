/*
 * Tangram cell paired with `CircleTemplateView3018`. Both overrides only delegate to `BaseCell`,
 * so parsing JSON data and binding the view add nothing beyond the base behaviour; per-template
 * fields would go between each super call and the end of its method.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.view.CircleTemplateView3018;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3018Cell extends BaseCell<CircleTemplateView3018> {


    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);

    }

    @Override
    public void bindView(@NonNull CircleTemplateView3018 view) {
        super.bindView(view);

    }
}
