/*
 * Callback that receives the ItemViewTag the user clicked.
 */
package com.allavio.widget.tag3.interfase;

import com.allavio.widget.tag3.core.ItemViewTag;

public interface OnTagItemClickListener {
    void onClickTagView(ItemViewTag view);
}
