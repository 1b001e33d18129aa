/*
 * Callback for a long-pressed ItemViewTag that returns a boolean result to the caller.
 */
package com.allavio.widget.tag3.interfase;

import com.allavio.widget.tag3.core.ItemViewTag;

public interface OnTagItemLongClickListener {
    boolean onLongClickTagView(ItemViewTag view);
}
