/*
 * Applies a picked date to a right-arrow publish item: the model's parameter value takes the date
 * and the view takes a separate display string.
 */
package com.allavio.mall.content.publish.operation.refresh;

import android.view.View;

import com.allavio.mall.content.publish.mvp.bean.PublishDateBean;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowBean;
import com.allavio.mall.content.publish.widget.view.PublishItemLabelRightArrowView;

public class PicDateRefreshOperation implements IPublishItemRefreshOperation{

    @Override
    public void apply(View view, BasePublishItemBean bean, Object data) {
        // A mismatch in the bean, data or view type ends the call without changes to the model or
        // the view.
        if(!(bean instanceof PublishItemRightArrowBean)){
            return;
        }
        if(!(data instanceof PublishDateBean)){
            return;
        }
        if(!(view instanceof PublishItemLabelRightArrowView)){
            return;
        }
        PublishItemRightArrowBean model = (PublishItemRightArrowBean)bean;
        PublishDateBean dateBean = (PublishDateBean)data;
        PublishItemLabelRightArrowView holder = (PublishItemLabelRightArrowView)view;
        // getDate() is what the model keeps for the request, while getShowData() is only what the
        // user sees, so the two come from separate fields.
        model.setParamValue(dateBean.getDate());
        holder.setShowValue(dateBean.getShowData());
    }
}
