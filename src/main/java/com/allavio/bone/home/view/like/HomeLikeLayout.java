/*
 * Shows a like button with a count on another user's home page and sends the like request when it
 * is tapped. A caller sets the listener, then calls bindData with a HomeLikeBean, which decides
 * visibility, text and click handling. A tap plays the liked animation, and HomeLikeActionSupport
 * posts the request only when that animation ends. Its callback parses the response into the same
 * bean and calls bindData again, so the view redraws from the updated bean.
 */
package com.allavio.bone.home.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.home.R;
import com.allavio.bone.home.activity.PersonalHomeActivity;
import com.allavio.bone.home.bean.HomeLikeBean;
import com.allavio.bone.home.interfase.OnHomeLikeStatusChangedListener;
import com.allavio.bone.home.support.HomeLikeActionSupport;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetTextView;

public class HomeLikeLayout extends FrameLayout {
    private EpetTextView likeNumberView;
    private HomeLikeIconView likeActionAnimView;
    private HomeLikeActionSupport likeActionSupport;
    private OnHomeLikeStatusChangedListener likeStatusChangedListener;
    private View likeButtonLayout;
    /**
     * The bean last passed to bindData; the request callback parses the response into this same
     * object in place.
     */
    private HomeLikeBean homeLikeBean;

    public HomeLikeLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(@NonNull Context context){
        LayoutInflater.from(context).inflate(R.layout.home_main_like_view_layout, this, true);
        likeButtonLayout = findViewById(R.id.home_like_button_layout);
        likeActionAnimView = (HomeLikeIconView)findViewById(R.id.home_like_button_icon);
        likeNumberView = (EpetTextView) findViewById(R.id.home_like_button_text);
        // Runs after a like request completes. Nothing happens if no bean has been bound yet;
        // otherwise the bean is updated and rebound with the self flag that bindData stored in the
        // support object.
        likeActionSupport = new HomeLikeActionSupport((likeNum, uid, data) -> {
            if(homeLikeBean != null){
                homeLikeBean.parse(data);
                bindData(likeActionSupport.isSelf(), homeLikeBean);

                // Also pushes the new count to the current activity, but only when the liked uid
                // passes the account's isPet check and the foreground activity is a
                // PersonalHomeActivity.
                if(AccountServiceImpl.getInstance().isPet(uid) && AppManager.newInstance().currentActivity() instanceof PersonalHomeActivity){
                    //同时他人
                    ((PersonalHomeActivity)AppManager.newInstance().currentActivity()).notifyUserLikeNum(likeNum, uid);
                }
            }
        });
    }

    public void setLikeStatusChangedListener(OnHomeLikeStatusChangedListener listener){
        this.likeStatusChangedListener = listener;
    }

    /**
     * The view is GONE for the user's own page, for a null bean, or when the bean says not to
     * show. The self flag is passed to the support object before that check, so later callbacks
     * rebind with it.
     */
    public void bindData(boolean isSelf, HomeLikeBean bean){
        this.homeLikeBean = bean;
        likeActionSupport.setSelf(isSelf);
        if(isSelf || bean == null || !bean.isShow()){
            super.setVisibility(GONE);
            return;
        }
        super.setVisibility(VISIBLE);
        // Liked: show the count and drop the click handler so the user cannot like again; the icon
        // changes state without animation.
        if(bean.isLiked()) {
            likeNumberView.setText(bean.getLikesNum());
            likeButtonLayout.setOnClickListener(null);
            likeActionAnimView.setStatus(true, false, null);
        }else{
            likeNumberView.setText("喜欢");
            likeButtonLayout.setOnClickListener(this::onClickLikeTa);
            likeActionAnimView.setStatus(false, false, null);
        }
        // The listener is told only on visible binds; the early return above skips it.
        if(likeStatusChangedListener != null) {
            likeStatusChangedListener.likeStatusChanged(bean.isLiked());
        }
    }

    private void onClickLikeTa(@NonNull View view){
        if(homeLikeBean == null){
            return;
        }
        // The request is sent from animEnd, so uid and pid come from whichever bean is bound when
        // the animation finishes.
        likeActionAnimView.setStatus(true,true, new OnAnimListener(){
            @Override
            public void animStart() {

            }

            @Override
            public void animEnd() {
                likeActionSupport.httpPostLikeTa(homeLikeBean.getUid(), homeLikeBean.getPid());
            }
        });

    }
}
