/*
 * Contract for CP status beans: each returns one of the six status-name constants below and fills
 * itself from a JSONObject through parse.
 */
package com.allavio.mall.personal.personal.bean.template;

import com.alibaba.fastjson.JSONObject;

public interface ICPStatusBean {
    String CP_STATUS_ME_0 = "cp_status_me_0";
    String CP_STATUS_ME_1 = "cp_status_me_1";
    String CP_STATUS_ME_2 = "cp_status_me_2";

    String CP_STATUS_TA_0 = "cp_status_ta_0";
    String CP_STATUS_TA_1 = "cp_status_ta_1";
    String CP_STATUS_TA_2 = "cp_status_ta_2";

    String getStatusName();

    /**
     * Implementations fill their fields from jsonObject; CPStatusMe0Bean through CPStatusTa2Bean
     * accept byActivity but do not read it.
     */
    void parse(String byActivity,JSONObject jsonObject);
}
