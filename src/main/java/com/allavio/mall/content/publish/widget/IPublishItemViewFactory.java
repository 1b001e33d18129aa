/*
 * Creates a form item view in the given Context for an item-type code.
 */
package com.allavio.mall.content.publish.widget;

import android.content.Context;

public interface IPublishItemViewFactory {

    IPublishItemView createFormItemView(Context context, int viewType);

}
