/*
 * Hosts the reply screen for one comment and ties a CommentReplyFragment to a BottomInputView.
 * onBeforeCreate reads "aid" from the launch intent before initViews, which registers the activity
 * as the fragment's reply-count and send-success listener. initViews also forwards the bar's send
 * clicks to the fragment's presenter and like clicks to the fragment's like request. The saved
 * draft for the aid and cid pair is loaded into the bar at start and again each time the
 * fragment's reply dialog closes. The screen finishes itself when stopped.
 */
package com.allavio.mall.content.comment.activity;

import android.os.Bundle;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.CommentUtils;
import com.allavio.mall.content.comment.fragment.CommentReplyFragment;
import com.allavio.mall.content.comment.listener.CommentReplyNumListener;
import com.allavio.mall.content.comment.listener.SendCommentReplySuccessCallBack;
import com.allavio.mall.content.widget.BottomInputView;
import com.allavio.util.helper.statusbar.StatusBarView;

import java.util.HashMap;

public class CommentReplyActivity extends BaseMallActivity implements CommentReplyNumListener, SendCommentReplySuccessCallBack {

    private CommentReplyFragment mCommentReplyFragment;
    private BottomInputView bottomInputView;
    private String aid;

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_comment_reply_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Read here rather than in initViews so that aid is set before setInputViewContent and
        // onClickLikeView run; it is null when the extra is absent.
        aid = getIntent().getStringExtra("aid");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        final StatusBarView statusBarView = (StatusBarView) findViewById(R.id.content_circle_comment_reply_status_bar);
        statusBarView.setEnableImmerseStatusBar(isImmerseStatusBarEnabled());

        findViewById(R.id.content_circle_comment_reply_close).setOnClickListener(this::onBackPressed);

        // The fragment is declared in the layout, so it already exists once the content view is
        // set.
        mCommentReplyFragment = (CommentReplyFragment) getSupportFragmentManager().findFragmentById(R.id.comment_reply_fragment);
        mCommentReplyFragment.setCommentReplyNumListener(this);
        mCommentReplyFragment.setSendCommentReplySuccessCallBack(this);

        bottomInputView = (BottomInputView) findViewById(R.id.content_include_bottom_input_layout);
        bottomInputView.setOnClickButtonListener(mCommentReplyFragment.getCommentReplyPresenter());
        bottomInputView.setOnClickLikeListener(this::onClickLikeView);

        // When the reply dialog closes, the bar shows the stored draft again instead of whatever
        // it held before.
        mCommentReplyFragment.setReplyDialogDismissListener(this::setInputViewContent);

        setInputViewContent();
    }

    public void setInputViewContent() {
        // cid is read from the intent on each call rather than kept in a field, so the draft key
        // is always the pair (aid, cid).
        String cid = getIntent().getStringExtra("cid");
        String draft = CommentUtils.getDraft(aid, cid);
        bottomInputView.setContent(draft);
    }

    @Override
    protected void onStop() {
        //页面stop的时候强制finish
        super.onStop();
        // This calls the parent's finish directly, so this class's finish override and its
        // slide-out transition are not run on this path.
        super.finish();
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation (0); the closing screen slides down out of view.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void showCommentReplyCallBack(int total) {
        //不需要
    }

    @Override
    public void sendCommentReplyResult() {
        // After a successful send, the bar's text is cleared and its hint is reset to the default
        // prompt.
        bottomInputView.setContent("");
        bottomInputView.setHint("说点什么吧...");
    }

    public void showCommentDialog() {
        if (null != bottomInputView) {
            bottomInputView.performClickContent();
        }
    }

    private void onClickLikeView(View view, boolean isLike) {
        if (null != mCommentReplyFragment) {
            // Requests the opposite of the current like state; for example, isLike true sends
            // false to unlike.
            mCommentReplyFragment.httpPostLikeCircle(aid, !isLike, new HashMap<>(1));
        }
    }

    /**
     * 设置点赞按钮图标显示状态
     */
    public void notifyLikeStatus(boolean hasLike) {
        bottomInputView.setLike(hasLike);
    }
}
