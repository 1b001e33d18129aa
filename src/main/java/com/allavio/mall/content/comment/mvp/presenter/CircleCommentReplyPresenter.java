/*
 * Drives a circle post's comment and reply screen: launch extras fill mRequestParam, whose "aid",
 * "cid" and "id" values feed every list request, so initParam must run before any request.
 * httpRequestComment loads pages of top-level comments and httpRequestReply loads pages of replies
 * under one comment; both parse into the shared commentReplyParse and pass its accumulated data,
 * with the copied pagination, to the view. handledCreatedReply adds a newly created item to the
 * same parser and bumps mCurrentCommentCount. The input bar's text and emotion clicks both end in
 * clickTextView, which asks the view to post a new comment.
 */
package com.allavio.mall.content.comment.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.mvp.presenter.BaseCirclePresenter;
import com.allavio.mall.content.comment.mvp.contract.ICircleCommentReplyContract;
import com.allavio.mall.content.comment.mvp.model.CommentReplyParse;
import com.allavio.mall.content.widget.BottomInputView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CircleCommentReplyPresenter extends BaseCirclePresenter<ICircleCommentReplyContract.View> implements BottomInputView.OnClickButtonListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 当前的评论总数
     */
    private int mCurrentCommentCount = 0;
    /**
     * 请求参数数据
     */
    private final Map<String, String> mRequestParam = new HashMap<>();
    /**
     * 处理评论数据工具类
     */
    private final CommentReplyParse commentReplyParse = new CommentReplyParse();

    /**
     * Each extra is stored under its own key as a string, replacing any earlier value.
     * Bundle.getString gives null for an extra that is not a String. A null intent or an empty
     * bundle leaves the map unchanged.
     */
    public void initParam(Intent intent) {
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null == bundle || bundle.isEmpty()) {
                return;
            }
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                mRequestParam.put(key, bundle.getString(key));
            }
        }
    }

    /**
     * 下拉刷新加载数据
     */
    @Override
    public void onRefresh() {
        // The parser's reply cards are cleared before the first page is requested again with
        // refresh set to true.
        commentReplyParse.clearReplyCard();
        httpRequestComment(true);
    }

    /**
     * 评论列表数据请求
     *
     * @param refresh 是否刷新
     */
    public void httpRequestComment(boolean refresh) {
        // cid and id come from the launch extras, so both are null when initParam found no such
        // keys.
        String cidValue = getCid();
        String idValue = mRequestParam.get("id");
        mCircleModel.httpGetAnswers(getAid(), cidValue, idValue, getPostPage(refresh), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String data, ReponseResultBean bean) {
                // A response that arrives after the view has detached is dropped with no state or
                // UI change; every branch returns false.
                if (!isViewAttached()) {
                    return false;
                }
                // Pagination is copied before any view call, so the view reads the page state of
                // this response.
                mPaginationBean.copy(bean.getPagination());
                JSONObject dataObject = JSON.parseObject(bean.getData());
                // fastjson's getIntValue yields 0 when "comment_num" is absent. The stored count
                // is the base that handledCreatedReply increments.
                mCurrentCommentCount = dataObject.getIntValue("comment_num");
                getView().handledCommentNumber(mCurrentCommentCount);
                commentReplyParse.parseComment(dataObject.getJSONArray("list"), getAid());
                // Emptiness is judged by the parser after this page is merged, and the empty view
                // also gets the server message.
                if (commentReplyParse.isEmpty()) {
                    getView().handledEmptyView(mPaginationBean, bean.getMessage(), commentReplyParse.getData());
                } else {
                    getView().handledTemplateData(mPaginationBean, commentReplyParse.getData());
                }
                // getBooleanValue yields false when "like_state" is missing.
                getView().handledLikeStatus(dataObject.getBooleanValue("like_state"));
                return false;
            }

            @Override
            public void onComplete(String data) {
                super.onComplete(data);
                // handledDataComplete runs after super.onComplete, on the same request-end path
                // that follows onSuccess.
                getView().handledDataComplete(data);
            }
        });
    }

    /**
     * 回复列表数据请求
     *
     * @param cid      评论ID
     * @param page     请求页码
     */
    public void httpRequestReply(boolean refresh, String cid, String groupId, String page) {
        // The page arrives as text and is converted by Integer.parseInt; "3" becomes 3, and
        // non-numeric text throws NumberFormatException before any request is sent. An empty
        // string is sent in place of the id value.
        mCircleModel.httpGetAnswers(getAid(), cid, "", Integer.parseInt(page), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String data, ReponseResultBean bean) {
                if (!isViewAttached()) {
                    return false;
                }
                mPaginationBean.copy(bean.getPagination());
                JSONObject dataObj = JSON.parseObject(bean.getData());
                JSONArray jsonArray = dataObj.getJSONArray("list");
                // A missing or empty list returns before parsing, so neither the parser nor the
                // view changes, although pagination has already been copied.
                if (jsonArray == null || jsonArray.isEmpty()) {
                    return false;
                }
                commentReplyParse.parseReply(getAid(), cid, jsonArray);
                int loadNum = jsonArray.size();
                // loadNum tells the view how many replies this page added. The group key is built
                // as "group_<aid>_<cid>"; aid "12" and cid "7" give "group_12_7".
                getView().loadReplyTemplateData(mPaginationBean, commentReplyParse.getData(), loadNum, groupId, String.format("group_%s_%s", getAid(), cid));
                return false;
            }

            @Override
            public void onComplete(String data) {
                super.onComplete(data);
                getView().handledDataComplete(data);
            }
        });
    }

    /**
     * 创建评论或回复成功后回调
     *
     * @param data   获取到的数据
     * @param bean   自定义的数据格式
     * @param params 请求参数
     */
    @Override
    protected void handledCreatedReply(String data, ReponseResultBean bean, HashMap<String, String> params) {
        // super runs first. The count then rises by one whether a comment or a reply was created,
        // for example from 5 to 6.
        super.handledCreatedReply(data, bean, params);
        if (!isViewAttached()) {
            return;
        }
        mCurrentCommentCount++;
        getView().handledCommentNumber(mCurrentCommentCount);
        JSONObject dataObject = JSON.parseObject(bean.getData());
        // The flag is true when params has no "cid" or an empty one.
        commentReplyParse.parseSingleReply(dataObject, TextUtils.isEmpty(params.get("cid")));
        // The server's "comments_num" and "push_list" ride along in params to the view; getString
        // gives null for a missing key.
        params.put("comment_number", dataObject.getString("comments_num"));
        params.put("push_list", dataObject.getString("push_list"));
        getView().handledCreateSingleReply(commentReplyParse.getData(), params);
    }

    /**
     * 移除回复卡片
     *
     * @param groupId 组ID
     */
    public void removeReplyCardMapByGroupId(String groupId) {
        commentReplyParse.removeReplyCardMapByGroupId(groupId);
    }

    /**
     * 关注会员（发起关注请求，未登录时跳转登录页）
     */
    public void httpPostFollows(String uid, int isFollow, HashMap<String, String> otherParam) {
        // The success callback only returns false, so a completed request changes no state here.
        mFollowModel.httpPostFollows(uid, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                return false;
            }
        });
    }

    /**
     * 点击表情
     *
     * @param view 控件
     */
    @Override
    public void clickEmotionView(View view) {
        // Tagging the view "emotion" makes clickTextView send it as clickType. The tag stays on
        // the view, so later text clicks on the same view also send "emotion".
        view.setTag("emotion");
        clickTextView(view);
    }

    /**
     * 文字评论回复
     *
     * @param view 文字输入
     */
    @Override
    public void clickTextView(View view) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("templateId", "comment");
        params.put("name", "");
        Object clickType = view.getTag();
        // clickType is added only when the tag is a String; any other tag, or none, leaves it out.
        if (clickType instanceof String) {
            params.put("clickType", (String) clickType);
        }
        // An empty string is passed as the second argument, next to the post's aid.
        getView().httpPostCreateReply(getAid(), "", params);
    }

    /**
     * Both getters read the launch extras and return null until initParam has stored the key.
     */
    public final String getAid() {
        return mRequestParam.get("aid");
    }

    public final String getCid() {
        return mRequestParam.get("cid");
    }

    public CommentReplyParse getCommentReplyParse() {
        return commentReplyParse;
    }

}
