/*
 * Builds the query and form parameters for the circle network endpoints and hands them to the
 * inherited doGet or doPost, together with a lifecycle provider and an HttpRequestCallBack, so
 * results arrive through the callback rather than as return values. Most request methods reuse one
 * sorted parameter map: each clears it, fills in its own keys, then dispatches. A few instead take
 * a caller-supplied map or build a fresh one from JSON. Two static helpers pick display labels for
 * the privacy and blacklist menu actions.
 */
package com.allavio.mall.content.circle.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.util.json.JSONHelper;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CircleModel extends BaseModel {
    /**
     * Shared parameter map reused by most request methods; each one clears it before filling it,
     * so keys from an earlier request do not carry into the next. TreeMap iterates its keys in
     * ascending order.
     */
    private final TreeMap<String, Object> mRequestMenuParam = new TreeMap<>();

    /**
     * Returns the menu label for a privacy toggle. Relation "TA" gives the pair of labels about
     * viewing the other user's circle, and "ME" the pair about letting them view mine; isPrivacy
     * chooses between the hide and the restore wording. The comparison is case-sensitive, so any
     * other value, including null, yields an empty string.
     */
    public static String getCirclePrivacyName(boolean isPrivacy, String relation) {
        if ("TA".equals(relation)) {
            return isPrivacy ? "不看TA的宠圈" : "恢复看TA的宠圈";
        } else if ("ME".equals(relation)) {
            return isPrivacy ? "不让TA看我的宠圈" : "恢复让TA看我的宠圈";
        } else {
            return "";
        }
    }

    /**
     * Copies every entry of params into treeMap and does nothing for a null or empty map. Because
     * put replaces existing keys, extras override anything already set: otherParams {"page": "3"}
     * merged after page 1 leaves page as "3".
     */
    private void addOtherParams(Map<String, String> params, TreeMap<String, Object> treeMap) {
        if (params != null && !params.isEmpty()) {
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                treeMap.put(key, params.get(key));
            }
        }
    }

    /**
     * 请求所有的宠圈数据
     *
     * @param index         页码
     * @param otherParams   其它参数
     * @param lifeProvider  对象
     * @param fragmentEvent 生命周期事件
     * @param callBack      回掉
     */
    public void httpRequestCircle(int index, Map<String, String> otherParams,
                                  LifecycleProvider lifeProvider,
                                  FragmentEvent fragmentEvent,
                                  HttpRequestCallBack callBack) {
        // Clearing first drops keys such as chat_id or aid left behind by a previous call on this
        // model.
        mRequestMenuParam.clear();
        // The page is stored as an Integer here, while the other paged requests store it as a
        // String.
        mRequestMenuParam.put("page", index);
        addOtherParams(otherParams, mRequestMenuParam);
        // The boolean argument is true only when index is 1, the first page; every later page
        // passes false.
        doGet("circleV3/main.html?do=list",
                "circleV3/main.html?do=list",
                mRequestMenuParam,
                index == 1, lifeProvider, fragmentEvent, callBack);
    }

    /**
     * 分页请求用户的宠圈列表
     *
     * @param indext 页码
     */
    public void httpRequestTemplate(int indext, Map<String, String> otherParams,
                                    LifecycleProvider lifeProvider,
                                    HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        // The page is converted to text before the extras are merged, so a page entry in
        // otherParams still overrides it.
        mRequestMenuParam.put("page", String.valueOf(indext));
        addOtherParams(otherParams, mRequestMenuParam);
        doGet("circleV3/user.html?do=list", "circleV3/user.html?do=list",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 分页请求公告列表
     *
     * @param indext 页码
     * @param chatId 会话id
     */
    public void httpRequestCircleNotice(int indext, String chatId, Map<String, String> otherParams,
                                         LifecycleProvider lifeProvider,
                                         HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("page", String.valueOf(indext));
        // chat_id is added before the extras, so a chat_id supplied in otherParams replaces this
        // argument.
        mRequestMenuParam.put("chat_id", chatId);
        addOtherParams(otherParams, mRequestMenuParam);
        doGet("member/notify/main.html?do=announceList", "member/notify/main.html?do=announceList",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 请求删除
     *
     * @param aid 宠圈内容id
     */
    public void httpDeleteCircle(String aid, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("aid", aid);
        doPost("circleV3/article.html?do=delArticle", "circleV3/article.html?do=delArticle", mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 设置宠圈内容的隐私状态
     *
     * @param aid             宠圈内容id
     * @param privacy         隐私状态
     * @param lifecycleSource 视图层生命周期管理
     * @param callBack        回掉
     */
    public void httpPrivateCircle(String aid, String privacy, LifecycleProvider lifecycleSource, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("aid", aid);
        mRequestMenuParam.put("privacy", privacy);
        // privacy is forwarded exactly as given; this method does not check which values the
        // server accepts.
        doPost("circleV3/article.html?do=setPrivacy", "circleV3/article.html?do=setPrivacy",
                mRequestMenuParam, lifecycleSource, callBack);
    }

    /**
     * 请求宠圈数据详细信息
     *
     * @param params 宠圈内容id
     */
    public void httpRequestDetail(String params,
                                  LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        // Clears the map and sets only aid, so the detail request carries no paging or extra
        // parameters.
        mRequestMenuParam.clear();
        mRequestMenuParam.put("aid", params);
        doGet("circleV3/article.html?do=detailV3", "circleV3/article.html?do=detailV3",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 检测任务的相关信息
     */
    public void httpRequestDetailTask(String articleId, String taskId, String petId,
                                      LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        // The three ids are put in without empty checks, so the request always carries all three
        // keys.
        mRequestMenuParam.put("article_id", articleId);
        mRequestMenuParam.put("task_id", taskId);
        mRequestMenuParam.put("pet_id", petId);
        doGet("task/main.html?do=detail", "task/main.html?do=detail",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 为单个宠圈贴点赞
     *
     * @param articleId  宠圈内容id
     * @param likeAction true 点赞，false 取消点赞
     */
    public void httpPostLikeCircle(String articleId, boolean likeAction, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("aid", articleId);
        // The boolean is mapped to the server's type value: true sends "add" and false sends
        // "cancel".
        mRequestMenuParam.put("type", likeAction ? "add" : "cancel");
        doPost("circleV3/article.html?do=like", "circleV3/article.html?do=like", mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 发表评论
     *
     * @param aid     宠圈内容id
     * @param content 评论内容
     * @param toUid   被回复的会员id，可为空
     */
    @Deprecated
    public void httpPostReply(String aid, String content, String toUid, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("aid", aid);
        mRequestMenuParam.put("content", content);
        // to_uid is only sent for a non-empty id, so a plain comment omits the key instead of
        // sending an empty value.
        if (!TextUtils.isEmpty(toUid)) {
            mRequestMenuParam.put("to_uid", toUid);
        }
        doPost("comment/main.html?do=saveComment", "comment/main.html?do=saveComment",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * Posts a comment to the same save endpoint as httpPostReply, but keyed by tid and platform
     * instead of aid and to_uid.
     */
    public void httpPostComment(String tid, String content, String platform, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("tid", tid);
        mRequestMenuParam.put("content", content);
        // An empty or null platform defaults to "circle"; the same fallback is repeated in the
        // other comment and reply methods that take a platform.
        if (TextUtils.isEmpty(platform)) {
            mRequestMenuParam.put("platform", "circle");
        } else {
            mRequestMenuParam.put("platform", platform);
        }
        doPost("comment/main.html?do=saveComment", "comment/main.html?do=saveComment",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 删除评论
     *
     * @param cid      评论id
     * @param platform 平台，为空时使用 circle
     */
    public void httpDeleteComment(String cid, String platform, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("cid", cid);
        if (TextUtils.isEmpty(platform)) {
            mRequestMenuParam.put("platform", "circle");
        } else {
            mRequestMenuParam.put("platform", platform);
        }
        doPost("comment/main.html?do=deleteComment", "comment/main.html?do=deleteComment",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 一级评论（第一回复）点赞
     *
     * @param cid        评论id
     * @param likeAction 点赞类型
     * @param platform   平台，为空时使用 circle
     */
    public void httpPostLikeComment(String cid, String likeAction, String platform, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("cid", cid);
        // likeAction is forwarded verbatim as type, unlike httpPostLikeCircle, which maps a
        // boolean to add or cancel.
        mRequestMenuParam.put("type", likeAction);
        if (TextUtils.isEmpty(platform)) {
            mRequestMenuParam.put("platform", "circle");
        } else {
            mRequestMenuParam.put("platform", platform);
        }
        doPost("comment/main.html?do=likeComment", "comment/main.html?do=likeComment",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 一级评论（第一回复）点赞
     *
     * @param cid 评论id
     */
    public void httpPostLikeComment(String cid, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        // This overload targets the circleV3 comment endpoint and sends only cid, with no type or
        // platform.
        mRequestMenuParam.clear();
        mRequestMenuParam.put("cid", cid);
        doPost("circleV3/comment.html?do=like", "circleV3/comment.html?do=like",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 锁定文章，分页查询评论
     *
     * @param tid      文章id
     * @param platform 平台，为空时使用 circle
     * @param page     页码
     * @param order    排序，为空时使用 default
     */
    public void httpGetComments(String tid, String platform, int page, String order, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("tid", tid);
        mRequestMenuParam.put("page", String.valueOf(page));
        // An empty order falls back to "default", and the page is sent as text.
        mRequestMenuParam.put("order", TextUtils.isEmpty(order) ? "default" : order);
        if (TextUtils.isEmpty(platform)) {
            mRequestMenuParam.put("platform", "circle");
        } else {
            mRequestMenuParam.put("platform", platform);
        }
        doGet("comment/main.html?do=getCommentListByTid",
                "comment/main.html?do=getCommentListByTid",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 回复评论
     *
     * @param aid     宠圈内容id
     * @param cid     评论id
     * @param content 回复内容
     */
    @Deprecated
    public void httpPostAnswer(String aid, String cid, String content, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("aid", aid);
        mRequestMenuParam.put("content", content);
        mRequestMenuParam.put("cid", cid);
        doPost("circleV3/comment.html?do=add", "circleV3/comment.html?do=add", mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * Posts the caller's map directly and leaves the shared parameter map untouched, so the caller
     * must supply every key the endpoint expects.
     */
    public void httpPostAnswer(TreeMap<String, Object> params, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        doPost("circleV3/comment.html?do=add", "circleV3/comment.html?do=add", params, lifeProvider, callBack);
    }

    /**
     * 删除回复
     *
     * @param rid      回复id
     * @param platform 平台，为空时使用 circle
     */
    public void httpDeleteAnswer(String rid, String platform, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        // Reply deletion is keyed by rid and uses the same platform fallback to "circle" as the
        // comment methods.
        mRequestMenuParam.put("rid", rid);
        if (TextUtils.isEmpty(platform)) {
            mRequestMenuParam.put("platform", "circle");
        } else {
            mRequestMenuParam.put("platform", platform);
        }
        doPost("comment/main.html?do=deleteReply", "comment/main.html?do=deleteReply",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 回复点赞
     *
     * @param rid        回复id
     * @param likeAction 点赞类型
     * @param platform   平台，为空时使用 circle
     */
    public void httpPostAnswerLike(String rid, String likeAction, String platform, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("rid", rid);
        mRequestMenuParam.put("type", likeAction);
        if (TextUtils.isEmpty(platform)) {
            mRequestMenuParam.put("platform", "circle");
        } else {
            mRequestMenuParam.put("platform", platform);
        }
        doPost("comment/main.html?do=likeReply", "comment/main.html?do=likeReply",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 查询回复列表
     *
     * @param aid  宠圈内容id
     * @param cid  评论id，可为空
     * @param id   回复id，可为空
     * @param page 页码
     */
    public void httpGetAnswers(String aid, String cid, String id, int page, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("aid", aid);
        // cid and id are always sent, as empty strings when null or empty, so the server receives
        // both keys even without values.
        mRequestMenuParam.put("cid", TextUtils.isEmpty(cid) ? "" : cid);
        mRequestMenuParam.put("id", TextUtils.isEmpty(id) ? "" : id);
        mRequestMenuParam.put("page", String.valueOf(page));
        doGet("circleV3/comment.html?do=commentList", "circleV3/comment.html?do=commentList",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 请求顶部个人信息配置
     */
    public void httpRequestPersonTop(TreeMap<String, Object> params, LifecycleProvider lifeProvider,
                                     FragmentEvent fragmentEvent, HttpRequestCallBack callBack) {
        // Uses the caller's map and also forwards the fragment event, unlike most methods here,
        // which pass only the lifecycle provider.
        doGet("circleV3/user.html?do=top320", "circleV3/user.html?do=top320", params
                , lifeProvider, fragmentEvent, callBack);
    }

    /**
     * 获取分享数据
     *
     * @param params 宠圈内容id
     */
    public void httpRequestCircleShare(String params,
                                       LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        // Share data here and the share text template in httpListTemplate are both requested by
        // aid alone.
        mRequestMenuParam.put("aid", params);
        doGet("member/share.html?do=ShareCircle", "member/share.html?do=ShareCircle",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 分享文本
     */
    public void httpListTemplate(String aid, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("aid", aid);
        doGet("circleV3/comment.html?do=listTemplate", "circleV3/comment.html?do=listTemplate",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 请求单个会员看宠圈信息
     */
    public void httpRequestCirclePermission(String uid, LifecycleProvider lifeProvider, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("relation_uid", uid);
        doGet("member/relation.html?do=LookData", "member/relation.html?do=LookData",
                mRequestMenuParam, lifeProvider, callBack);
    }

    /**
     * 不看他的宠圈设置/不让他看我的宠圈设置
     *
     * @param relation 对方会员id
     * @param type     设置类型
     */
    public void httpSettingPrivate(String relation, String type, LifecycleProvider lifecycleSource, HttpRequestCallBack callBack) {
        mRequestMenuParam.clear();
        // relation is sent as relation_uid, the same key httpRequestCirclePermission uses, and
        // type is sent as look_type.
        mRequestMenuParam.put("relation_uid", relation);
        mRequestMenuParam.put("look_type", type);
        doPost("member/relation.html?do=setLookState", "member/relation.html?do=setLookState",
                mRequestMenuParam, lifecycleSource, callBack);
    }

    /**
     * 拾取宠圈内容的气味气泡
     *
     * @param params 请求参数
     */
    public void httpGetBubble(JSONObject params, LifecycleProvider lifecycleSource, HttpRequestCallBack callBack) {
        // Builds a fresh map from the JSON parameters through JSONHelper instead of using the
        // shared one, so this call leaves the shared map untouched.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        JSONHelper.putParamByJson(treeMap, params);
        doPost("circleV3/article.html?do=PickSmellBubble", "circleV3/article.html?do=PickSmellBubble",
                treeMap, lifecycleSource, callBack);
    }

    /**
     * 拾取访问主页时的气味气泡
     *
     * @param params 请求参数
     */
    public void httpGetHomeBubble(JSONObject params, LifecycleProvider lifecycleSource, HttpRequestCallBack callBack) {
        // Same fresh-map conversion as httpGetBubble, sent to the home-page visit endpoint.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        JSONHelper.putParamByJson(treeMap, params);
        doPost("circleV3/user.html?do=pickVisitSmellBubble", "circleV3/user.html?do=pickVisitSmellBubble",
                treeMap, lifecycleSource, callBack);
    }

    /**
     * Picks the blacklist menu label: the remove wording when the user is already blacklisted,
     * otherwise the add wording.
     */
    public static String getBackListName(boolean inBackList) {
        return inBackList ? "移出黑名单" : "加入黑名单";
    }
}
