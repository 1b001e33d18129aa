/*
 * Describes a prop by id, index and icon, with separate jump targets for a single click and a
 * double click.
 */
package com.allavio.bone.camp.bean.detail.mine;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public interface IPropData {
    String getPropId();
    int getPropIndex();
    EpetTargetBean clickTarget();
    EpetTargetBean doubleClickTarget();
    ImageBean getPropIcon();
}
