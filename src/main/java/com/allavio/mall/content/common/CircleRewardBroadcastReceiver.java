/*
 * Carries a single reward-succeeded event inside the app. sendRewardSucceedReceiver broadcasts it
 * to this package only. registerReceiver subscribes an instance as a non-exported receiver.
 * onReceive passes the two string extras to the listener when one is set.
 */
package com.allavio.mall.content.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * 圈子打赏回调请求广播
 */
public class CircleRewardBroadcastReceiver extends BroadcastReceiver {

    /**
     * This private copy holds the same value as CircleConstant.ACTION_REWARD_SUCCEED, and it is
     * the one the send, register and receive paths here all use.
     */
    private static final String ACTION_REWARD_SUCCEED = "action_reward_succeed";

    private OnCircleRewardListener onCircleRewardListener;

    public void setOnCircleRewardListener(OnCircleRewardListener onCircleRewardListener) {
        this.onCircleRewardListener = onCircleRewardListener;
    }

    /**
     * 发送打赏成功广播
     *
     * @param context 上下文
     * @param rpkdid  打赏数据ID
     * @param rkind   打赏类型
     */
    public static void sendRewardSucceedReceiver(Context context, String rpkdid, String rkind) {
        Intent intent = new Intent();
        intent.setAction(ACTION_REWARD_SUCCEED);
        intent.setPackage(context.getPackageName());
        // The id is stored under "aid" and the kind under "data". onReceive reads the same two
        // keys, so the extra names differ from the parameter names.
        intent.putExtra("aid", rpkdid);
        intent.putExtra("data", rkind);
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     *
     * @param context         上下文
     * @param receiver 广播
     */
    public static void registerReceiver(Context context, CircleRewardBroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REWARD_SUCCEED);
        // The filter matches only the reward action, and the receiver is not exported, so other
        // apps cannot trigger it.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 注销注册的广播
     *
     * @param context         上下文
     * @param receiver 广播
     */
    public static void unRegisterReceiver(Context context, CircleRewardBroadcastReceiver receiver) {
        // This skips a null receiver. Unregistering one never registered with this context makes
        // Android throw IllegalArgumentException.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Any other action is ignored. Without a listener the event is dropped.
        if (ACTION_REWARD_SUCCEED.equals(action)) {
            //打赏成功
            String rpkdid = intent.getStringExtra("aid");
            String rkind = intent.getStringExtra("data");

            if (onCircleRewardListener != null) {
                onCircleRewardListener.circleRewardSucceedBroadcast(rpkdid, rkind);
            }
        }
    }

    /**
     * 圈子打赏成功后的回调接口
     */
    public interface OnCircleRewardListener {
        /**
         * 圈子打赏成功广播
         *
         * @param aid   数据ID
         * @param rkind 打赏类型
         */
        void circleRewardSucceedBroadcast(String aid, String rkind);
    }

}
