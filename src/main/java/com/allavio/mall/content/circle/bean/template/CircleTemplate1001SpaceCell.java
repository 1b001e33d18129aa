/*
 * Blank filler cell whose pixel height is computed once in parseWith and applied in bindView. When
 * the JSON has a "data" object, that object is parsed into CT1011AttributeData built with its
 * "page_name", and the height comes from onMeasureHeightByCt1011Px. Otherwise the height stays 0.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.content.circle.bean.template.CT1001.CT1011AttributeData;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Space;
import com.allavio.util.util.ScreenUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 留白，底部填充用
 */
public class CircleTemplate1001SpaceCell extends BaseCell<CircleTemplateView1001Space> {
    /**
     * Height in pixels handed to the view; it stays 0 unless a fill height was computed.
     */
    private int mViewHeightPx = 0;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        if (data.has("data")) {
            JSONObject rootData = data.optJSONObject("data");
            if (null != rootData) {
                CT1011AttributeData attributeData = new CT1011AttributeData(rootData.optString("page_name"));
                attributeData.parse(rootData);
                mViewHeightPx = onMeasureHeightByCt1011Px(attributeData);
            }
        } else {
            data.has("height");
        }
    }

    @Override
    public void bindView(CircleTemplateView1001Space view) {
        super.bindView(view);
        view.setSpaceHeightPx(mViewHeightPx);
    }

    /**
     * 通过1011接口返回的尺寸信息，计算出模块应该展示的尺寸大小单位为像素
     */
    private int onMeasureHeightByCt1011Px(CT1011AttributeData attributeData) {
        //是否承载底部功能
        if (attributeData.isNeedFillHeight()) {
            int screenH = DeviceServiceImpl.newInstance().getScreenHeight();
            // Example: a screen height of 1920 px gives 640; if dip2px turns the content height
            // into 300 px, the space is 340 px. Integer division drops any remainder, and the
            // result is negative when the content is taller than a third of the screen.
            return (screenH / 3) - ScreenUtils.dip2px(BaseApplication.getContext(),
                    attributeData.getContentHeight());
        }
        // Attribute data that does not ask for fill height gets no space at all.
        return 0;
    }
}
