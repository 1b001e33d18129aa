/*
 * Tangram cell that reads a position and an optional image object from its JSON node, and hands
 * the parsed image to its view when bound.
 */
package com.allavio.mall.content.circle.bean.template;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3002Image;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate3002ImageCell extends BaseCell<CircleTemplateView3002Image> {
    private ImageBean mImageBean;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        this.position = data.optInt("position");
        final JSONObject imageData = data.optJSONObject("image");
        // Without an 'image' object, mImageBean keeps its current value, which is null on a fresh
        // cell, and bindView passes that on to the view.
        if(null != imageData){
            this.mImageBean = new ImageBean();
            this.mImageBean.parserJson4(imageData);
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3002Image view) {
        super.bindView(view);
        view.setBean(this.mImageBean);
    }
}
