/*
 * Contract for the CP status beans: each one names itself with a CP_STATUS_* constant and fills
 * itself from JSON in parse. The codes "0" to "3" pair with the ta/me variants as marked.
 */
package com.allavio.pet.life.cp_home.bean.template;

import com.alibaba.fastjson.JSONObject;

public interface ICPStatusBean {
    // ta0/me0
    String STATUS_CP_UN_ACTION = "0";
    // ta1/me1
    String STATUS_CP_ACTIONED = "1";
    // ta2/me2
    String STATUS_CP_SUCCEED = "2";
    // ta3/me3
    String STATUS_CP_MEET = "3";

    // ta0
    String CP_STATUS_TA_0 = "cp_status_ta_0";
    // me0
    String CP_STATUS_ME_0 = "cp_status_me_0";
    // ta1
    String CP_STATUS_TA_1 = "cp_status_ta_1";
    // me1
    String CP_STATUS_ME_1 = "cp_status_me_1";
    // ta2
    String CP_STATUS_TA_2 = "cp_status_ta_2";
    // me2
    String CP_STATUS_ME_2 = "cp_status_me_2";
    // ta3
    String CP_STATUS_TA_3 = "cp_status_ta_3";
    // me3
    String CP_STATUS_ME_3 = "cp_status_me_3";
    // 空数据
    String CP_STATUS_EMPTY = "cp_status_empty";

    /**
     * 子类继承时，获取自己的名称
     */
    String getStatusName();

    /**
     * None of the status beans in this package reads status. Each one leaves its state unchanged
     * when data is null.
     */
    void parse(String status, JSONObject data);
}
