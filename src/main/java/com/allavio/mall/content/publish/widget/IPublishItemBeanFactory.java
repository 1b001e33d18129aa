package com.allavio.mall.content.publish.widget;

import com.allavio.mall.content.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

import java.util.ArrayList;

/**
 * Builds the ordered bean list for the publish form; each bean's item type picks its view in
 * PublishItemViewFactory.
 */
public interface IPublishItemBeanFactory {

    /**
     * 1.item的坑位要与{@link PublishItemViewFactory} 对应上
     * 2.若新增坑位，需新增bean {@link BasePublishItemBean}继承,
     * 3.若bean 新生成的参数有要传递到接口，则通过{@link BasePublishItemBean#getRequestParamValue()} 实现
     */
    ArrayList<BasePublishItemBean> createFormItem(PublishPageBean pageBean);

}
