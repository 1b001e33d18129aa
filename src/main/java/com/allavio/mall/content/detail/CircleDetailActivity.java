/*
 * Shows circle posts one page at a time in a RecyclerView and keeps a bottom bar (time, text, like
 * and comment counts, liker avatars) in step with the page on screen. The start request uses
 * intent extras, and its result is appended and scrolled to the requested start index. Later page
 * changes refresh the bottom bar, restart video playback and, at either end of the list, ask the
 * presenter for the neighbouring post, whose items are appended or prepended. All actions and
 * analytics read the item at mCurrentPosition, so that index must keep pointing at the visible
 * page when items are inserted ahead of it. Like results and reply broadcasts write new counts
 * into the item beans and refresh the bar.
 */
package com.allavio.mall.content.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.mall.common.widget.like.LikeView;
import com.allavio.mall.common.widget.recycler.ViewPagerLayoutManager;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.LikeUserBean;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mall.content.detail.adapter.CircleDetailAdapter;
import com.allavio.mall.content.detail.bean.CircleDetailCommentBean;
import com.allavio.mall.content.detail.bean.CircleDetailItemBean;
import com.allavio.mall.content.detail.bean.CircleDetailNextArticleBean;
import com.allavio.mall.content.detail.mvp.contract.ICircleDetailContract;
import com.allavio.mall.content.detail.mvp.presenter.CircleDetailPresenter;
import com.allavio.mall.content.reward.utils.RewardTool;
import com.allavio.mall.content.widget.ZanAvatarView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.PreviewRecyclerView;
import com.shuyu.videoplayer.GSYVideoManager;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves three roles at once: the presenter's View callbacks, the listener for reply-created
 * broadcasts, and the page-change listener of its layout manager; all three share
 * mCurrentPosition.
 */
public class CircleDetailActivity extends BaseMallActivity implements ICircleDetailContract.View, CircleBroadcastReceiver.OnReplyCreateListener, ViewPagerLayoutManager.OnViewPagerListener {

    /**
     * INIT and NEXT both append to the adapter, and INIT also jumps to the intent's start index;
     * FRONT prepends and shifts the current index.
     */
    private static final int LOAD_DATA_TYPE_INIT = 0;
    private static final int LOAD_DATA_TYPE_NEXT = 1;
    private static final int LOAD_DATA_TYPE_FRONT = 2;

    private PreviewRecyclerView mRecyclerView;
    private CircleDetailAdapter mCircleDetailAdapter;
    private LinearLayout mBottomLayout;
    protected EpetTextView mCircleTime;
    protected SmileTextView mCircleContent;
    protected EpetImageView mCommentIcon;
    protected EpetTextView mCommentNum;
    protected LikeView mZanIcon;
    protected EpetTextView mZanNum;
    protected ZanAvatarView mZanAvatars;
    /**
     * Pixel value of 12dp, computed once in initViews and handed to the avatar row.
     */
    protected int mAvatarMargin;
    /**
     * Adapter index of the page on screen; playback, bottom bar, like, comment, like list and
     * analytics all read the item at this index.
     */
    private int mCurrentPosition;
    /**
     * Taken from the "page" extra and sent only with the first request.
     */
    private String mPage;
    /**
     * True only inside onPageSelected around the loadMore call, so neighbour requests follow a
     * page change and nothing else.
     */
    private boolean isCanLoadData;
    private CircleBroadcastReceiver mBroadcastReceiver;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Created with the field so createPresenter hands back the same instance this class later
     * calls for requests.
     */
    private CircleDetailPresenter mCircleDetailPresenter = new CircleDetailPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_circle_detail_layout;
    }

    @Override
    public IMvpPresenter<ICircleDetailContract.View> createPresenter() {
        return mCircleDetailPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the listener routes reply broadcasts to
        // createReplyBroadcast.
        mBroadcastReceiver = new CircleBroadcastReceiver();
        CircleBroadcastReceiver.registerReceiver(this, mBroadcastReceiver);
        mBroadcastReceiver.setOnReplyCreateListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mAvatarMargin = ScreenUtils.dip2px(this, 12);
        mRecyclerView = findViewById(R.id.content_circle_detail_pager);
        mCircleTime = findViewById(R.id.content_circle_detail_time);
        mCircleContent = findViewById(R.id.content_circle_detail_content);
        mCommentIcon = findViewById(R.id.content_circle_detail_comment_icon);
        mCommentNum = findViewById(R.id.content_circle_detail_comment_num);
        mZanIcon = findViewById(R.id.content_circle_detail_zan_icon);
        mZanNum = findViewById(R.id.content_circle_detail_zan_num);
        mZanAvatars = findViewById(R.id.content_circle_detail_zan_avatars);
        mBottomLayout = findViewById(R.id.content_circle_detail_bottom_layout);
        mZanAvatars.setAvatarMargin(mAvatarMargin);
        mCircleContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The arguments are the context, 0 and false.
        mViewPagerLayoutManager = new ViewPagerLayoutManager(
                this,
                0,
                false);
        //预加载控制是否开启缓存机制，这里开启
        mViewPagerLayoutManager.setItemPrefetchEnabled(true);
        //预加载控制缓存当前项前预加载的数量
        mViewPagerLayoutManager.setInitialPrefetchItemCount(3);
        // The adapter and manager must both exist before initData, because the first response is
        // added to this adapter.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        mCircleDetailAdapter = new CircleDetailAdapter(this);
        mRecyclerView.setAdapter(mCircleDetailAdapter);
        initData();
        initEvent();
    }

    private void initEvent() {
        mViewPagerLayoutManager.setOnViewPagerListener(this);
        // Child clicks are told apart by view id: comment views open the comment page, like views
        // animate and post a like, the avatar row opens the liker list, and a tap on the media or
        // the content bottom closes the page.
        mCircleDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.content_circle_detail_comment_icon || id == R.id.content_circle_detail_comment_num) {
                commentEvent("");
            } else if (id == R.id.content_circle_detail_zan_icon || id == R.id.content_circle_detail_zan_num) {
                // findViewById also matches the view itself, so a tap on the like icon yields that
                // icon; when nothing is found the click is ignored.
                LikeView likeView = view.findViewById(R.id.content_circle_detail_zan_icon);
                if (likeView == null) {
                    return;
                }
                // Reads the item at mCurrentPosition rather than the clicked position; the new
                // state is the inverse of the stored one, so an unliked post animates toward
                // liked.
                final CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItem(mCurrentPosition);
                final CircleLikeBean likeBean = circleDetailItemBean.getLikeInfo();
                final boolean isLiked = !circleDetailItemBean.isLikeState();
                likeCircleAnim(likeView, isLiked, likeBean);
                // likeEvent then animates the bottom-bar icon as well, adjusts the count and sends
                // the request.
                likeEvent();
            } else if (id == R.id.content_circle_detail_zan_avatars) {
                likeListEvent();
            } else if (id == R.id.content_circle_detail_video_empty
                    || id == R.id.content_circle_detail_image
                    || id == R.id.content_circle_detail_content_bottom) {
                onBackPressed();
            }
        });
        mCircleDetailAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Unlike the click handler, this uses the position that was pressed.
            final CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItem(position);
            if (id == R.id.content_circle_detail_image) {
                EpetDialog.showSaveImageDialog(view.getContext(), circleDetailItemBean.getPic().getUrl());
            } else if (id == R.id.content_circle_detail_video_empty) {
                EpetDialog.showSaveVideoDialog(view.getContext(), circleDetailItemBean.getVideoExtend().getLink());
            }
            // Returns true so the long press is consumed and the click that would close the page
            // does not follow it.
            return true;
        });
        // The bottom-bar views trigger the same actions as the matching item children.
        mCommentIcon.setOnClickListener(v -> commentEvent(""));
        mCommentNum.setOnClickListener(v -> commentEvent(""));
        mZanNum.setOnClickListener(v -> likeEvent());
        mZanIcon.setOnClickListener(v -> likeEvent());
        mZanAvatars.setOnClickListener(v -> likeListEvent());
    }


    private void initData() {
        // Every extra is read as a String; the start index is read later, in getPosition, when the
        // first result arrives.
        showLoading();
        final Intent intent = getIntent();
        final String pid = intent.getStringExtra("pid");
        final String aid = intent.getStringExtra("aid");
        mPage = intent.getStringExtra("page");
        // The reply comes back through handledCurrentCircle.
        mCircleDetailPresenter.httpCurrentCircle(aid, pid, mPage);
        String top_cid = intent.getStringExtra("top_cid");
        String open_comment = intent.getStringExtra("open_comment");
        // With open_comment set to "1", the comment page of aid opens at once, scoped to top_cid.
        if ("1".equals(open_comment)) {
            EpetRouter.goCommentReply(getContext(), aid, top_cid);
        }
    }

    @Override
    public void onInitComplete() {
        playVideo(mCurrentPosition);
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        // Repeated callbacks for the page already current change nothing.
        if (mCurrentPosition == position) {
            return;
        }
        // Taken before mCurrentPosition moves, so the analytics below can compare the old post
        // with the new one.
        final CircleDetailItemBean preCircleDetailItemBean = mCircleDetailAdapter.getData().get(mCurrentPosition);
        // Stops every player before the new page starts its own.
        releaseFrontVideo();
        isCanLoadData = true;
        mCurrentPosition = position;
        setBottomLayoutData(position);
        playVideo(position);
        // With the flag raised just before, loadMore may fetch a neighbour when the new index is
        // the first or last one.
        loadMore();
        isCanLoadData = false;
        final CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getData().get(position);
        // Several pages can carry one aid (the like and reply handlers update all items sharing
        // it), and paging among them records no new exposure.
        if (preCircleDetailItemBean.getAid().equals(circleDetailItemBean.getAid())) {
            //相同内容的不记录曝光
        } else {
            if (preCircleDetailItemBean.getItemType() == 2) {
                preCircleDetailItemBean.getSensorsExposureEntity().put("video_time", "" + getDuration(mCurrentPosition));
            }
            //记录进入下一个页面
            SensorsUtils.sharedInstance().getSensorsPageTagUtils().initDataPageTag(this);
            SensorsUtils.sharedInstance().putDataPageValue(this.hashCode(), "exposure_id", circleDetailItemBean.getAid());
            SensorsUtils.sharedInstance().putDataPageValue(this.hashCode(), "page_pam", circleDetailItemBean.getSensorsExposureEntity().getSensor().optString("page_pam"));
            SensorsUtils.sharedInstance().exposureAll(this);
            SensorsUtils.sharedInstance().putPageInTime(this.hashCode());
            SensorsUtils.sharedInstance().detectExposure(this, preCircleDetailItemBean.getAid());
        }
        // Runs on every page change, including moves between pages of one aid, and registers the
        // new item's exposure data under its aid.
        SensorsUtils.sharedInstance().getSensorsExposureUtils().putData(this, circleDetailItemBean.getAid(), circleDetailItemBean.getSensorsExposureEntity());
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
    }

    /**
     * findViewByPosition gives null while the page is not laid out yet, and then nothing starts.
     */
    private void playVideo(int position) {
        if (mCircleDetailAdapter.getItem(position).getItemType() == 2) {
            final View itemView = mViewPagerLayoutManager.findViewByPosition(position);
            if (null != itemView) {
                final EmptyGSYVideoPlayer videoPlayer = itemView.findViewById(R.id.content_circle_detail_video);
                videoPlayer.startPlayLogic();
                videoPlayer.getDuration();
            }
        }
    }

    /**
     * Integer division by 1000 drops the remainder, so 65400 gives 65; items not of type 2, or
     * pages not laid out, give 0.
     */
    private int getDuration(int position) {
        if (mCircleDetailAdapter.getItem(position).getItemType() == 2) {
            final View itemView = mViewPagerLayoutManager.findViewByPosition(position);
            if (null != itemView) {
                final EmptyGSYVideoPlayer videoPlayer = itemView.findViewById(R.id.content_circle_detail_video);
                return videoPlayer.getDuration() / 1000;
            }
        }
        return 0;
    }

    private void releaseFrontVideo() {
        // Releases all players through the static manager, not only the previous page's.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * The two checks are independent: with a single item, index 0 is both first and last, so a
     * next and a front request can both be sent.
     */
    private void loadMore() {
        final CircleDetailNextArticleBean nextArticleBean = mCircleDetailPresenter.getNextArticle();
        if (mCurrentPosition == mCircleDetailAdapter.getItemCount() - 1 && null != nextArticleBean && isCanLoadData) {
            //可以加载更多
            mCircleDetailPresenter.httpNextCircle(nextArticleBean.getAid());
            Log.d(CircleDetailActivity.class.getSimpleName(), "向后加载更多");
        }
        final CircleDetailNextArticleBean frontArticleBean = mCircleDetailPresenter.getFrontArticle();
        if (mCurrentPosition == 0 && null != frontArticleBean && isCanLoadData) {
            mCircleDetailPresenter.httpFrontCircle(frontArticleBean.getAid());
            Log.d(CircleDetailActivity.class.getSimpleName(), "向前加载更多");
        }
    }


    /**
     * handledCurrentCircle always passes INIT and the next and front handlers pass their own
     * types, so each response goes to exactly one branch.
     */
    public void addContentItem(ArrayList<CircleDetailItemBean> circleDetailItemBeans, int loadDataType) {
        switch (loadDataType) {
            case LOAD_DATA_TYPE_INIT:
            case LOAD_DATA_TYPE_NEXT:
                mCircleDetailAdapter.addData(circleDetailItemBeans);
                if (loadDataType == LOAD_DATA_TYPE_INIT) {
                    // A "position" extra of "3" makes index 3 current, fills the bar from it,
                    // plays it if it is a video and scrolls there with no offset.
                    final int position = getPosition();
                    mCurrentPosition = position;
                    setBottomLayoutData(position);
                    playVideo(position);
                    mRecyclerView.scrollToPosition(position);
                    mViewPagerLayoutManager.scrollToPositionWithOffset(position, 0);
                }
                break;
            case LOAD_DATA_TYPE_FRONT:
            default:
                // Items are inserted ahead of the current one, so its index moves on by their count.
                mCurrentPosition += circleDetailItemBeans.size();
                mCircleDetailAdapter.addData(0, circleDetailItemBeans);
                break;
        }
    }

    @Override
    public void handledCurrentCircle(String type, ArrayList<CircleDetailItemBean> circleDetailItemBeans) {
        if (mCircleDetailAdapter.getData().size() < 1) {
            final CircleDetailItemBean circleDetailItemBean = circleDetailItemBeans.get(0);
            SensorsUtils.sharedInstance().getSensorsExposureUtils().putData(this, circleDetailItemBean.getAid(), circleDetailItemBean.getSensorsExposureEntity());
        }
        addContentItem(circleDetailItemBeans, LOAD_DATA_TYPE_INIT);
    }

    @Override
    public void handledFrontCircle(String type, ArrayList<CircleDetailItemBean> circleDetailItemBeans) {
        addContentItem(circleDetailItemBeans, LOAD_DATA_TYPE_FRONT);
    }

    @Override
    public void handledNextCircle(String type, ArrayList<CircleDetailItemBean> circleDetailItemBeans) {
        addContentItem(circleDetailItemBeans, LOAD_DATA_TYPE_NEXT);
    }

    @Override
    public void handledLikeCircle(LikeResponse likeResponse) {
        if (null != likeResponse) {
            int itemCount = mCircleDetailAdapter.getItemCount();
            //本次执行点赞的对象
            CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItem(mCurrentPosition);
            CircleBroadcastReceiver.sendLikeCircleSucceedReceiver(getContext(), circleDetailItemBean.getAid(), likeResponse.toString());
            // Type 2 updates the current item only, type 1 updates every item with the current
            // aid, type 0 also rebinds the current row; other types get only the broadcast.
            switch (circleDetailItemBean.getItemType()) {
                case 2:
                    updateItemLikeData(circleDetailItemBean, likeResponse);
                    break;
                case 1:
                    String aid = mCircleDetailAdapter.getItem(mCurrentPosition).getAid();
                    for (int i = 0; i < itemCount; i++) {
                        CircleDetailItemBean itemData = mCircleDetailAdapter.getItem(i);
                        if (aid.equals(itemData.getAid())) {
                            updateItemLikeData(itemData, likeResponse);
                        }
                    }
                    break;
                case 0:
                    updateItemLikeData(circleDetailItemBean, likeResponse);
                    mCircleDetailAdapter.notifyItemChanged(mCurrentPosition);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the server's count, state (1 means liked) and liker avatars into the bean, then
     * redraws the bottom bar, which always shows the current item.
     */
    private void updateItemLikeData(CircleDetailItemBean circleDetailItemBean, LikeResponse likeResponse) {
        final CircleLikeBean likeBean = circleDetailItemBean.getLikeInfo();
        likeBean.setNum(likeResponse.getLikes_num());
        circleDetailItemBean.setLikeState(likeResponse.getLike_state() == 1);
        circleDetailItemBean.setLikeAvatars(likeResponse.getData_like());
        setLikeValue(circleDetailItemBean.isLikeState(), likeBean);
        setLikeAvatar(likeResponse.getData_like());
    }

    /**
     * Fills every bottom-bar field from the given item, so it runs whenever the current index
     * changes.
     */
    private void setOtherData(CircleDetailItemBean circleDetailItemBean) {
        mCircleTime.setText(circleDetailItemBean.getArticleTime());
        mCircleContent.setTextValue(circleDetailItemBean.getContent());
        //点赞信息
        final CircleLikeBean likeBean = circleDetailItemBean.getLikeInfo();
        setLikeValue(circleDetailItemBean.isLikeState(), likeBean);
        setLikeAvatar(circleDetailItemBean.getLikeAvatars());
        //评论
        final CircleDetailCommentBean commentBean = circleDetailItemBean.getCommentInfo();
        setCommentValue(commentBean);
    }

    /**
     * 详情底部信息
     */
    private void handlerBottomLayout(CircleDetailItemBean itemData) {
        switch (itemData.getItemType()) {
            case 0:
                mBottomLayout.setVisibility(View.GONE);
                break;
            default:
                if (mBottomLayout.getVisibility() == View.GONE) {
                    mBottomLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void setBottomLayoutData(int position) {
        final CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItem(position);
        handlerBottomLayout(circleDetailItemBean);
        setOtherData(circleDetailItemBean);
    }

    /**
     * A count of 0 or less shows blank text and 12 shows "12"; the icon is the on image when liked
     * and the plain image otherwise.
     */
    protected void setLikeValue(boolean isLiked, CircleLikeBean bean) {
        int num = bean.getNum();
        if (num <= 0) {
            mZanNum.setText("");
        } else {
            mZanNum.setText(String.valueOf(num));
        }
        mZanIcon.setImageBean(isLiked ? bean.getIconOn() : bean.getIcon());
    }

    /**
     * Counts and icon are set as the animation starts, and the given view's image is set again
     * when it ends so it keeps the final state.
     */
    private void likeCircleAnim(LikeView likeView, boolean isLiked, CircleLikeBean likeBean) {
        likeView.startAnim(new OnAnimListener() {
            @Override
            public void animStart() {
                setLikeValue(isLiked, likeBean);
            }

            @Override
            public void animEnd() {
                likeView.setImageBean(isLiked ? likeBean.getIconOn() : likeBean.getIcon());
            }
        });
    }

    protected void setLikeAvatar(ArrayList<LikeUserBean> likeAvatars) {
        mZanAvatars.setBean(likeAvatars);
    }

    /**
     * An empty count or "0" shows blank text; any other string, such as "15", is shown as given.
     */
    protected void setCommentValue(CircleDetailCommentBean mBean) {
        String num = mBean.getNum();
        mCommentIcon.setImageBean(mBean.getIcon());
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            mCommentNum.setText("");
        } else {
            mCommentNum.setText(num);
        }
    }

    /**
     * The count is changed locally before the request, while the stored like state is only changed
     * in handledLikeCircle, so the request carries the state from before the tap.
     */
    protected void likeEvent() {
        CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItem(mCurrentPosition);
        final CircleLikeBean likeBean = circleDetailItemBean.getLikeInfo();
        final boolean isLiked = !circleDetailItemBean.isLikeState();
        likeBean.setLikeNum(isLiked);
        likeCircleAnim(mZanIcon, isLiked, likeBean);
        mCircleDetailPresenter.httpPostLikeCircle(circleDetailItemBean.getAid(), circleDetailItemBean.isLikeState());
    }

    @Override
    public void handledRewardDialog(JSONObject response) {
        // The presenter's JSON response is handed on unchanged.
        RewardTool.showRewardDialog(getContext(),response);
    }

    protected void commentEvent(String top_cid) {
        // Each caller shown here passes an empty top_cid.
        final CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItem(mCurrentPosition);
        EpetRouter.goCommentReply(getContext(), circleDetailItemBean.getAid(), top_cid);
    }

    protected void likeListEvent() {
        // Opens the "circle_zan" route with the current item's aid as its only parameter.
        CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItem(mCurrentPosition);
        HashMap<String, String> map = new HashMap<>();
        map.put("aid", circleDetailItemBean.getAid());
        EpetRouter.goPage(getContext(), "circle_zan", map);
    }

    private int getPosition() {
        // A missing or empty extra gives 0; any other text goes to Integer.parseInt, which throws
        // NumberFormatException on non-digits.
        String position = getIntent().getStringExtra("position");
        if (TextUtils.isEmpty(position)) {
            return 0;
        } else {
            return Integer.parseInt(position);
        }
    }

    //刷新广播
    @Override
    public void createReplyBroadcast(String aid, JSONObject jsonObject) {
        // Type 1 updates every item whose aid matches the broadcast aid. Types 0 and 2 update the
        // current item whatever aid the broadcast carries. While no post is loaded there is nothing
        // to update.
        String currentCommentNumber = jsonObject.getString("comment_number");
        // The count arrives as a String and is stored as given, with no parsing.
        final CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItemOrNull(mCurrentPosition);
        if (null == circleDetailItemBean) {
            return;
        }
        int itemCount = mCircleDetailAdapter.getItemCount();
        switch (circleDetailItemBean.getItemType()) {
            case 2:
                updateComment(circleDetailItemBean, currentCommentNumber);
                break;

            case 1:
                for (int i = 0; i < itemCount; i++) {
                    CircleDetailItemBean itemData = mCircleDetailAdapter.getItem(i);
                    if (aid.equals(itemData.getAid())) {
                        updateComment(itemData, currentCommentNumber);
                    }
                }
                break;
            case 0:
                updateComment(circleDetailItemBean, currentCommentNumber);
                // As in the like handler, type 0 rebinds its row so the list shows the new count
                // too.
                mCircleDetailAdapter.notifyItemChanged(mCurrentPosition);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the number on the item's comment bean and redraws the bottom bar from it.
     */
    private void updateComment(CircleDetailItemBean circleItem, String currentNumber) {
        final CircleDetailCommentBean commentBean = circleItem.getCommentInfo();
        commentBean.setNum(currentNumber);
        setCommentValue(commentBean);
    }

    @Override
    protected void onDestroy() {
        // The current item is read while the adapter still holds it. It is null while the list is
        // empty (left before the first load returned, or that load failed), and then no item
        // values are recorded.
        CircleDetailItemBean circleDetailItemBean = mCircleDetailAdapter.getItemOrNull(mCurrentPosition);
        //记录神策数据
        SensorsUtils.sharedInstance().getSensorsPageTagUtils().initDataPageTag(this);
        if (null != circleDetailItemBean) {
            SensorsUtils.sharedInstance().putDataPageValue(this.hashCode(), "exposure_id", circleDetailItemBean.getAid());
            SensorsUtils.sharedInstance().putDataPageValue(this.hashCode(), "page_pam", circleDetailItemBean.getSensorsExposureEntity().getSensor().optString("page_pam"));
        }
        // The item was read before this call; players are released and the receiver unregistered
        // afterwards.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (null != mBroadcastReceiver) {
            CircleBroadcastReceiver.unRegisterReceiver(this, mBroadcastReceiver);
        }
        // getDuration reads the current page's player, so video_time is set only for type 2 items.
        if (null != circleDetailItemBean && circleDetailItemBean.getItemType() == 2) {
            circleDetailItemBean.getSensorsExposureEntity().put("video_time", "" + getDuration(mCurrentPosition));
        }
        // Runs last, after video_time is stored, so that value is present when exposures are sent.
        SensorsUtils.sharedInstance().exposureAll(this);
    }

    /**
     * These three overrides answer the base activity's style hooks with fixed values: common style
     * off, dark status-bar theme off, immersive status bar on.
     */
    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }
}
