/*
 * Extends the shared item view contract with one more hook, a LabelArrowItemClickListener that the
 * form sets to receive arrow item clicks.
 */
package com.allavio.mall.content.publish.widget;

import com.allavio.mall.content.publish.listener.LabelArrowItemClickListener;
import com.allavio.mall.content.publish.widget.bean.BasePublishItemBean;

public interface IPublishArrowItemView <B extends BasePublishItemBean> extends  IPublishItemView<B>{

    void setArrowItemOnclickListener(LabelArrowItemClickListener arrowItemClickListener);

}
