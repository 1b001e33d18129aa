/*
 * Tangram cell that parses its JSON into a CircleTemplate1001Live bean in parseWith and hands it
 * to a CircleTemplateView1001SingleImage in bindView. The view does all rendering, and this cell
 * sets no click listener.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Live;
import com.allavio.mall.content.circle.view.CircleTemplateView1001SingleImage;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class CircleTemplate1001LiveCell extends BaseCell<CircleTemplateView1001SingleImage> {
    private CircleTemplate1001Live template1001Live;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        template1001Live = new CircleTemplate1001Live();
        template1001Live.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView1001SingleImage view) {
        super.bindView(view);
        // If parseWith has not run, the field is still null and the view keeps whatever bean it
        // already had.
        if(null != template1001Live){
            view.setBean(template1001Live);
        }
    }

}
