/*
 * Hosts the circle news detail fragment between a custom toolbar and a bottom comment input bar.
 * onBeforeCreate copies the launching intent's extras into a CDNewsParamBean, and initViews builds
 * the fragment from it. The fragment's comment-reply fragment handles the input bar's button and
 * reports back to this activity. The detail fragment calls back through ICDNFragmentActivity to
 * bind the toolbar's user and to report app bar offsets, which recolor the toolbar buttons.
 */
package com.allavio.mall.content.detail_news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.CommentUtils;
import com.allavio.mall.content.comment.fragment.CommentReplyFragment;
import com.allavio.mall.content.comment.listener.SendCommentReplySuccessCallBack;
import com.allavio.mall.content.detail_news.bean.CDNewsParamBean;
import com.allavio.mall.content.detail_news.bean.CNDUserBean;
import com.allavio.mall.content.detail_news.fragment.CircleDetailNewsFragment;
import com.allavio.mall.content.detail_news.listener.ICDNFragmentActivity;
import com.allavio.mall.content.detail_news.view.CNDToolBarView;
import com.allavio.mall.content.widget.BottomInputView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

public class CircleDetailNewsActivity extends BaseMallActivity implements SendCommentReplySuccessCallBack, ICDNFragmentActivity {
    private CDNewsParamBean paramBean;

    @Override
    protected int getLayoutId() {
        return R.layout.content_circle_detail_news_20211030_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        final Intent intent = getIntent();
        paramBean = new CDNewsParamBean();
        if (null != intent) {
            final Bundle bundle = intent.getExtras();
            if (null != bundle && !bundle.isEmpty()) {
                for (String key : bundle.keySet()) {
                    // Bundle.getString returns null for any extra that is not a String, so such
                    // keys are stored with a null value.
                    paramBean.put(key, bundle.getString(key));
                }
            }
        }
    }

    private CircleDetailNewsFragment circleDetailNewsFragment;
    private CNDToolBarView cndToolBarView;
    private BottomInputView bottomInputView;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        final FragmentManager manager = getSupportFragmentManager();
        // Removing any fragment under this tag first leaves a single detail fragment in the
        // container when the manager already holds one.
        super.removeFragment(manager, "content_circle_detail_2021103");
        circleDetailNewsFragment = CircleDetailNewsFragment.newInstance(paramBean);
        manager.beginTransaction()
                .add(R.id.content_circle_detail_20211030_activity_fragment, circleDetailNewsFragment, "content_circle_detail_2021103")
                .commitAllowingStateLoss();

        //初始化顶部自定义标题栏
        cndToolBarView = findViewById(R.id.content_circle_detail_news_toolbar_view);
        cndToolBarView.setOnClickBackListener(this::onBackPressed);

        //初始化底部评论条UI
        bottomInputView = findViewById(R.id.content_bottom_input_layout);
        // This is read right after the transaction is committed, so the fragment must supply its
        // comment-reply fragment before it is attached.
        final CommentReplyFragment commentReplyFragment = circleDetailNewsFragment.getCommentReplyFragment();
        bottomInputView.setOnClickButtonListener(commentReplyFragment.getCommentReplyPresenter());
        bottomInputView.setOnClickLikeListener(this::onClickCommentLike);
        commentReplyFragment.setSendCommentReplySuccessCallBack(this);

        final Intent intent = getIntent();
        // A saved draft is looked up by the "aid" and "cid" extras and restored only when it is
        // non-empty.
        final String draft = CommentUtils.getDraft(intent.getStringExtra("aid"),intent.getStringExtra("cid"));
        if(!TextUtils.isEmpty(draft)) {
            bottomInputView.setContent(draft);
        }
    }

    private int headToolBarHeight;
    @Override
    protected void onResume() {
        super.onResume();
        // Converts the 50dp threshold to pixels; it stays 0 until the first onResume.
        headToolBarHeight = ScreenUtils.dip2px(getContext(),50);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void sendCommentReplyResult() {
    }

    @Override
    public void bindToolBarBean(CNDUserBean userBean) {
        if (null != paramBean && null != cndToolBarView) {
            cndToolBarView.bindBean(paramBean.getAid(), userBean);
        }
    }

    @Override
    public void appBarScrolled(int verticalOffset) {
        if (null == cndToolBarView) return;
        // A non-negative offset means the app bar is fully expanded. Up to the threshold, the raw
        // negative offset is passed on. Beyond it, the extra scroll is expressed as a fraction of
        // the threshold to two decimals. Example: a 150px threshold and an offset of -225 give
        // (225 - 150) / 150 = 0.5, and an offset of -300 gives 1.0.
        if (verticalOffset >= 0) {
            cndToolBarView.changeOptionBtnColor(false, 0);
        } else {
            final int absOffset = Math.abs(verticalOffset);
            if (absOffset <= headToolBarHeight) {
                cndToolBarView.changeOptionBtnColor(false, verticalOffset);
            } else {
                final float per = CalculationUtils.divide(absOffset - headToolBarHeight, headToolBarHeight, 2);
                cndToolBarView.changeOptionBtnColor(true, per);
            }
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * @desc 显示评论对话框
     */
    public void showCommentDialog() {
        // Simulates a tap on the input bar's content area, so the comment dialog opens the same
        // way as when the user taps it.
        if (null != bottomInputView) {
            bottomInputView.performClickContent();
        }
    }

    /**
     * @desc 点击了点赞的事件
     */
    public void onClickCommentLike(View view, boolean isLike) {
        if (null != circleDetailNewsFragment) {
            // isLike is not passed on; the fragment decides the new like state itself.
            circleDetailNewsFragment.onClickBottomLike();
        }
    }

    public void bindInputStyle(BottomInputView.IStyle style) {
        if(null != bottomInputView){
            // Does nothing if called before initViews has found the input bar.
            bottomInputView.bindStyle(style);
        }
    }
}
