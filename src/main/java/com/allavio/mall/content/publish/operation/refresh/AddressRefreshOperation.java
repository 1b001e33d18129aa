/*
 * Pushes a chosen location into an address publish item: the LocationBean is stored on the item
 * model and the label-with-arrow view is redrawn from it, with uid "no_show" treated as no
 * location picked.
 */
package com.allavio.mall.content.publish.operation.refresh;

import android.view.View;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowLocationBean;
import com.allavio.mall.content.publish.widget.view.PublishItemLabelRightArrowView;

public class AddressRefreshOperation implements IPublishItemRefreshOperation{

    @Override
    public void apply(View view, BasePublishItemBean bean, Object data){
        // A mismatch in the bean, data or view type makes the call a silent no-op, so nothing is
        // stored or redrawn.
        if(!(bean instanceof PublishItemRightArrowLocationBean)){
            return;
        }
        if(!(data instanceof LocationBean)){
            return;
        }
        if(!(view instanceof PublishItemLabelRightArrowView)){
            return;
        }
        PublishItemRightArrowLocationBean model = (PublishItemRightArrowLocationBean)bean;
        LocationBean locationBean = (LocationBean)data;
        model.setLocationBean(locationBean);
        final PublishItemLabelRightArrowView holder = (PublishItemLabelRightArrowView)view;
        final String uid = locationBean.getUid();
        // When the model shows its value in place of the label, the label text and color change;
        // otherwise only the value text is set, and "no_show" falls back to the placeholder prompt
        // and the default color.
        if(model.isShowValueReplaceLabel()){
            holder.setLabelValue("no_show".equals(uid) ? "你在哪里" : locationBean.getName());
            holder.setLabelColor("no_show".equals(uid) ? model.getDefaultLabelColor() : model.getSelectedLabelColor());
        }else {
            holder.setShowValue("no_show".equals(uid) ? "你在哪里" : locationBean.getName());
        }
        ImageBean selectedIcon = model.getLeftSelectedIcon();
        ImageBean defaultIcon  = model.getLeftIcon();
        // The selected icon is used only when a real location is set and the model has one.
        holder.setLeftIcon("no_show".equals(uid) || selectedIcon == null ? defaultIcon : selectedIcon);
    }
}
