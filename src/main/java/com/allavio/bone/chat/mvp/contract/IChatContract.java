/*
 * Pairs the model call that fetches a CP detail for a uid, pid and cpPid with the view methods
 * that receive the resulting CPDetailBean. The model call reports through an HTTP callback tied to
 * a lifecycle provider.
 */
package com.allavio.bone.chat.mvp.contract;

import com.allavio.bone.base.mvp.contract.IBaseChatContract;
import com.allavio.bone.chat.mvp.bean.cp.CPDetailBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

public class IChatContract {
    /**
     * @see 聊天数据相关接口
     */
    public interface ChatModel {
        void getCpDetail(String uid, String pid, String cpPid, LifecycleProvider provider, HttpRequestCallBack callback);
    }

    /**
     * @see 聊天数据相关回调
     */
    public interface ChatView extends IBaseChatContract.View {
        /**
         * @see 获取cp详情结果回调
         */
        void getCpDetailResult(CPDetailBean cPDetailBean);

        /**
         * @see 双人comb运行引导处理
         */
        void handledCPBarGuideView(CPDetailBean cPDetailBean);
    }
}
