/*
 * Switches the main screen to fragment index 3, with a message-list "type" chosen from the
 * target's mode. It first calls finishAllActivity on the AppManager and then maps the mode to a
 * type. The fragment switch happens only if the current activity is an IMainActivity.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.activity.IMainActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

import java.util.HashMap;
import java.util.Map;

public class OperationMessage implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        AppManager.newInstance().finishAllActivity();
        String mode = bean.getMode();
        Map<String, Object> map = new HashMap<>();
        // Modes not listed below keep this empty type, so the fragment switch still happens, with
        // type "".
        String type = "";
        // For "like_list", a null param falls back to "my_like"; otherwise the param's "type" is
        // used, which may be null. For example, "fans_list" gives "friend" and "visit_list" gives
        // "visit".
        if ("like_list".equals(mode)) {
            JSONObject object = bean.getParam();
            type = null == object ? "my_like" : object.getString("type");
        } else if ("fans_list".equals(mode) || "friend_list".equals(mode)) {
            type = "friend";
        } else if ("follow_list".equals(mode) || "visit_list".equals(mode)) {
            type = "visit";
        }
        map.put("type", type);

        if(AppManager.newInstance().currentActivity() instanceof IMainActivity){
            HashMap<String, Object> params = new HashMap<>();
            for(String key : map.keySet()){
                params.put(key, map.get(key));
            }
            ((IMainActivity)AppManager.newInstance().currentActivity()).switchFragment(3, params);
        }
    }
}
