/*
 * A compose tab is an AtlasTabBean that only passes its type name to the parent.
 */
package com.allavio.mall.common.android.package_.bean.compose;

import com.allavio.mall.common.android.package_.bean.altas.AtlasTabBean;

public class ComposeTabBean extends AtlasTabBean {
    public ComposeTabBean(String  propTypeName) {
        super(propTypeName);
    }
}
