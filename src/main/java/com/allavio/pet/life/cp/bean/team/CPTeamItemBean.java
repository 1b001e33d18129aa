/*
 * Row item for CPTeamItemAdapter, adding nothing to ValueLabelBean.
 */
package com.allavio.pet.life.cp.bean.team;

import com.allavio.mall.common.android.bean.ValueLabelBean;

public class CPTeamItemBean extends ValueLabelBean {
}
