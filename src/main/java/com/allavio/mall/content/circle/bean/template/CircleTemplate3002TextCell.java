/*
 * Tangram cell that copies the node's 'text' string and gives it to its view on bind.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.view.CircleTemplateView3002Text;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3002TextCell extends BaseCell<CircleTemplateView3002Text> {
    private String text;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        this.text = data.optString("text");
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3002Text view) {
        super.bindView(view);
        // Child clipping is turned off on every bind, before the text is set, so the view's
        // children can draw outside its bounds.
        view.setClipChildren(false);
        view.setBean(this.text);
    }
}
