/*
 * A Tangram cell that reads "data.pic" into an image bean and binds it to the view. When "data" is
 * absent the bean stays null and bindView leaves the view as it is.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.view.CircleTemplateView1016;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

public class CircleTemplate1016Cell extends BaseCell<CircleTemplateView1016> {

    private ImageBean imageBean;

    @Override
    public void parseWith(@NonNull org.json.JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        org.json.JSONObject jsonObject = data.optJSONObject("data");
        if (jsonObject != null) {
            imageBean = new ImageBean().parserJson4(jsonObject.optJSONObject("pic"));
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1016 view) {
        super.bindView(view);
        if (imageBean != null) {
            view.setBean(imageBean);
        }
    }
}
