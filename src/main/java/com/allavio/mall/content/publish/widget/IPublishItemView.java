/*
 * Base contract for form item views: a view receives its item bean through setPublishItemValue and
 * registers with an Observerable for data events.
 */
package com.allavio.mall.content.publish.widget;

import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

public interface IPublishItemView<B extends BasePublishItemBean> {

    void setPublishItemValue(B value);

    void registerObserver(Observerable observerable);

}
