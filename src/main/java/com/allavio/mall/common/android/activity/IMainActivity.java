/*
 * Callbacks a main screen exposes: switching to the personal home, switching fragments by id with
 * variables, personal header-data completion, and entry-icon handling.
 */
package com.allavio.mall.common.android.activity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

public interface IMainActivity {
    void switchPersonHome(String type, String suitScrollPositionId);

    void switchFragment(int fragmentID, HashMap<String, Object> variables);

    void personFragmentLoadHeadDataComplete();

    //处理签到等各类型的入口小图标
    void handledSignIcon(final JSONObject bean);
}
