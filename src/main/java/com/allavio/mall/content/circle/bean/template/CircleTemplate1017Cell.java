/*
 * Reads a button image, a text and a target from "data", shows the first two on bind, and makes
 * the view open the target when it is non-empty.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1017;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1017Cell extends BaseCell<CircleTemplateView1017> {

    private ImageBean buttonImage;
    private String text;
    private EpetTargetBean target;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        // Without "data", the fields keep their values from any earlier parse, or stay null on the
        // first parse.
        JSONObject dataJsonObject = data.optJSONObject("data");
        if (dataJsonObject != null) {
            text = dataJsonObject.optString("text");
            buttonImage = new ImageBean().parserJson4(dataJsonObject.optJSONObject("button"));
            target = new EpetTargetBean(dataJsonObject.optJSONObject("target"));
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1017 view) {
        super.bindView(view);
        view.setBean(buttonImage, text);
        // When the target is null or empty, no listener is set here and any listener the view
        // already had is left in place.
        if (target != null&&!target.isEmpty()) {
            view.setOnClickListener(new TargetOnclickListener(target));
        }
    }
}
