/*
 * Passes circle events between screens of the same app as broadcasts. The events are publish,
 * delete, like, comment, comment delete and reply creation. Each static send method builds an
 * Intent with an action from CircleConstant and string extras. registerReceiver subscribes an
 * instance to all six actions. onReceive matches the action, parses the JSON payload for like,
 * comment and reply events, and hands the result to the single listener set for that action. An
 * instance must be registered before events arrive and unregistered with the same context, and
 * events whose listener is unset are dropped.
 */
package com.allavio.mall.content.common;

import static com.allavio.mall.content.common.CircleConstant.ACTION_COMMENT_CIRCLE;
import static com.allavio.mall.content.common.CircleConstant.ACTION_COMMENT_DELETE;
import static com.allavio.mall.content.common.CircleConstant.ACTION_DELETE_CIRCLE;
import static com.allavio.mall.content.common.CircleConstant.ACTION_LIKE_CIRCLE;
import static com.allavio.mall.content.common.CircleConstant.ACTION_PUBLISH_CIRCLE;
import static com.allavio.mall.content.common.CircleConstant.ACTION_REPLY_CREATE;
import static com.allavio.mall.content.common.CircleConstant.AID;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;

/**
 * 圈子事件传递广播接收器
 */
public class CircleBroadcastReceiver extends BroadcastReceiver {

    /**
     * An instance holds one listener per event. Calling a setter again replaces the previous
     * listener, and setting null stops dispatch for that action.
     */
    private OnCirclePublishListener onCirclePublishListener;
    private OnCircleDeleteListener onCircleDeleteListener;
    private OnCircleLikeListener onCircleLikeListener;
    private OnCircleCommentListener onCircleCommentListener;
    private OnCircleCommentDeleteListener onCircleCommentDeleteListener;
    private OnReplyCreateListener onReplyCreateListener;

    public void setOnCircleDeleteListener(OnCircleDeleteListener onCircleDeleteListener) {
        this.onCircleDeleteListener = onCircleDeleteListener;
    }

    public void setOnCircleLikeListener(OnCircleLikeListener onCircleLikeListener) {
        this.onCircleLikeListener = onCircleLikeListener;
    }

    public void setOnCircleCommentListener(OnCircleCommentListener onCircleCommentListener) {
        this.onCircleCommentListener = onCircleCommentListener;
    }

    public void setOnCircleCommentDeleteListener(OnCircleCommentDeleteListener onCircleCommentDeleteListener) {
        this.onCircleCommentDeleteListener = onCircleCommentDeleteListener;
    }

    public void setOnCirclePublishListener(OnCirclePublishListener onCirclePublishListener) {
        this.onCirclePublishListener = onCirclePublishListener;
    }

    public void setOnReplyCreateListener(OnReplyCreateListener onReplyCreateListener) {
        this.onReplyCreateListener = onReplyCreateListener;
    }

    /**
     * 发送心情或攻略发布成功广播
     *
     * @param context     上下文
     * @param publishData 发布的数据
     */
    public static void sendPublishCircleSucceedReceiver(Context context, String publishData) {
        Intent intent = new Intent();
        intent.setAction(ACTION_PUBLISH_CIRCLE);
        // Limiting the Intent to this app's package means only receivers inside the app get the
        // event.
        intent.setPackage(context.getPackageName());
        // The "group_id" key must match the one read in the publish branch of onReceive; a
        // mismatch would deliver null.
        intent.putExtra("group_id", publishData);
        context.sendBroadcast(intent);
    }

    /**
     * 发送删除心情或攻略广播
     *
     * @param context 上下文
     * @param aid     心情或攻略的ID
     * @param groupId 富文本ID
     */
    public static void sendDeleteCircleSucceedReceiver(Context context, String aid, String groupId) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DELETE_CIRCLE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(AID, aid);
        intent.putExtra("group_id", groupId);
        context.sendBroadcast(intent);
    }

    /**
     * 发送点赞心情或攻略广播
     *
     * @param context 上下文
     * @param aid     心情或攻略的ID
     * @param param   点赞接口返回的数据
     */
    public static void sendLikeCircleSucceedReceiver(Context context, String aid, String param) {
        Intent intent = new Intent();
        intent.setAction(ACTION_LIKE_CIRCLE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(AID, aid);
        // The like result travels as a raw JSON string and is only parsed into a LikeResponse on
        // the receiving side.
        intent.putExtra("param", param);
        context.sendBroadcast(intent);
    }

    /**
     * 发送评论心情或攻略广播
     *
     * @param context 上下文
     * @param aid     心情或攻略的ID
     * @param param   评论接口返回的数据
     */
    public static void sendCommentCircleSucceedReceiver(Context context, String aid, String param) {
        Intent intent = new Intent();
        intent.setAction(ACTION_COMMENT_CIRCLE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(AID, aid);
        // The comment result is also sent as a JSON string, under the same "param" key that the
        // like event uses.
        intent.putExtra("param", param);
        context.sendBroadcast(intent);
    }

    /**
     * 发送删除评论广播
     *
     * @param context 上下文
     * @param aid     心情或攻略的ID
     * @param cid     评论的ID
     */
    public static void sendCommentDeleteSucceedReceiver(Context context, String aid, String cid) {
        Intent intent = new Intent();
        intent.setAction(ACTION_COMMENT_DELETE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(AID, aid);
        // Comment deletion carries only the two ids, so receivers get plain strings and no parsing
        // is involved.
        intent.putExtra("cid", cid);
        context.sendBroadcast(intent);
    }

    /**
     * 发送评论后回复时创建的数据
     *
     * @param context 上下文
     * @param aid     心情、攻略的ID
     * @param param   创建后的JSON
     */
    public static void sendCreateReplySucceedReceiver(Context context, String aid, JSONObject param) {
        Intent intent = new Intent();
        intent.setAction(ACTION_REPLY_CREATE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(AID, aid);
        // A null or empty JSONObject is sent as an empty string. The reply branch of onReceive
        // detects this and substitutes a new JSONObject, so the listener never receives null.
        if (param == null || param.isEmpty()) {
            intent.putExtra("param", "");
        } else {
            intent.putExtra("param", param.toJSONString());
        }
        context.sendBroadcast(intent);
    }

    /**
     * 注册广播
     *
     * @param context         上下文
     * @param broadcastReceiver 广播
     */
    public static void registerReceiver(Context context, CircleBroadcastReceiver broadcastReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PUBLISH_CIRCLE);//发表心情
        filter.addAction(ACTION_DELETE_CIRCLE);//删除心情
        filter.addAction(ACTION_LIKE_CIRCLE);//点赞心情
        filter.addAction(ACTION_COMMENT_CIRCLE);//评论心情
        filter.addAction(ACTION_COMMENT_DELETE);//删除评论
        filter.addAction(ACTION_REPLY_CREATE);//创建回复
        // RECEIVER_NOT_EXPORTED stops other apps from delivering these actions to this receiver.
        // It complements setPackage on the sending side.
        ContextCompat.registerReceiver(context, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 注销注册的广播
     *
     * @param context         上下文
     * @param receiver 广播
     */
    public static void unRegisterReceiver(Context context, CircleBroadcastReceiver receiver) {
        // The null check lets callers unregister a receiver that was never created. Android throws
        // IllegalArgumentException if the receiver was not registered with this context.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each branch calls equals on the constant, so an Intent with a null action matches no
        // branch and is ignored.
        String action = intent.getAction();

        if (ACTION_PUBLISH_CIRCLE.equals(action)) {
            String publishData = intent.getStringExtra("group_id");
            if (onCirclePublishListener != null) {
                onCirclePublishListener.circlePublishBroadcast(publishData);
            }
        } else if (ACTION_DELETE_CIRCLE.equals(action)) {
            String aid = intent.getStringExtra(AID);
            String groupId = intent.getStringExtra("group_id");
            if (onCircleDeleteListener != null) {
                onCircleDeleteListener.deleteCircleBroadcast(aid, groupId);
            }
        } else if (ACTION_LIKE_CIRCLE.equals(action)) {
            String aid = intent.getStringExtra(AID);
            String param = intent.getStringExtra("param");
            // The like listener is called only when parsing yields a non-null, non-empty object,
            // so a missing or empty payload is dropped. Parsing happens before the listener check,
            // so it runs even when no listener is set.
            JSONObject jsonObject = JSON.parseObject(param);
            if (jsonObject != null && !jsonObject.isEmpty()) {
                LikeResponse likeResponse = new LikeResponse();
                likeResponse.parse(jsonObject);
                if (onCircleLikeListener != null) {
                    onCircleLikeListener.likeCircleBroadcast(aid, likeResponse);
                }
            }
        } else if (ACTION_COMMENT_CIRCLE.equals(action)) {
            String aid = intent.getStringExtra(AID);
            String param = intent.getStringExtra("param");
            CommentCircleResponse commentResponse = new CommentCircleResponse();
            // The comment is forwarded only if the parsed CommentCircleResponse reports itself
            // non-empty.
            commentResponse.parse(JSON.parseObject(param));
            if (!commentResponse.isEmpty()) {
                if (onCircleCommentListener != null) {
                    onCircleCommentListener.commentCircleBroadcast(aid, commentResponse);
                }
            }
        } else if (ACTION_COMMENT_DELETE.equals(action)) {
            String aid = intent.getStringExtra(AID);
            String cid = intent.getStringExtra("cid");
            if (onCircleCommentDeleteListener != null) {
                onCircleCommentDeleteListener.deleteCommentBroadcast(aid, cid);
            }
        } else if (ACTION_REPLY_CREATE.equals(action)) {
            String aid = intent.getStringExtra(AID);
            String param = intent.getStringExtra("param");
            if (onReplyCreateListener != null) {
                // An empty payload becomes a fresh empty JSONObject, mirroring how
                // sendCreateReplySucceedReceiver encodes null or empty input.
                if (TextUtils.isEmpty(param)) {
                    onReplyCreateListener.createReplyBroadcast(aid, new JSONObject());
                } else {
                    onReplyCreateListener.createReplyBroadcast(aid, JSON.parseObject(param));
                }
            }
        }
    }

    /**
     * 发表圈子广播
     */
    public interface OnCirclePublishListener {
        /**
         * 圈子发布广播
         *
         * @param publishData 发布的数据
         */
        void circlePublishBroadcast(String publishData);
    }

    /**
     * 删除圈子广播
     */
    public interface OnCircleDeleteListener {
        /**
         * 圈子删除广播
         *
         * @param aid     心情或攻略的ID
         * @param groupId 富文本ID
         */
        void deleteCircleBroadcast(String aid, String groupId);
    }

    /**
     * 生成点赞或取消点赞广播
     */
    public interface OnCircleLikeListener {
        /**
         * Receives the circle id and the LikeResponse parsed from the like API result.
         */
        void likeCircleBroadcast(String aid, LikeResponse likeResponse);
    }

    /**
     * 发表评论广播
     */
    public interface OnCircleCommentListener {
        /**
         * Receives the circle id and the comment parsed from the comment API result; it is called
         * only when that comment is non-empty.
         */
        void commentCircleBroadcast(String aid, CommentCircleResponse commentResponse);
    }

    /**
     * 删除评论广播
     */
    public interface OnCircleCommentDeleteListener {
        /**
         * Receives the circle id and the id of the deleted comment, exactly as sent.
         */
        void deleteCommentBroadcast(String aid, String cid);
    }

    /**
     * 发表回复数据广播
     */
    public interface OnReplyCreateListener {
        /**
         * Receives the circle id and the created reply's JSON, which is empty rather than null
         * when nothing was sent.
         */
        void createReplyBroadcast(String aid, JSONObject data);
    }
}
