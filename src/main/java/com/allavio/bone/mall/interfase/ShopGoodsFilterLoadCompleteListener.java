/*
 * Callback that delivers a BoxListTopBean once filter data has finished loading.
 */
package com.allavio.bone.mall.interfase;

import com.allavio.bone.mall.bean.list.BoxListTopBean;

public interface ShopGoodsFilterLoadCompleteListener {
    void filterLoadComplete(BoxListTopBean info);
}
