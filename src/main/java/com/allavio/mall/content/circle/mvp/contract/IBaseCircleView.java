package com.allavio.mall.content.circle.mvp.contract;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.response.PrivateResponse;
import com.allavio.mvp.MvpView;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * View side of the circle screens. Presenters call the handled* methods from their request success
 * callbacks, passing back the same otherParam map the caller supplied.
 */
public interface IBaseCircleView extends MvpView {
    /**
     * Called from the list request's completion callback with that callback's tag, after the
     * success handling for that request.
     */
    void handledDataComplete(@NonNull String tag);

    /**
     * 处理空视图
     *
     * @param paginationBean 分页数据
     * @param tip            提示内容
     */
    void handledEmptyView(@NonNull PaginationBean paginationBean, String tip, @NonNull JSONArray buttons);

    /**
     * 处理点赞评论的模板数据
     *
     * @param aid      动态ID
     * @param cardId   Card ID
     * @param parseObj 模板数据对象
     */
    void handleLikeCommentTemplate(@NonNull String aid, @NonNull String cardId, @NonNull JSONObject parseObj);

    void handlerItemOnClick(@NonNull TargetCallBackBean callBackBean);

    /**
     * By this point otherParam also holds the circle id under "aid", which the presenter adds
     * before sending the request.
     */
    void handledLikeCircle(@NonNull LikeResponse likeResponse, @NonNull HashMap<String, String> otherParam);

    void clickIconMenu(@NonNull String type, @NonNull HashMap<String, String> otherParam);

    /**
     * Called with the same aid and otherParam that were passed to the delete request.
     */
    void handledDeleteCircle(@NonNull String aid, @NonNull HashMap<String, String> otherParam);

    /**
     * The response's aid has been set to the id used in the request, so it can be matched to a
     * list item.
     */
    void handledPrivateCircle(@NonNull PrivateResponse privateResponse, @NonNull HashMap<String, String> otherParam);

    /**
     * The first argument carries the comment id that was deleted, even though it is named aid.
     */
    void handledDeleteComment(@NonNull String aid, @NonNull HashMap<String, String> otherParam);

    void httpDeleteCircle(@NonNull String aid, @NonNull HashMap<String, String> otherParam);

    /**
     * 显示评论弹窗
     *
     * @param aid        动态ID
     * @param otherParam 参数
     */
    void showCommentDialog(@NonNull String aid, @NonNull HashMap<String, String> otherParam);

    /**
     * 处理模版数据
     *
     * @param paginationBean 分页信息
     * @param data           数据
     */
    void handledTemplateData(@NonNull PaginationBean paginationBean, @NonNull JSONArray data);

    /**
     * HTTP，删除评论
     *
     * @param aid        动态ID
     * @param otherParam 附带参数
     */
    void httpDeleteComment(@NonNull String aid, @NonNull HashMap<String, String> otherParam);

    /**
     * HTTP，加载二级评论
     *
     * @param cid        动态评论ID
     * @param otherParam 参数
     */
    void httpLoadReply(@NonNull String cid, @NonNull HashMap<String, String> otherParam);

    /**
     * HTTP，发布二级回复信息
     *
     * @param cid        评论信息
     * @param answer     回复内容
     * @param otherParam 附带参数
     */
    void httpPostCreateReply(@NonNull String cid, @NonNull String answer, @NonNull HashMap<String, String> otherParam);

    /**
     * 点赞动态
     *
     * @param aid        动态ID
     * @param postLike   发布为点赞，取消为取消点赞
     * @param otherParam 附带参数
     */
    void httpPostLikeCircle(@NonNull String aid, boolean postLike, @NonNull HashMap<String, String> otherParam);

    /**
     * HTTP，设置私有动态信息
     *
     * @param aid        动态ID
     * @param followId   卡片ID
     * @param otherParam 附带参数
     */
    void httpPrivateCircle(@NonNull String aid, @NonNull String followId, @NonNull HashMap<String, String> otherParam);

    void packUpReply(@NonNull String cid, @NonNull HashMap<String, String> otherParam);
}
