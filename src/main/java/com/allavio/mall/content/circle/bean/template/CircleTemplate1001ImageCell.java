/*
 * Tangram cell that parses image data into a list of ImageBean items and reads layout hints from
 * the cell JSON. On bind it passes the images, the click target and maxImageSize to
 * CircleTemplateView1001Image, along with the padding and margin.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Image;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Image;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleTemplate1001ImageCell extends BaseCell<CircleTemplateView1001Image> {
    private CircleTemplate1001Image template1001Image;
    /**
     * End padding chosen from alignment: 66 for avatar, and 0 for nickname or any other value,
     * including a missing key.
     */
    private float paddingEnd = 0;
    private int marginTop;
    /**
     * Filled by addImages during parseWith and handed to the view on every bind.
     */
    private final List<ImageBean> imageBeans = new ArrayList<>();

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        data.optString("page_name");
        template1001Image = new CircleTemplate1001Image();
        template1001Image.parse(data);
        template1001Image.addImages(imageBeans);

        // optInt gives 0 when marginTop is absent.
        marginTop = data.optInt("marginTop");
        String alignment = data.optString("alignment");
        if ("nickname".equals(alignment)) {
            paddingEnd = 0;
        } else if ("avatar".equals(alignment)) {
            paddingEnd = 66;
        } else {
            paddingEnd = 0;
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Image view) {
        super.bindView(view);
        view.bindData(imageBeans, template1001Image.getTarget(), template1001Image.maxImageSize);
        view.setPaddingEnd(paddingEnd);
        view.setMarginTop(marginTop);
        view.setOnClickListener(new TargetOnclickListener(template1001Image.getTarget()));
    }
}
