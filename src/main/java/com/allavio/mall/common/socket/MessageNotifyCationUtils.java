/*
 * Turns socket payloads into NotifyCationBean objects for interaction and private-message
 * notifications. Each create method unwraps a named section ("interaction_list" or
 * "private_detail") and parses every entry of its "items" array into a bean. The item count goes
 * into the "[n条]" prefix, and the last item supplies the text and the target. That target is
 * attached through getLauncherIntent, which opens a launcher activity carrying it as an extra.
 * Both methods return null when the payload, the section or the items array is missing or empty.
 */
package com.allavio.mall.common.socket;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.ContextUtils;
import com.allavio.util.util.system.NotifycationUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageNotifyCationUtils {

    /**
     * 生成互动消息通知消息
     */
    public static NotifycationUtils.NotifyCationBean createInteractionNotifyCation(Context context,JSONObject jsonObject){
        if(JSONHelper.isEmpty(jsonObject)){
            return null;
        }
        JSONObject interactionData=jsonObject.getJSONObject("interaction_list");
        if(JSONHelper.isEmpty(interactionData)){
            return null;
        }
        // The containsKey check and the instanceof check send a missing or null items value to the
        // final return null.
        Object itemData=interactionData.containsKey("items")?interactionData.getJSONArray("items"):null;
        if(itemData!=null&&itemData instanceof JSONArray){
            int noreadCount=((JSONArray) itemData).size();
            if(noreadCount>0){
                List<InteractionMessageBean> itemList=new ArrayList<>(noreadCount);
                for (int i = 0; i <noreadCount ; i++) {
                    itemList.add(new InteractionMessageBean().parse(((JSONArray) itemData).getJSONObject(i)));
                }
                // Only the last item feeds the text and the target, while the count covers all
                // items. With 3 items, the content is "[3条]" followed by item 2's nickname and
                // title.
                InteractionMessageBean interactionMessageBean=itemList.get(noreadCount-1);

                NotifycationUtils.NotifyCationBean notifyCationBean=new NotifycationUtils.NotifyCationBean();
                // Every interaction notification gets the same id, 10, unlike private ones, which
                // take their id from the sender.
                notifyCationBean.setNotifyId(MessageConstants.NOTIFYCATION_ID_INTERACTION);
                notifyCationBean.setTitle("互动消息");
                notifyCationBean.setContent(String.format("[%s条]%s %s",String.valueOf(noreadCount),interactionMessageBean.getSenderNickname(),interactionMessageBean.getNotifyTitle()));
                notifyCationBean.setSmallIcon(R.drawable.common_new_logo);
                notifyCationBean.setPendingIntent(getLauncherIntent(context,interactionMessageBean.getTarget()));

                return notifyCationBean;

            }
        }
        return null;
    }

    /**
     *  生成跳转到主页的PendingIntent
     */
    private static PendingIntent getLauncherIntent(Context context,String jsonString) {
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        // Android compares Intents by action and not by extras. A per-call action from the current
        // millis keeps each launch Intent distinct, so its own target extra is not replaced by an
        // earlier one.
        launchIntent.setAction(Long.toString(System.currentTimeMillis()));
        launchIntent.putExtra("resource", "notify");
        launchIntent.putExtra("target", jsonString);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The component pairs the package of the given context with this class name.
        launchIntent.setComponent(new ComponentName(context, "com.allavio.sheguo.bone.app.WelcomeActivity"));
        // FLAG_ONE_SHOT lets the resulting PendingIntent be sent only once.
        return ContextUtils.getPendingIntent(context, 0, launchIntent, PendingIntent.FLAG_ONE_SHOT);
    }


    /**
     * 生成私信通知消息
     */
    public static NotifycationUtils.NotifyCationBean createPrivateNotifyCation(Context context, JSONObject jsonObject){
        if(JSONHelper.isEmpty(jsonObject)){
            return null;
        }
        JSONObject privateListData=jsonObject.getJSONObject("private_detail");
        if(JSONHelper.isEmpty(privateListData)){
            return null;
        }
        Object itemData=privateListData.containsKey("items")?privateListData.getJSONArray("items"):null;
        if(itemData!=null&&itemData instanceof JSONArray){
            int noreadCount=((JSONArray) itemData).size();
            if(noreadCount>0){
                List<PrivateMessageBean> itemList=new ArrayList<>(noreadCount);
                for (int i = 0; i <noreadCount ; i++) {
                    itemList.add(new PrivateMessageBean().parse(((JSONArray) itemData).getJSONObject(i)));
                }
                PrivateMessageBean privateMessageBean=itemList.get(noreadCount-1);

                NotifycationUtils.NotifyCationBean notifyCationBean=new NotifycationUtils.NotifyCationBean();
                // The id comes from the last item's sender uid and the tag from its chat id, so
                // notifications are told apart per sender and chat.
                notifyCationBean.setNotifyId(privateMessageBean.getSenderUid());
                notifyCationBean.setNotifyTag(privateMessageBean.getChatId());
                notifyCationBean.setTitle(privateMessageBean.getSenderName());
                notifyCationBean.setTicker(String.format("%s给您发了一条消息",privateMessageBean.getSenderName()));
                // For example, 2 unread items whose last content is "hi" give "[2条]hi". The ticker
                // uses the sender name instead.
                notifyCationBean.setContent(String.format("[%s条]%s",String.valueOf(noreadCount),privateMessageBean.getNotifyContent()));
                notifyCationBean.setSmallIcon(R.drawable.common_new_logo);
                notifyCationBean.setPendingIntent(getLauncherIntent(context,privateMessageBean.getTarget()));

                return notifyCationBean;

            }
        }
        return null;
    }
}
