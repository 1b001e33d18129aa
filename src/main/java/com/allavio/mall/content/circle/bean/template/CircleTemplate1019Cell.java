/*
 * A Tangram cell that shows one line of text on an optional background colour, both read from
 * "data". Missing or empty text falls back to a fixed placeholder, so the view is always given
 * non-empty text.
 */
package com.allavio.mall.content.circle.bean.template;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.allavio.mall.content.circle.view.CircleTemplateView1019;
import com.allavio.util.util.ColorUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1019Cell extends BaseCell<CircleTemplateView1019> {

    private String content;
    private String bgColor;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        JSONObject jsonObject = data.optJSONObject("data");
        if (jsonObject != null) {
            content = jsonObject.optString("text");
            bgColor = jsonObject.optString("bg_color");
        }
        // This check also covers a missing "data" object, where content is still null.
        if(TextUtils.isEmpty(content)){
            content = "暂无更多内容了~";
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1019 view) {
        super.bindView(view);
        view.setText(content);
        // Color.parseColor throws on malformed input, hence the guard. An invalid or missing
        // colour leaves the view's existing background in place.
        if(ColorUtils.isColor(bgColor)){
            view.setBackgroundColor(Color.parseColor(bgColor));
        }
    }
}
