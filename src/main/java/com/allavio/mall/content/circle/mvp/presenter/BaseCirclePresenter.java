/*
 * Base presenter for circle feeds that sends like, delete, privacy, comment, reply and template
 * requests through CircleModel and passes the parsed results back to the view. Every request
 * method calls getView().getRxLifecycle() right away, so a view must be attached when any of them
 * is called. Success callbacks parse the response data with fastjson into response beans before
 * forwarding them. Paging state lives in mPaginationBean, which getPostPage reads to choose the
 * next page. mGlobalParam is not assigned in this class; subclasses may fill it from responses.
 */
package com.allavio.mall.content.circle.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.response.PrivateResponse;
import com.allavio.mall.content.circle.mvp.CircleModel;
import com.allavio.mall.content.circle.mvp.FollowModel;
import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;

import java.util.HashMap;
import java.util.TreeMap;

public abstract class BaseCirclePresenter<CV extends IBaseCircleView> extends BaseEpetPresenter<CV> {
    /**
     * Created once per presenter and shared by every request method.
     */
    protected final CircleModel mCircleModel;
    protected final FollowModel mFollowModel;
    /**
     * Set to a simulation() pagination at construction, before any response exists; subclasses may
     * copy response pagination into it.
     */
    protected final PaginationBean mPaginationBean;

    /**
     * Extra parameters carried from one response into later requests; it stays null until a
     * subclass assigns it.
     */
    protected JSONObject mGlobalParam;

    public BaseCirclePresenter() {
        super();
        this.mCircleModel = new CircleModel();
        this.mFollowModel = new FollowModel();
        this.mPaginationBean = new PaginationBean().simulation();
    }

    /**
     * A first load always asks for page 1; any later load asks for whatever mPaginationBean
     * reports as the next page.
     */
    protected int getPostPage(boolean isFirstData) {
        return isFirstData ? 1 : mPaginationBean.getNextPage();
    }

    public void httpPostLikeCircle(@NonNull final String aid, final boolean postLike, @NonNull final HashMap<String, String> otherParam) {
        // The caller's map is changed in place, so handledLikeCircle receives the aid along with
        // any entries the caller already put there.
        otherParam.put("aid", aid);
        mCircleModel.httpPostLikeCircle(aid, postLike, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String aid, @NonNull ReponseResultBean reponseResultBean) {
                final JSONObject parseObj = JSON.parseObject(reponseResultBean.getData());
                final LikeResponse likeResponse = new LikeResponse();
                likeResponse.parse(parseObj);
                getView().handledLikeCircle(likeResponse, otherParam);
                final String relation_likes_num = likeResponse.getRelation_likes_num();
                final String add_likes_num = likeResponse.getAdd_likes_num();
                // The like toast shows only when liking, never when unliking, and only if
                // relation_likes_num is non-empty and not "0". It is shown over the activity
                // AppManager reports as current, not through the view.
                if (postLike && !TextUtils.isEmpty(relation_likes_num) && !"0".equals(relation_likes_num)) {
                    EpetToast.getInstance().showLikeMessage(AppManager.newInstance().currentActivity(), add_likes_num, relation_likes_num);
                }
                return false;
            }
        });
    }


    public void httpDeleteCircle(@NonNull final String aid, @NonNull final HashMap<String, String> otherParam) {
        mCircleModel.httpDeleteCircle(aid, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String requestTag, @NonNull ReponseResultBean reponseResultBean) {
                // The view gets the aid passed to httpDeleteCircle, not the tag handed to this
                // callback.
                getView().handledDeleteCircle(aid, otherParam);
                return false;
            }
        });
    }

    public void httpPrivateCircle(@NonNull final String aid, @NonNull String followId, @NonNull HashMap<String, String> otherParam) {
        mCircleModel.httpPrivateCircle(aid, followId, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String requestTag, @NonNull ReponseResultBean reponseResultBean) {
                final PrivateResponse privateResponse = new PrivateResponse();
                privateResponse.parse(JSON.parseObject(reponseResultBean.getData()));
                // The aid is set from the request argument after parsing, so the view receives it
                // whatever the response data holds.
                privateResponse.setAid(aid);
                getView().handledPrivateCircle(privateResponse, otherParam);
                return false;
            }
        });
    }

    public void httpPostComment(@NonNull String aid, @NonNull String cid, @NonNull final HashMap<String, String> otherParam) {
        mCircleModel.httpPostComment(aid, cid, "", getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String requestTag, @NonNull ReponseResultBean reponseResultBean) {
                final JSONObject parseObj = JSON.parseObject(reponseResultBean.getData());
                final CommentCircleResponse commentCircleResponse = new CommentCircleResponse();

                commentCircleResponse.parse(parseObj);
                return false;
            }
        });
    }

    public void httpDeleteComment(@NonNull final String cid, @NonNull final HashMap<String, String> otherParam) {
        mCircleModel.httpDeleteComment(cid, "", getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String requestTag, @NonNull ReponseResultBean reponseResultBean) {
                // Unlike the other callbacks here, this one checks isViewAttached first, so a
                // delete that finishes after the view detaches is dropped without notice.
                if (isViewAttached()) getView().handledDeleteComment(cid, otherParam);
                return false;
            }
        });
    }

    public void httpLikeComment(String cid, boolean postLike, HashMap<String, String> otherParam) {
        // Turns the flag into the server action: true sends "add" and false sends "cancel".
        // httpLikeReply uses the same mapping.
        final String action = postLike ? "add" : "cancel";
        mCircleModel.httpPostLikeComment(cid, action, "", getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String requestTag, @NonNull ReponseResultBean reponseResultBean) {
                final JSONObject parseObj = JSON.parseObject(reponseResultBean.getData());
                final LikeResponse likeResponse = new LikeResponse();

                likeResponse.parse(parseObj);
                return false;
            }
        });
    }

    public void httpGetComments(final boolean isFirstData, String aid, String cid, HashMap<String, String> otherParam) {
        mCircleModel.httpGetComments(aid, "", getPostPage(isFirstData), cid, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(@NonNull String aid) {
                super.onStart(aid);
                // The loading indicator appears only for the first page, but onComplete dismisses
                // it after every page.
                if (isFirstData) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(@NonNull String aid) {
                super.onComplete(aid);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(@NonNull String requestTag, @NonNull ReponseResultBean reponseResultBean) {
                return false;
            }
        });
    }

    /**
     * Empty hook that subclasses override to react to a newly created reply.
     */
    protected void handledCreatedReply(@NonNull String cid, @NonNull ReponseResultBean reponseResultBean, @NonNull HashMap<String, String> otherParam) {

    }

    public void httpCreateReply(@NonNull String aid, @NonNull String cid, @NonNull String answer, @NonNull final HashMap<String, String> otherParam) {
        // TreeMap keeps the request parameters sorted by key, in the order aid, cid, content, pid.
        final TreeMap<String, Object> params = new TreeMap<>();
        params.put("aid", aid);
        params.put("content", answer);
        params.put("cid", cid);
        // pid is sent only if the caller put that key in otherParam, and it is copied even when
        // its value is null.
        if (otherParam.containsKey("pid"))
            params.put("pid", otherParam.get("pid"));

        mCircleModel.httpPostAnswer(params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String url, @NonNull ReponseResultBean reponseResultBean) {
                // The callback's first argument is passed as the hook's cid parameter, so
                // overrides receive that value rather than the cid given to httpCreateReply.
                handledCreatedReply(url, reponseResultBean, otherParam);
                return false;
            }
        });
    }

    public void httpLikeReply(@NonNull String nid, boolean postLike, @NonNull final HashMap<String, String> otherParam) {
        mCircleModel.httpPostAnswerLike(nid, postLike ? "add" : "cancel", "", getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String anId, @NonNull ReponseResultBean reponseResultBean) {
                final JSONObject parseObj = JSON.parseObject(reponseResultBean.getData());
                final LikeResponse likeResponse = new LikeResponse();

                likeResponse.parse(parseObj);
                return false;
            }
        });
    }

    public void httpDeleteReply(@NonNull String aid, @NonNull final HashMap<String, String> otherParam) {
        mCircleModel.httpDeleteAnswer(aid, "", getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String aid, @NonNull ReponseResultBean reponseResultBean) {
                return false;
            }
        });
    }

    /**
     * 请求点赞评论区需要的模板数据
     *
     * @param type 模板类型
     */
    public void httpListTemplate(@NonNull final String type) {
        mCircleModel.httpListTemplate(type, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String tag, @NonNull ReponseResultBean reponseResultBean) {
                JSONObject parseObj = JSON.parseObject(reponseResultBean.getData());
                // A response with no data object ends here, and the view is not notified.
                if (parseObj == null) return false;
                handledRequestLikeCommentDataSucceed(tag, parseObj);
                return false;
            }
        });
    }

    public void handledRequestLikeCommentDataSucceed(@NonNull String cardId, @NonNull JSONObject jsonObject) {
        final JSONObject parseObj = jsonObject.getJSONObject("template");
        // Data that has no template object is ignored.
        if (parseObj == null) return;
        final String aid = parseObj.getString("aid");
        final String groupId = parseObj.getString("groupId");
        // The card id sent to the view is built by CircleDataParse from the template's aid and
        // groupId.
        final String cardId1 = CircleDataParse.getCircleList3010CardId(aid, groupId);
        getView().handleLikeCommentTemplate(aid, cardId1, parseObj);
    }

    @Override
    public void destroy() {

    }
}
