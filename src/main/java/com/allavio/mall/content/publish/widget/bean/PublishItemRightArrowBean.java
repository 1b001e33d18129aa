/*
 * Label item with a right arrow icon; each instance, subclasses included, gets type 100, and parse
 * adds the item's right icon after the label setup from its parent.
 */
package com.allavio.mall.content.publish.widget.bean;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;

public class PublishItemRightArrowBean extends PublishItemLabelBean{

    private ImageBean rightArrowIcon;

    public PublishItemRightArrowBean() {
       setItemType(FORM_ITEM_TYPE_LABEL_RIGHT_ARROW);
    }

    @Override
    public void parse(PublishItemBean itemBean) {
        super.parse(itemBean);
        setRightArrowIcon(itemBean.getRightIcon());
    }

    public void setRightArrowIcon(ImageBean rightArrowIcon) {
        this.rightArrowIcon = rightArrowIcon;
    }

    public ImageBean getRightArrowIcon() {
        return rightArrowIcon;
    }
}
