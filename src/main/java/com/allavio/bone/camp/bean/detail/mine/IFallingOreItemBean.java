/*
 * Describes a falling ore item: its index, image URL, value text, and targets for a single and a
 * double click.
 */
package com.allavio.bone.camp.bean.detail.mine;

import com.allavio.mall.common.util.target.EpetTargetBean;

public interface IFallingOreItemBean {

    int oreIndex();

    String getOreImageUrl();

    String getOreValue();

    EpetTargetBean clickTarget();

    EpetTargetBean doubleClickTarget();

}
