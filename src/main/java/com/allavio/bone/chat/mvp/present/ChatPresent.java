/*
 * Requests a CP detail record through the chat model and passes the parsed bean to the chat view
 * twice, first as the detail result and then for the CP guide bar, in that order. A sorted
 * parameter map is kept alongside it and is filled through addParam.
 */
package com.allavio.bone.chat.mvp.present;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailBean;
import com.allavio.bone.chat.mvp.contract.IChatContract;
import com.allavio.bone.chat.mvp.model.ChatModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mvp.MvpPresenter;

import java.util.TreeMap;

public class ChatPresent extends MvpPresenter<IChatContract.ChatView> {
    private final TreeMap<String,Object> mCPParam = new TreeMap<>();
    private final ChatModel mChatModel;

    public ChatPresent() {
        this.mChatModel = new ChatModel();
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取cp详情
     */
    public void getCpDetail(String userID, String chatID, String cp_target) {
        mChatModel.getCpDetail(userID, chatID, cp_target, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(final String url, final ReponseResultBean resultBean) {
                final JSONObject dataObject = JSON.parseObject(resultBean.getData());
                // The method stops without touching the view when the response data parses to
                // something the JSON helper treats as empty, so both view callbacks only ever
                // receive a built bean.
                if (JSONHelper.isEmpty(dataObject)) {
                    return false;
                }
                CPDetailBean bean = new CPDetailBean(dataObject);
                //处理cp详情
                getView().getCpDetailResult(bean);
                //cp的引导按钮
                getView().handledCPBarGuideView(bean);
                return false;
            }
        });
    }

    /**
     * Null or zero-length keys are ignored. A repeated key replaces the earlier value because the
     * map is a TreeMap.
     */
    public void addParam(String key, Object value) {
        if(TextUtils.isEmpty(key)) {
            return;
        }
        mCPParam.put(key, value);
    }
}
