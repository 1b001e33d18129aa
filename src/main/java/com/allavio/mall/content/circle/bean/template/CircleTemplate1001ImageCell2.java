/*
 * Tangram cell that parses the cell JSON with CircleTemplate1001Image only to collect its images
 * into a list, then binds that list to CircleTemplateView1001Image2. It keeps no target, padding
 * or click handling.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Image;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Image2;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleTemplate1001ImageCell2 extends BaseCell<CircleTemplateView1001Image2> {
    private final List<ImageBean> imageBeans = new ArrayList<>();

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        data.optString("page_name");
        // The parsed bean is local, so after parseWith only the image list remains for bindView.
        CircleTemplate1001Image template1001Image = new CircleTemplate1001Image();
        template1001Image.parse(data);
        template1001Image.addImages(imageBeans);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Image2 view) {
        super.bindView(view);
        view.bindData(imageBeans);
    }
}
