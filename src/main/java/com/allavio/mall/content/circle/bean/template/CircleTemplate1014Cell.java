/*
 * Builds a list of titled images from the card's "data.pics" array, each entry supplying a "pic"
 * object and a "title", and hands the list to the view on bind.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1014;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleTemplate1014Cell extends BaseCell<CircleTemplateView1014> {

    private List<ImageBean> imageBeans = new ArrayList<>();

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        JSONObject dataJsonObject = data.optJSONObject("data");
        // Cleared on every parse, so a cell parsed again without "pics" ends up with an empty
        // list.
        imageBeans.clear();
        if (dataJsonObject != null && dataJsonObject.has("pics")) {
            JSONArray jsonArray = dataJsonObject.optJSONArray("pics");
            int size = jsonArray == null ? 0 : jsonArray.length();
            if (size > 0) {
                for (int index = 0; index < size; index++) {
                    // Each array element is expected to be an object holding "pic" and "title".
                    JSONObject itemData = jsonArray.optJSONObject(index);
                    ImageBean imageBean = new ImageBean();
                    // The bean is filled in place from the nested "pic" object, then its title is
                    // set from the same element.
                    imageBean.parserJson4(itemData.optJSONObject("pic"));
                    imageBean.setTitle(itemData.optString("title"));
                    imageBeans.add(imageBean);
                }
            }
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1014 view) {
        super.bindView(view);
        // An empty list skips setBean, so the view keeps whatever it showed before.
        if (imageBeans != null && !imageBeans.isEmpty()) {
            view.setBean(imageBeans);
        }
    }
}
