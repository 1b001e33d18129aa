/*
 * Shows a paginated list of comments and their replies, rendered by a Tangram engine bound to a
 * RecyclerView, and sends replies and likes through a presenter. initViews hands the host intent
 * to the presenter, registers four cell types and binds the engine. The first onResume requests
 * page one, and scrolling asks for further pages. The presenter answers through the handled* and
 * load* callbacks, which replace, append or insert cards and update the shared load-more state.
 * Reply dialogs come from httpPostCreateReply or, when the intent carries an "id" extra, from
 * isFastReply after the first page; results return in handledCreateSingleReply.
 */
package com.allavio.mall.content.comment.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.response.PrivateResponse;
import com.allavio.mall.content.circle.event.CircleBusSupport;
import com.allavio.mall.content.comment.CommentUtils;
import com.allavio.mall.content.comment.activity.CommentReplyActivity;
import com.allavio.mall.content.comment.bean.CommentTemplateCell;
import com.allavio.mall.content.comment.bean.MarginTemplateCell;
import com.allavio.mall.content.comment.bean.ReplyMoreTemplateCell;
import com.allavio.mall.content.comment.bean.ReplyTemplateCell;
import com.allavio.mall.content.comment.listener.CommentReplyNumListener;
import com.allavio.mall.content.comment.listener.SendCommentReplySuccessCallBack;
import com.allavio.mall.content.comment.mvp.contract.ICircleCommentReplyContract;
import com.allavio.mall.content.comment.mvp.presenter.CircleCommentReplyPresenter;
import com.allavio.mall.content.comment.utils.CommentPanelSwitchUtils;
import com.allavio.mall.content.comment.view.CommentMarginView;
import com.allavio.mall.content.comment.view.CommentReplyView;
import com.allavio.mall.content.comment.view.CommentTemplateView;
import com.allavio.mall.content.comment.view.ReplyLoadMoreView;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mall.content.widget.ReplyDialog;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Acts as the presenter's view and as the scroll listener's load-more target; the panel-switch
 * callback is implemented but does nothing.
 */
public class CommentReplyFragment extends BaseMallFragment implements ICircleCommentReplyContract.View,
        LoadMoreEvent.OnPreLoadMoreListener, CommentPanelSwitchUtils.PanelSwitchListener {
    private RecyclerView mRecyclerView;
    private CommonPageStatusView mPageStatusView;
    private TangramEngine mTangramEngine;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Created with the fragment rather than in createPresenter, so createPresenter and
     * getCommentReplyPresenter return this same instance, and it exists before initViews runs.
     */
    private final CircleCommentReplyPresenter mPresenter = new CircleCommentReplyPresenter();
    /**
     * Counts resumes only up to one; it gates the initial request in onResume.
     */
    private int mResumeCount = 0;
    private ReplyDialog.ReplyDialogDismissListener mReplyDialogDismissListener;
    /**
     * Holds the dialog most recently built by httpPostCreateReply or isFastReply; each build
     * replaces the previous reference.
     */
    private ReplyDialog mReplyDialog;
    private CommentReplyNumListener mCommentReplyNumListener;
    private SendCommentReplySuccessCallBack mSendCommentReplySuccessCallBack;

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_comment_reply_list_layout;
    }

    @Override
    public IMvpPresenter<ICircleCommentReplyContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(View root, Bundle bundle) {
        Context context = getContext();
        // Runs before any request so the presenter already holds the intent parameters when
        // onResume asks for the first page.
        initParam();
        mPageStatusView = root.findViewById(R.id.content_circle_comment_reply_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRecyclerView = root.findViewById(R.id.content_circle_comment_reply_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 注册组件
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(context);
        builder.registerCell("comment", CommentTemplateCell.class, CommentTemplateView.class);
        builder.registerCell("reply", ReplyTemplateCell.class, CommentReplyView.class);
        builder.registerCell("reply_more", ReplyMoreTemplateCell.class, ReplyLoadMoreView.class);
        builder.registerCell("reply_footer", MarginTemplateCell.class, CommentMarginView.class);
        mTangramEngine = builder.build();
        // CircleBusSupport is given this fragment so that events posted on the engine's bus can be
        // routed back to its contract methods.
        mTangramEngine.register(BusSupport.class, new CircleBusSupport(this));
        mTangramEngine.bindView(mRecyclerView);
        // The listener is kept in a field because loadMoreData reads its has-more flag and the
        // data callbacks close its loading state.
        mRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        // Forwards every scroll to the engine so Tangram can react to scrolling alongside the
        // load-more listener.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mTangramEngine.onScrolled();
            }
        });
    }

    public void initParam() {
        // Reads the intent of whichever activity AppManager reports as current, not getActivity(),
        // so this must run while the host activity is on top.
        Intent intent = AppManager.newInstance().currentActivity().getIntent();
        mPresenter.initParam(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads data. For example, the first call sees 0, requests and sets
        // 1; returning from another screen sees 1 and keeps the list as it is.
        if (mResumeCount > 0) {
            return;
        }
        mResumeCount++;
        //请求评论和回复
        mPresenter.httpRequestComment(true);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMoreData() {
        // The flag comes from the last page's hasNext via setLoadMoreEvent; false here means the
        // request would only fetch a page that does not exist.
        if (!mLoadMoreEvent.isHasMoreData()) {
            return;
        }
        // false asks the presenter for the next page instead of a refresh.
        mPresenter.httpRequestComment(false);
    }

    /**
     * 数据加载完成，收起加载更多
     */
    @Override
    public void handledDataComplete(String message) {
        // The message is not shown; only the footer's loading state is closed.
        mLoadMoreEvent.loadDataComplete();
    }

    /**
     * 处理评论总数
     */
    @Override
    public void handledCommentNumber(int commentNumber) {
        if (mCommentReplyNumListener == null) {
            return;
        }
        mCommentReplyNumListener.showCommentReplyCallBack(commentNumber);
    }

    /**
     * 处理空数据显示
     */
    @Override
    public void handledEmptyView(PaginationBean paginationBean, String emptyMessage, JSONArray emptyViewArray) {
        // Updated before the page check, so an empty later page still turns off further loading
        // while the list already shown stays untouched.
        setLoadMoreEvent(paginationBean);
        if (!paginationBean.isFirstPage()) {
            return;
        }
        // On the first page the list is replaced by the empty-state templates, and the status view
        // switches to its no-comment state.
        mTangramEngine.setData(emptyViewArray);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_COMMENT);
    }

    /**
     * 处理评论-回复列表数据
     */
    @Override
    public void handledTemplateData(PaginationBean paginationBean, JSONArray templateArray) {
        setLoadMoreEvent(paginationBean);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // Page one replaces the whole list; later pages are parsed and appended after the existing
        // cards.
        if (paginationBean.isFirstPage()) {
            mTangramEngine.setData(templateArray);
        } else {
            mTangramEngine.appendBatchWith(mTangramEngine.parseData(templateArray));
        }
        // This runs only after the first page, not after appended ones. When the intent carries an "id"
        // extra, the reply dialog is created when the first page arrives.
        if (paginationBean.isFirstPage()) {
            isFastReply();
        }
    }

    /**
     * 加载回复数据到对应评论的card中
     */
    @Override
    public void loadReplyTemplateData(PaginationBean paginationBean, JSONArray templateArray, int updateLoadMoreMode, String templateId, String groupId) {
        // templateId names the cell that asked for replies; without it, or without its card, the
        // replies are dropped.
        BaseCell baseCell = mTangramEngine.findCellById(templateId);
        if (baseCell == null) {
            return;
        }
        int index = mTangramEngine.findCardIdxFor(baseCell);
        if (index < 0) {
            return;
        }
        // groupId names the card that holds this comment's replies. When it is missing, a new card
        // is built from only the first object of templateArray and inserted at the trigger's card
        // index, which places it just above that card. When it exists, all components are appended
        // to it.
        Card card = mTangramEngine.getCardById(groupId);
        if (card == null) {
            mTangramEngine.insertBatchWith(index, mTangramEngine.parseSingleData(templateArray.optJSONObject(0)));
        } else {
            card.addCells(mTangramEngine.parseComponent(templateArray));
            card.notifyDataChange();
        }
        // The trigger cell's load-more footer is switched to the mode the presenter chose.
        if (baseCell instanceof ReplyMoreTemplateCell) {
            ((ReplyMoreTemplateCell) baseCell).updateLoadMoreStyle(updateLoadMoreMode);
        }
    }

    @Override
    public void clickIconMenu(String actionUrl, HashMap<String, String> command) {

    }

    @Override
    public void httpPostLikeCircle(String aidStr, boolean liked, HashMap<String, String> command) {
        mPresenter.httpPostLikeCircle(aidStr, liked, command);
    }

    @Override
    public void handledLikeStatus(boolean liked) {
        // Like state is only forwarded when the host is CommentReplyActivity; any other host
        // ignores it.
        if (getActivity() instanceof CommentReplyActivity) {
            ((CommentReplyActivity) getActivity()).notifyLikeStatus(liked);
        }
    }

    /**
     * 处理点赞,喜欢结果
     */
    @Override
    public void handledLikeCircle(LikeResponse response, HashMap<String, String> command) {
        // Either value being null stops both the broadcast and the like-state update.
        if (response == null || command == null) {
            return;
        }
        // The article id comes from the command map, and the broadcast carries the response as a
        // string before the host's like state is refreshed.
        String aid = command.get("aid");
        //发出点赞成功广播
        CircleBroadcastReceiver.sendLikeCircleSucceedReceiver(getContext(), aid, response.toString());
        //更新点赞状态
        handledLikeStatus(response.isLiked());
    }

    @Override
    public void handledPrivateCircle(PrivateResponse response, HashMap<String, String> command) {

    }

    @Override
    public void handledDeleteCircle(String aid, HashMap<String, String> command) {

    }

    @Override
    public void panelState(int state, int id) {

    }

    /**
     * 删除评论
     */
    @Override
    public void httpDeleteComment(String commentId, HashMap<String, String> command) {
        // The delete request is only sent from the confirm callback, so cancelling the dialog
        // leaves the comment in place.
        EpetDialog.showConfirmDialogIcon(getContext(), getString(R.string.content_delete_comment_hint),
                (dbi, view) -> {
                    mPresenter.httpDeleteComment(commentId, command);
                    return true;
                });
    }

    /**
     * 处理删除评论
     */
    @Override
    public void handledDeleteComment(String commentId, HashMap<String, String> command) {
        // command must not be null here; after the broadcast the base fragment's finish is called.
        String aidStr = command.get("aid");
        //发出删除评论成功广播
        CircleBroadcastReceiver.sendCommentDeleteSucceedReceiver(getContext(), aidStr, commentId);
        super.finish();
    }

    @Override
    public void httpPostCreateReply(String aidStr, String commentId, HashMap<String, String> command) {
        FragmentActivity fragmentActivity = getActivity();
        // Building a dialog on a missing, finishing or destroyed activity is skipped.
        if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
            return;
        }
        mReplyDialog = new ReplyDialog(fragmentActivity);
        // An empty commentId means a reply to the post itself and gets a generic hint; otherwise
        // the hint names the person from the command's "name" entry.
        mReplyDialog.setHint(TextUtils.isEmpty(commentId) ? "说点什么吧..." : String.format("回复 %s：", command.get("name")));
        mReplyDialog.addParam("aid", aidStr);
        mReplyDialog.addParam("cid", commentId);
        mReplyDialog.addParam("clickType", command.get("clickType"));
        // On send, the dialog is emptied and closed, the command's "aid" is overwritten with the
        // presenter's id, and "pid" is added only when the dialog passes parameters. The request
        // also uses the presenter's id, not aidStr.
        mReplyDialog.setOnMessageSendListener((sendView, moduleId, message, params) -> {
            mReplyDialog.clear();
            mReplyDialog.dismiss();
            command.put("aid", mPresenter.getAid());
            if (params != null && !params.isEmpty()) {
                command.put("pid", (String) params.get("pid"));
            }
            mPresenter.httpCreateReply(mPresenter.getAid(), commentId, message, command);
        });
        // Dismissal is only forwarded to an outside listener when one has been set.
        mReplyDialog.setReplyDialogDismissListener(() -> {
            if (mReplyDialogDismissListener == null) {
                return;
            }
            mReplyDialogDismissListener.dismissCallBack();
        });
        mReplyDialog.showDialog(this);
    }

    /**
     * 处理回复发表后的回调
     */
    @Override
    public void handledCreateSingleReply(JSONArray newReplyData, HashMap<String, String> command) {
        // Closes the loading indicator that isFastReply shows before sending.
        dismissLoading();
        Intent intent = AppManager.newInstance().currentActivity().getIntent();
        // A non-empty "id" extra marks fast-reply mode: the draft is cleared, the new reply data
        // and push_list are broadcast, and the page closes without changing the list.
        String cid = intent.getStringExtra("id");
        String aid = command.get("aid");
        //快速回复进入时，发送广播后关闭页面
        if (!TextUtils.isEmpty(cid)) {
            CommentUtils.clearDraft(aid, cid);
            JSONObject replyJson = new JSONObject();
            replyJson.put("comment_number", command.get("comment_number"));
            replyJson.put("newReply", newReplyData.toString());
            replyJson.put("push_list", command.get("push_list"));
            //发送创建回复成功广播
            CircleBroadcastReceiver.sendCreateReplySucceedReceiver(getContext(), command.get("aid"), replyJson);
            finish();
            return;
        }
        //1.插到最顶部 2.插入到对应评论的card中
        if (TextUtils.isEmpty(command.get("cid"))) {
            mTangramEngine.insertBatchWith(0, mTangramEngine.parseData(newReplyData));
            mRecyclerView.scrollToPosition(0);
        } else {
            BaseCell baseCell = mTangramEngine.findCellById(command.get("templateId"));
            if (baseCell == null) {
                // If the anchor cell or its card is gone, the method stops before clearing the
                // draft, broadcasting or notifying the callback.
                return;
            }
            int curIndex = mTangramEngine.findCardIdxFor(baseCell);
            if (curIndex < 0) {
                return;
            }
            mTangramEngine.insertBatchWith(curIndex + 1, mTangramEngine.parseData(newReplyData));
        }
        CommentUtils.clearDraft(aid, cid);
        //更新评论数量
        JSONObject jsonObject = new JSONObject();
        // Unlike fast-reply mode, this broadcast carries only the updated comment count.
        jsonObject.put("comment_number", command.get("comment_number"));
        //发送创建回复成功广播
        CircleBroadcastReceiver.sendCreateReplySucceedReceiver(getContext(), aid, jsonObject);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        if (mSendCommentReplySuccessCallBack == null) {
            return;
        }
        mSendCommentReplySuccessCallBack.sendCommentReplyResult();
    }

    /**
     * 加载回复数据
     */
    @Override
    public void httpLoadReply(String commentId, HashMap<String, String> command) {
        String page = command.get("page");
        // The "page" value picks the request type: "1" asks for the first page of replies, and any
        // other value such as "2" asks for a later one. The raw value is also passed on.
        mPresenter.httpRequestReply("1".equals(page), commentId, command.get("templateId"), page);
    }

    /**
     * 处理收起全部回复
     */
    @Override
    public void packUpReply(String commentId, HashMap<String, String> command) {
        // The id must match the groupId the presenter gives reply cards. For example, aid 12 and
        // comment 34 give "group_12_34".
        String findGroupId = String.format("group_%s_%s", mPresenter.getAid(), commentId);
        Card card = mTangramEngine.getCardById(findGroupId);
        if (card == null) {
            return;
        }
        // The presenter's record for the group is removed and the card's cells are cleared, but
        // the card itself stays. A later reply load finds it non-null and appends to it rather
        // than inserting a new card.
        mPresenter.removeReplyCardMapByGroupId(findGroupId);
        card.removeAllCells();
        card.notifyDataChange();
        BaseCell baseCell = mTangramEngine.findCellById(command.get("templateId"));
        if (baseCell == null) {
            return;
        }
        // Only a load-more cell has its footer style reset; other cell types are left as they are.
        if (baseCell instanceof ReplyMoreTemplateCell) {
            ((ReplyMoreTemplateCell) baseCell).resetLoadMoreStyle();
        }
    }

    /**
     * 快速回复
     */
    private void isFastReply() {
        // Everything comes from the current activity's intent; without an "id" extra there is no
        // fast reply and nothing happens.
        Intent intent = AppManager.newInstance().currentActivity().getIntent();
        String cid = intent.getStringExtra("id");
        String nickName = intent.getStringExtra("nickName");
        String aidStr = intent.getStringExtra("aid");
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null || fragmentActivity.isDestroyed() || fragmentActivity.isFinishing()) {
            return;
        }
        mReplyDialog = new ReplyDialog(getActivity());
        mReplyDialog.setHint(String.format("回复 %s：", nickName));
        mReplyDialog.addParam("aid", aidStr);
        mReplyDialog.addParam("cid", cid);
        // The dialog is emptied but left open, and a fresh command is built from the intent
        // values. The loading indicator shown here is closed in handledCreateSingleReply, which
        // then finishes the page.
        mReplyDialog.setOnMessageSendListener((sendView, moduleId, message, params) -> {
            mReplyDialog.clear();
            HashMap<String, String> command = new HashMap<>();
            command.put("aid", aidStr);
            command.put("cid", cid);
            if (params != null && !params.isEmpty()) {
                command.put("pid", (String) params.get("pid"));
            }
            showLoading();
            mPresenter.httpCreateReply(mPresenter.getAid(), cid, message, command);
        });
        mReplyDialog.setReplyDialogDismissListener(() -> {
            if (mReplyDialogDismissListener != null) {
                mReplyDialogDismissListener.dismissCallBack();
            }
            // Dismissing the dialog without sending closes the page. While a send is in progress
            // the loading indicator is showing, so the page stays open until the reply result
            // arrives.
            if (TextUtils.isEmpty(cid) || LoadingHelper.newInstance().isShowing()) {
                return;
            }
            finish();
        });
        mReplyDialog.showDialog(this);
    }

    @Override
    public void handlerItemOnClick(TargetCallBackBean targetCallBackBean) {

    }

    @Override
    public void showCommentDialog(String actionUrl, HashMap<String, String> command) {
        // Opening the comment input is left to the host, and only when the host is
        // CommentReplyActivity.
        if (getActivity() instanceof CommentReplyActivity) {
            ((CommentReplyActivity) getActivity()).showCommentDialog();
        }
    }

    @Override
    public void handleLikeCommentTemplate(String aid, String cid, JSONObject commentTemplateJson) {

    }

    @Override
    public void httpPrivateCircle(String aid, String isPrivate, HashMap<String, String> command) {

    }

    @Override
    public void httpDeleteCircle(String aidStr, HashMap<String, String> command) {

    }

    /**
     * Closes the current load-more state and stores hasNext, which loadMoreData checks before
     * asking for another page.
     */
    private void setLoadMoreEvent(PaginationBean paginationBean) {
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
    }

    /**
     * The listener is read each time a dialog is dismissed, so it only affects dismissals that
     * happen after it is set.
     */
    public void setReplyDialogDismissListener(ReplyDialog.ReplyDialogDismissListener replyDialogDismissListener) {
        mReplyDialogDismissListener = replyDialogDismissListener;
    }

    /**
     * Without this listener, handledCommentNumber drops the count.
     */
    public void setCommentReplyNumListener(CommentReplyNumListener commentReplyNumListener) {
        mCommentReplyNumListener = commentReplyNumListener;
    }

    /**
     * Called only after a reply is inserted into the list; fast-reply mode finishes the page
     * instead.
     */
    public void setSendCommentReplySuccessCallBack(SendCommentReplySuccessCallBack sendCommentReplySuccessCallBack) {
        mSendCommentReplySuccessCallBack = sendCommentReplySuccessCallBack;
    }

    public CircleCommentReplyPresenter getCommentReplyPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The engine is only created in initViews, so the check covers a fragment destroyed before
        // its views were built.
        if (mTangramEngine != null) {
            mTangramEngine.destroy();
        }
    }
}
