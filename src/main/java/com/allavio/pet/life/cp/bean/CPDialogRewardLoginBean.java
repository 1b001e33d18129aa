/*
 * Groups two nested types, Day (a BaseBean) and Reward, neither of which declares any members.
 */
package com.allavio.pet.life.cp.bean;

import com.allavio.mall.common.android.BaseBean;

public class CPDialogRewardLoginBean {


    public static class Day extends BaseBean{

    }

    public static class Reward {
    }
}
