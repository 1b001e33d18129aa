/*
 * Tangram cell that reads a text value from the nested 'data' object and passes it to its view on
 * bind.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.view.CircleTemplateView3003;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3003Cell extends BaseCell<CircleTemplateView3003> {
    private String time = "2022";
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        final JSONObject object = data.optJSONObject("data");
        // If the node has no 'data' object, time keeps its field initializer, so the view still
        // gets a non-null string from this cell.
        if(null != object){
            this.time = object.optString("text");
        }

    }

    @Override
    public void bindView(@NonNull CircleTemplateView3003 view) {
        super.bindView(view);
        view.setBean(time);
    }
}
