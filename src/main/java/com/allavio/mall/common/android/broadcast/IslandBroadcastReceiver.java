/*
 * Passes a challenge result as a broadcast. sendChallengeReceiver packs the id, the win flag and
 * the attack id into a JSON string extra. onReceive parses that string back and gives the
 * JSONObject to the listener. The listener is optional and set per instance, and the static
 * methods register and unregister an instance.
 */
package com.allavio.mall.common.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

public class IslandBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_CHALLENGE_RESULT = "action_challenge_result";

    private OnIslandChallengeListener onIslandChallengeListener;

    public void setOnIslandChallengeListener(OnIslandChallengeListener onIslandChallengeListener) {
        this.onIslandChallengeListener = onIslandChallengeListener;
    }

    public static void sendChallengeReceiver(Context context, String id, boolean isWin, String attackId) {
        Intent intent = new Intent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("win", isWin);
        jsonObject.put("attack_id", attackId);
        intent.setAction(ACTION_CHALLENGE_RESULT);
        // The object travels as text under "params" and is parsed again on receipt.
        intent.putExtra("params", jsonObject.toJSONString());
        context.sendBroadcast(intent);
    }

    public static void registerReceiver(Context context, IslandBroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CHALLENGE_RESULT);
        // From API 33 the receiver is marked not exported, so only this app's broadcasts arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public static void unRegisterReceiver(Context context, IslandBroadcastReceiver receiver) {
        // Null is skipped; an unregistered receiver makes the platform throw
        // IllegalArgumentException.
        if (null != receiver)
            context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_CHALLENGE_RESULT.equals(action)) {
            String params = intent.getStringExtra("params");
            if (null != onIslandChallengeListener){
                // A JSONException thrown inside this block, whether from parsing or from the
                // listener, is printed and swallowed, so a malformed string produces no callback.
                try {
                    onIslandChallengeListener.onReceiveChallengeResult(JSON.parseObject(params));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface OnIslandChallengeListener {
        void onReceiveChallengeResult(JSONObject challengeResult);
    }
}
