/*
 * A full-screen list of comments and replies for one post, rendered by a Tangram engine from
 * server JSON with three registered cell types: comment, reply and reply_more. The presenter is
 * read from the intent before the views are built, then serves as the refresh listener, the
 * input-bar listener and the source of every handled callback. The first resume loads the first
 * page, and scrolling near the end pages in more through LoadMoreEvent while the server reports a
 * next page. Replies for one comment live in a group card, which is inserted next to the comment's
 * cell, appended to on further loads and emptied when collapsed. The page closes itself when
 * stopped or after a comment is deleted, and it broadcasts count changes to other screens. Many
 * contract callbacks are empty here.
 */
package com.allavio.mall.content.comment.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.header.CommonHeadView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.response.FollowedResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.response.PrivateResponse;
import com.allavio.mall.content.circle.event.CircleBusSupport;
import com.allavio.mall.content.comment.bean.CommentTemplateCell;
import com.allavio.mall.content.comment.bean.ReplyMoreTemplateCell;
import com.allavio.mall.content.comment.bean.ReplyTemplateCell;
import com.allavio.mall.content.comment.mvp.contract.ICircleCommentReplyContract;
import com.allavio.mall.content.comment.mvp.presenter.CircleCommentReplyPresenter;
import com.allavio.mall.content.comment.view.CommentReplyView;
import com.allavio.mall.content.comment.view.CommentTemplateView;
import com.allavio.mall.content.comment.view.ReplyLoadMoreView;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mall.content.widget.BottomInputView;
import com.allavio.mall.content.widget.ReplyDialog;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.helper.statusbar.StatusBarView;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * 回复列表信息
 */
public class CommentReplyListActivity extends BaseMallActivity implements ICircleCommentReplyContract.View, LoadMoreEvent.OnPreLoadMoreListener {

    private TangramEngine mTangramEngine;
    /**
     * Created at field initialisation so it already exists when onBeforeCreate and createPresenter
     * run.
     */
    private CircleCommentReplyPresenter mPresenter = new CircleCommentReplyPresenter();

    private LoadMoreEvent mLoadMoreEvent;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private CommonHeadView mHeadView;
    private CommonPageStatusView mPageStatusView;
    private EpetRecyclerView mRecyclerView;
    private BottomInputView bottomInputView;
    private ReplyDialog mReplyDialog;
    /**
     * Only zero versus non-zero matters: it lets the initial request fire on the first resume
     * only.
     */
    private int mResumeCount = 0;//可见次数

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_comment_reply_list_layout;
    }

    @Override
    public IMvpPresenter<ICircleCommentReplyContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Must run before initViews and any request, because getAid and the other request
        // parameters come from this intent.
        mPresenter.initParam(getIntent());
        mResumeCount = 0;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        //处理状态栏信息
        StatusBarView statusBarView = findViewById(R.id.content_circle_comment_reply_status_bar);
        statusBarView.setEnableImmerseStatusBar(isImmerseStatusBarEnabled());

        mSwipeRefreshLayout = findViewById(R.id.content_circle_comment_reply_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(mPresenter);

        //自定义Head
        mHeadView = findViewById(R.id.content_circle_comment_reply_header);
        mHeadView.setHeadTitle("查看评论");
        mHeadView.setHeadLeftButtonVisible(View.GONE);
        mHeadView.setHeadRightButton(R.drawable.resource_icon_close_solid_black_back_white_circle_size_58);
        // The left button is hidden, so this right button is the visible way to close the page.
        mHeadView.setHeadRightButtonClickListener(onBackPressEvent);

        //创建页面状态栏
        mPageStatusView = findViewById(R.id.content_circle_comment_reply_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        mRecyclerView = findViewById(R.id.content_circle_comment_reply_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //初始化创建组件
        final TangramBuilder.InnerBuilder innerBuilder = TangramBuilder.newInnerBuilder(this);
        //创建评论模板
        innerBuilder.registerCell("comment", CommentTemplateCell.class, CommentTemplateView.class);
        //创建回复模板
        innerBuilder.registerCell("reply", ReplyTemplateCell.class, CommentReplyView.class);
        //创建更多回复的模板
        innerBuilder.registerCell("reply_more", ReplyMoreTemplateCell.class, ReplyLoadMoreView.class);
        //初始化引擎
        mTangramEngine = innerBuilder.build();
        // The bus support is built with this activity, and it is registered before bindView so
        // cells bound to the recycler can use it.
        mTangramEngine.register(BusSupport.class, new CircleBusSupport(this));
        mTangramEngine.bindView(mRecyclerView);

        // The listener is kept in a field so the handled callbacks can flip its can-preload and
        // has-more flags. It calls back into loadMoreData.
        mRecyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Forwards every scroll to the engine in addition to the load-more check above.
                mTangramEngine.onScrolled();
            }
        });

        bottomInputView = findViewById(R.id.content_include_bottom_input_layout);
        bottomInputView.setOnClickButtonListener(mPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the page later does not reload. Only the first resume requests with true,
        // while later pages use false from loadMoreData.
        if (mResumeCount == 0) {
            mResumeCount++;
            mPresenter.httpRequestComment(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止时关闭页面
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTangramEngine != null) {
            // Null-checked because destruction can happen before initViews has built the engine.
            mTangramEngine.destroy();
        }
    }

    @Override
    public void loadMoreData() {
        // The has-more flag comes from the last pagination, so no request goes out after the final
        // page.
        if (mLoadMoreEvent.isHasMoreData()) {
            mPresenter.httpRequestComment(false);
        }
    }

    @Override
    public void handledDataComplete(String errorDesc) {
        // Runs on completion with or without an error, re-enabling pre-load and stopping the
        // refresh spinner.
        mLoadMoreEvent.setCanPreLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledCommentNumber(int count) {
        // For example, a count of 12 gives "查看评论(12)", while zero or a negative count shows the
        // plain title.
        if (count <= 0) {
            mHeadView.setHeadTitle("查看评论");
        } else {
            mHeadView.setHeadTitle(String.format("查看评论(%s)", String.valueOf(count)));
        }
    }

    @Override
    public void handledEmptyView(@NonNull PaginationBean pagination, String errorDesc, JSONArray body) {
        mLoadMoreEvent.setCanPreLoadMore(true);
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        // Only an empty first page replaces the list and shows the no-content status. An empty
        // later page just updates the paging flags.
        if (pagination.isFirstPage()) {//首页的空数据模板
            mTangramEngine.setData(body);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT, "暂无评论");
        }
    }

    @Override
    public void handledTemplateData(@NonNull PaginationBean pagination, JSONArray body) {
        mLoadMoreEvent.setCanPreLoadMore(true);
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // The first page, including a pull-to-refresh, replaces all cards, while later pages are
        // parsed and appended.
        if (pagination.isFirstPage()) {
            mTangramEngine.setData(body);
        } else {
            mTangramEngine.appendBatchWith(mTangramEngine.parseData(body));
        }
    }

    @Override
    public void loadReplyTemplateData(@NonNull PaginationBean pagination, JSONArray body, int replyCount, String templateId, String loadRoot) {
        // templateId names the cell whose card anchors the reply group. If the cell or its card is
        // gone, the reply data is dropped.
        BaseCell baseCell = mTangramEngine.findCellById(templateId);
        if (baseCell == null) {
            return;
        }
        int index = mTangramEngine.findCardIdxFor(baseCell);
        if (index < 0) {
            return;
        }

        // loadRoot is the reply group's card id.
        Card mAllReply = mTangramEngine.getCardById(loadRoot);

        if (mAllReply == null) {//创建全部回复组
            // With no group yet, the first object of body is parsed as one card and inserted at
            // the anchor card's index, which pushes the anchor card down by one.
            mTangramEngine.insertBatchWith(index, mTangramEngine.parseSingleData(body.optJSONObject(0)));
        } else {
            // When the group exists, the body is parsed as cells and appended, so a second page of
            // replies extends the same card.
            mAllReply.addCells(mTangramEngine.parseComponent(body));
            mAllReply.notifyDataChange();
        }

        //对'查看全部回复'进行状态显示
        if (baseCell instanceof ReplyMoreTemplateCell) {
            ((ReplyMoreTemplateCell) baseCell).updateLoadMoreStyle(replyCount);
        }
    }

    public void httpPostLikeComment(String parentId, boolean isLiked, final HashMap<String, String> params) {
        if (mPresenter != null) {
            // The presenter gets the target state, not the current one: a liked comment (true) is
            // sent as false, meaning unlike.
            mPresenter.httpLikeComment(parentId, !isLiked, params);
        }
    }

    @Override
    public void httpDeleteComment(String parentId, HashMap<String, String> params) {
        // The presenter's delete only runs after the user confirms the dialog.
        EpetDialog.showConfirmDialogIcon(getContext(), getString(R.string.content_delete_comment_hint), (builder, which) -> {
            mPresenter.httpDeleteComment(parentId, params);
            return true;
        });
    }

    @Override
    public void handledDeleteComment(String id, HashMap<String, String> params) {
        // The post id from params and the deleted comment id are broadcast, then the page closes
        // through super.finish, again without the exit animation.
        String aid = params.get("aid");
        String cid = params.get("cid");

        //通知评论中的进行数量更新
        CircleBroadcastReceiver.sendCommentDeleteSucceedReceiver(getContext(), aid, id);

        //关闭页面
        super.finish();
    }

    @Override
    public void httpPostCreateReply(String templateId, String parentId, final HashMap<String, String> params) {
        mReplyDialog = new ReplyDialog(this);
        // An empty parentId means a top-level comment and gets the generic hint. Otherwise the
        // hint names the person from params "name".
        mReplyDialog.setHint(TextUtils.isEmpty(parentId) ? "说点什么吧..." : String.format("回复 %s：", params.get("name")));
        mReplyDialog.setOnMessageSendListener((dialog, which, content, sendParams) -> {
            // The dialog is cleared and closed before the request is sent, so the typed text is
            // gone even if the request fails.
            mReplyDialog.clear();
            mReplyDialog.dismiss();
            // The post id is put into the same params map passed to httpCreateReply.
            params.put("aid", mPresenter.getAid());
            mPresenter.httpCreateReply(mPresenter.getAid(), parentId, content, params);
        });
        mReplyDialog.show();
    }

    @Override
    public void handledCreateSingleReply(JSONArray body, HashMap<String, String> params) {
        String cid = params.get("cid");
        final String aid = params.get("aid");
        final String commentNumber = params.get("comment_number");
        // An empty cid marks a new top-level comment: it becomes card 0 and the list scrolls to
        // the top.
        if (TextUtils.isEmpty(cid)) {//评论
            mTangramEngine.insertBatchWith(0, mTangramEngine.parseData(body));
            mRecyclerView.scrollToPosition(0);
        } else {//回复
            String templateId = params.get("templateId");
            BaseCell baseCell = mTangramEngine.findCellById(templateId);
            if (baseCell == null) {
                return;
            }
            int index = mTangramEngine.findCardIdxFor(baseCell);
            if (index < 0) {
                return;
            }
            // A reply goes right after the anchor card; for example, an anchor at card index 3
            // gets the reply at 4. The early returns above also skip the count broadcast below.
            mTangramEngine.insertBatchWith(index + 1, mTangramEngine.parseData(body));
        }

        //通知评论进行数量更新
        JSONObject data = new JSONObject();
        // The count is passed through from params unchanged and may be null if the presenter did
        // not supply it.
        data.put("comment_number", commentNumber);
        CircleBroadcastReceiver.sendCreateReplySucceedReceiver(getContext(), aid, data);
    }

    public void httpPostLikeReply(String id, boolean isLiked, final HashMap<String, String> params) {
        if (mPresenter != null) {
            // Same negation as for comments: the presenter receives the desired like state.
            mPresenter.httpLikeReply(id, !isLiked, params);
        }
    }

    @Override
    public void handledLikeCircle(@NonNull LikeResponse response, HashMap<String, String> params) {

    }

    public void handledLikeComment(@NonNull LikeResponse response, HashMap<String, String> params) {

    }

    public void handledLikeReply(@NonNull LikeResponse response, HashMap<String, String> params) {

    }

    public void httpDeleteReply(String replyId, HashMap<String, String> params) {
        EpetDialog.showConfirmDialogIcon(getContext(), getString(R.string.content_delete_reply_hint), (builder, which) -> {
            // As with comments, the reply is only deleted after confirmation. The deleted reply's
            // cell stays in the list.
            mPresenter.httpDeleteReply(replyId, params);
            return true;
        });
    }

    public void handledDeleteReply(String replyId, HashMap<String, String> params) {
        //此处暂无需进行数据删除操作
    }

    @Override
    public void httpLoadReply(String replyId, HashMap<String, String> params) {
        String page = params.get("page");
        // Page "1" is treated as a first load. The page string is also passed through unchanged.
        mPresenter.httpRequestReply("1".equals(page), replyId, params.get("templateId"), page);
    }

    @Override
    public void packUpReply(String replyId, HashMap<String, String> params) {
        String aid = mPresenter.getAid();
        // For example, aid "88" and replyId "5" give "group_88_5". The lookup only succeeds if the
        // group card was created with this id.
        String groupId = String.format("group_%s_%s", aid, replyId);
        Card mAllReply = mTangramEngine.getCardById(groupId);
        if (mAllReply == null) {
            return;
        }
        //设置下次不再显示
        mPresenter.removeReplyCardMapByGroupId(groupId);
        //如果已存在回复
        mAllReply.removeAllCells();
        mAllReply.notifyDataChange();
        //修改模板信息
        String templateId = params.get("templateId");
        BaseCell baseCell = mTangramEngine.findCellById(templateId);
        if (baseCell == null) {
            return;
        }
        // Only a load-more cell has a style to reset. Other cell types are left as they are.
        if (baseCell instanceof ReplyMoreTemplateCell) {
            ((ReplyMoreTemplateCell) baseCell).resetLoadMoreStyle();
        }
    }

    @Override
    public void httpPrivateCircle(String aid, String state, HashMap<String, String> params) {

    }

    @Override
    public void handledPrivateCircle(@NonNull PrivateResponse response, HashMap<String, String> params) {

    }

    @Override
    public void httpDeleteCircle(String aid, HashMap<String, String> params) {

    }

    @Override
    public void handledDeleteCircle(String aid, HashMap<String, String> params) {

    }

    public void httpPostPublishComment(String aid, HashMap<String, String> params) {

    }

    @Override
    public void httpPostLikeCircle(String aid, boolean isLiked, HashMap<String, String> params) {

    }

    public void httpPostFollow(String aid, int isFollow, HashMap<String, String> params) {
        if (mPresenter != null) {
            // isFollow is forwarded unchanged, unlike the like handlers, which negate their flag.
            mPresenter.httpPostFollows(aid, isFollow, params);
        }
    }

    public void handledFollowStatus(@NonNull FollowedResponse response, HashMap<String, String> params) {

    }

    @Override
    public void clickIconMenu(String aid, HashMap<String, String> params) {

    }

    /**
     * These contract callbacks do nothing on this page.
     */
    @Override public void handledLikeStatus(boolean like) {}
    @Override public void handleLikeCommentTemplate(@NonNull String aid, @NonNull String cardId, @NonNull JSONObject parseObj) {}
    @Override public void handlerItemOnClick(@NonNull TargetCallBackBean callBackBean) {}
    @Override public void showCommentDialog(@NonNull String aid, @NonNull HashMap<String, String> otherParam) {}

    @Override
    public void finish() {
        // Used for explicit closes such as the header button. It exits with a 300 ms slide to the
        // bottom and no enter animation.
        super.finish();
        //Activity关闭时候进行的操作
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
