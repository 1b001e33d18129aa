/*
 * Shared logic for the circle detail screens. It looks up the common views, reads the "data" JSON
 * and "aid" from the fragment arguments into a CircleDetailBean, and shows the time, content, like
 * count, like icon, like avatars and comment count. A like tap updates the count and icon at once,
 * animates them, and posts the request through the presenter. The server reply then arrives in
 * handledLikeCircle, which overwrites the count, the state and the avatars and broadcasts the
 * result. Subclasses must run initViews before initData and initEvent, because both use the view
 * fields it fills.
 */
package com.allavio.mall.content.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.LikeView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.LikeUserBean;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mall.content.detail.bean.CircleDetailBean;
import com.allavio.mall.content.detail.mvp.contract.ICircleDetailFragmentContract;
import com.allavio.mall.content.detail.mvp.presenter.CircleDetailFragmentPresenter;
import com.allavio.mall.content.widget.ZanAvatarView;
import com.allavio.mvp.MvpPresenter;
import com.allavio.mvp.MvpView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * BCV and BCP are not used in the body; the presenter in use is always the fixed
 * CircleDetailFragmentPresenter field.
 */
public abstract class CircleDetailBaseFragment<BCV extends MvpView, BCP extends MvpPresenter<BCV>> extends BaseMallFragment implements ICircleDetailFragmentContract.View {

    protected EpetTextView mCircleTime;
    protected SmileTextView mCircleContent;
    protected EpetImageView mCommentIcon;
    protected EpetTextView mCommentNum;
    protected LikeView mZanIcon;
    protected EpetTextView mZanNum;
    protected ZanAvatarView mZanAvatars;

    /**
     * Spacing between like avatars in pixels, converted from 12 dp in initViews and handed to
     * ZanAvatarView.
     */
    protected int mAvatarMargin;

    /**
     * Built in initData from the arguments; the like and comment handlers read and change it
     * afterwards.
     */
    protected CircleDetailBean mDetailBean;
    /**
     * Created when the field is initialised and returned by createPresenter. The instance that
     * sends like requests is therefore the same one that calls handledLikeCircle back.
     */
    protected CircleDetailFragmentPresenter mCircleDetailPresenter = new CircleDetailFragmentPresenter();
    @Override
    public IMvpPresenter<ICircleDetailFragmentContract.View> createPresenter() {
        return mCircleDetailPresenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mAvatarMargin = ScreenUtils.dip2px(getContext(), 12.0F);

        mCircleTime = view.findViewById(R.id.content_circle_detail_time);
        mCircleContent = view.findViewById(R.id.content_circle_detail_content);
        mCommentIcon = view.findViewById(R.id.content_circle_detail_comment_icon);
        mCommentNum = view.findViewById(R.id.content_circle_detail_comment_num);
        mZanIcon = view.findViewById(R.id.content_circle_detail_zan_icon);
        mZanNum = view.findViewById(R.id.content_circle_detail_zan_num);
        mZanAvatars = view.findViewById(R.id.content_circle_detail_zan_avatars);
        mZanAvatars.setAvatarMargin(mAvatarMargin);
    }

    protected void initEvent(){
        mCommentIcon.setOnClickListener(v -> commentEvent());
        mCommentNum.setOnClickListener(v -> commentEvent());
        mZanNum.setOnClickListener(v -> likeEvent());
        mZanIcon.setOnClickListener(v -> likeEvent());
        mZanAvatars.setOnClickListener(v -> likeListEvent());
    }

    /**
     * Expects the arguments set by a subclass newInstance, with "data" holding the detail JSON.
     * The "aid" argument is set after parsing, so it replaces any aid the JSON carried.
     */
    protected void initData(){
        Bundle bundle = getArguments();
        String data = bundle.getString("data");
        String aid = bundle.getString("aid");

        mDetailBean = new CircleDetailBean(JSON.parseObject(data));
        mDetailBean.setAid(aid);
        mCircleTime.setText(mDetailBean.getArticleTime());
        mCircleContent.setText(mDetailBean.getContent());
        CircleLikeBean circleLikeBean = mDetailBean.getLikeInfo();
        setLikeValue(mDetailBean.isLikeState(), circleLikeBean);
        setLikeAvatar(mDetailBean.getLikeAvatars());
        setCommentValue(mDetailBean.getCommentInfo().getNum());
    }

    /**
     * A count of zero or below shows empty text, so 0 leaves the field blank while 5 shows "5".
     * isLiked picks between the on icon and the off icon.
     */
    protected void setLikeValue(boolean isLiked, CircleLikeBean circleLikeBean){
        int likeNum = circleLikeBean.getNum();
        if(likeNum <= 0) {
            mZanNum.setText("");
        }else {
            mZanNum.setText(String.valueOf(likeNum));
        }
        mZanIcon.setImageBean(isLiked ? circleLikeBean.getIconOn() : circleLikeBean.getIcon());
    }

    /**
     * The count and icon change when the animation starts. The icon is set again at the end, so
     * the final frame matches the new state.
     */
    protected void likeCircleAnim(boolean isLiked, CircleLikeBean circleLikeBean){
        mZanIcon.startAnim(new OnAnimListener() {
            @Override
            public void animStart(){
                setLikeValue(isLiked, circleLikeBean);
            }

            @Override
            public void animEnd(){
                mZanIcon.setImageBean(isLiked ? circleLikeBean.getIconOn() : circleLikeBean.getIcon());
            }
        });
    }

    protected void setLikeAvatar(ArrayList<LikeUserBean> avatars){
        mZanAvatars.setBean(avatars);
    }

    /**
     * The comment count arrives as a string. Null, "" and "0" show blank text, and any other value
     * such as "12" is shown as it is.
     */
    protected void setCommentValue(String num){

        if(TextUtils.isEmpty(num) || "0".equals(num)){
            mCommentNum.setText("");
        }else{
            mCommentNum.setText(num);
        }
    }

    /**
     * The tapped state is !isLiked and goes to setLikeNum and the animation. mDetailBean's like
     * state is not changed here, so the request is sent with the state from before the tap, and
     * only handledLikeCircle stores the new state.
     */
    protected void likeEvent(){
        CircleLikeBean likeBean = mDetailBean.getLikeInfo();
        boolean isLiked = mDetailBean.isLikeState();
        likeBean.setLikeNum(!isLiked);
        likeCircleAnim(!isLiked, likeBean);

        //请求点赞
        mCircleDetailPresenter.httpPostLikeCircle(mDetailBean.getAid(), mDetailBean.isLikeState());
    }

    protected void commentEvent(){
        EpetRouter.goCommentReply(getContext(), mDetailBean.getAid());
    }

    /**
     * Opens the "circle_zan" page with the article id under the key "aid".
     */
    protected void likeListEvent(){
        HashMap<String, String> datas = new HashMap<>();
        datas.put("aid", mDetailBean.getAid());
        //跳转点赞列表界面
        EpetRouter.goPage(getContext(), "circle_zan", datas);
    }

    /**
     * A null response changes nothing, so the count and icon set on the tap stay as they are.
     * like_state 1 counts as liked and any other value as not liked. The server count, state and
     * avatar list replace the local ones before other screens are told.
     */
    @Override
    public void handledLikeCircle(LikeResponse likeResponse) {
        if(likeResponse != null){
            CircleLikeBean circleLikeBean = mDetailBean.getLikeInfo();
            circleLikeBean.setNum(likeResponse.getLikes_num());
            mDetailBean.setLikeState(likeResponse.getLike_state() == 1);

            //赋值
            setLikeValue(mDetailBean.isLikeState(), circleLikeBean);
            //头像赋值
            setLikeAvatar(likeResponse.getData_like());
            //发送广播,通知其它界面同步数值
            if(mDetailBean != null){
                // Sends the aid and the response string so that other screens showing this article
                // can update their like values.
                CircleBroadcastReceiver.sendLikeCircleSucceedReceiver(getContext(), mDetailBean.getAid(), likeResponse.toString());
            }
        }
    }
}
