/*
 * Marks one privacy option as chosen: each option in the item's select list is checked only if its
 * id equals the picked option's id, and then the view shows the picked title.
 */
package com.allavio.mall.content.publish.operation.refresh;

import android.view.View;

import com.allavio.bone.publish.ui.bean.LabelCheckBean;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowPrivacyBean;
import com.allavio.mall.content.publish.widget.view.PublishItemLabelRightArrowView;

import java.util.ArrayList;

public class PrivacyRefreshOperation implements IPublishItemRefreshOperation {

    @Override
    public void apply(View view, BasePublishItemBean bean, Object data) {
        if(!(bean instanceof PublishItemRightArrowPrivacyBean)){
            return;
        }
        if(!(data instanceof LabelCheckBean)){
            return;
        }
        if(!(view instanceof PublishItemLabelRightArrowView)){
            return;
        }
        PublishItemRightArrowPrivacyBean model = (PublishItemRightArrowPrivacyBean)bean;
        LabelCheckBean checkBean = (LabelCheckBean)data;
        ArrayList<LabelCheckBean> list = model.getSelect();
        // With a null or empty option list, nothing is checked and the view text is left
        // unchanged.
        if(list == null || list.isEmpty()){
            return;
        }
        for(LabelCheckBean item : list){
            // Matching by id makes the pick exclusive, and every list item needs a non-null id
            // because equals is called on it.
            item.setChecked(item.getId().equals(checkBean.getId()));
        }
        ((PublishItemLabelRightArrowView)view).setShowValue(checkBean.getTitle());
    }
}
