/*
 * Binds a chosen related service to a right-arrow publish item: the service id becomes the model's
 * parameter value and the view shows the service name, or placeholder text when no service is set.
 */
package com.allavio.mall.content.publish.operation.refresh;

import android.text.TextUtils;
import android.view.View;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PublishServiceBean;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowBean;
import com.allavio.mall.content.publish.widget.view.PublishItemLabelRightArrowView;

public class ServiceRefreshOperation implements IPublishItemRefreshOperation{

    @Override
    public void apply(View view, BasePublishItemBean bean, Object data) {
        if(!(bean instanceof PublishItemRightArrowBean)){
            return;
        }
        if(!(data instanceof PublishServiceBean)){
            return;
        }
        if(!(view instanceof PublishItemLabelRightArrowView)){
            return;
        }
        PublishItemRightArrowBean model = (PublishItemRightArrowBean)bean;
        PublishServiceBean content = (PublishServiceBean)data;
        PublishItemLabelRightArrowView holder = (PublishItemLabelRightArrowView)view;
        final boolean showValueReplaceLabel = model.isShowValueReplaceLabel();
        final String serviceId   = content.getServiceId();
        // A null or empty service id counts as no service chosen, which reverts the text, the
        // label color and the icon to their defaults.
        final boolean isShowData = TextUtils.isEmpty(serviceId);
        // The id is stored even when it is empty, so clearing the service also clears the
        // parameter.
        model.setParamValue(serviceId);
        // With value-replaces-label on, the name goes into the label with the selected color;
        // otherwise it goes into the value slot.
        if(showValueReplaceLabel){
            holder.setLabelValue(isShowData ? "关联服务" : content.getServiceName());
            holder.setLabelColor(isShowData ? model.getDefaultLabelColor() : model.getSelectedLabelColor());
        }else{
            holder.setShowValue(isShowData ? "关联服务" : content.getServiceName());
        }
        model.setParamValue(serviceId);
        ImageBean selectedIcon = model.getLeftSelectedIcon();
        ImageBean defaultIcon  = model.getLeftIcon();
        // The selected left icon is used only when a service is set and the model has a selected
        // icon.
        holder.setLeftIcon(isShowData || selectedIcon == null ? defaultIcon : selectedIcon);
    }
}
