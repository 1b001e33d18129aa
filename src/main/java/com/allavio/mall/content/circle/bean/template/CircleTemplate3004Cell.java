/*
 * Tangram cell that reads a text value and a picture from the nested 'data' object and passes both
 * to its view in a single setBean call.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3004;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3004Cell extends BaseCell<CircleTemplateView3004> {
    private String time;
    private ImageBean image;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        final JSONObject object = data.optJSONObject("data");
        // Both fields are set only inside this branch, so a node without 'data' leaves them null
        // on a fresh cell and the view receives null for both.
        if(null != object){
            this.time = object.optString("text");
            this.image = new ImageBean().parserJson4(object.optJSONObject("pic"));
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3004 view) {
        super.bindView(view);
        view.setBean(time, image);
    }
}
