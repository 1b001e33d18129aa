/*
 * Fetches the CP detail for a pair of ids over an HTTP GET through BaseModel.
 */
package com.allavio.bone.chat.mvp.model;

import com.allavio.bone.chat.mvp.contract.IChatContract;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

/**
 * @see 聊天相关数据处理
 */
public class ChatModel extends BaseModel implements IChatContract.ChatModel {
    @Override
    public void getCpDetail(String uid, String pid, String cpPid,
                            LifecycleProvider provider, HttpRequestCallBack callback) {
        // TreeMap keeps the keys cp_pid, pid and uid in sorted order. The same path is passed as
        // both the request url and the cache key.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("pid", pid);
        params.put("cp_pid", cpPid);
        doGet("cp/interact.html?do=detailV2", "cp/interact.html?do=detailV2", params, provider, callback);
    }
}
