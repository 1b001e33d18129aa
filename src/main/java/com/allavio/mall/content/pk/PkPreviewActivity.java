/*
 * Shows PK rounds as vertically paged pages, each holding horizontally paged entries, and keeps a
 * header, caption, page counter and vote button in step with the entry on screen. The presenter
 * loads the starting data and returns it through handlerCurrentRound. A posted MyRunnable then
 * starts playback or image loading for the chosen entry once views exist. Reaching the first or
 * last round asks the presenter for more rounds, which arrive through handlerUpRound or
 * handlerDownRound. mVerticalPosition and nowPkVerticalBean are shared by the page callback, the
 * vote flow and the header refresh, and videos are released on page change and on destroy.
 */
package com.allavio.mall.content.pk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImagePhotoView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.recycler.ViewPagerLayoutManager;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.adapter.PkVerticalAdapter;
import com.allavio.mall.content.pk.adapter.PkVerticalBean;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;
import com.allavio.mall.content.pk.mvp.persenter.PkPreviewPresenter;
import com.allavio.mall.content.pk.mvp.view.PkPreviewView;
import com.allavio.mall.content.widget.PkPreviewVoteSubmitView;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.recyclerview.PreviewRecyclerView;
import com.allavio.widget.recyclerview.QRecyclerView;
import com.shuyu.videoplayer.GSYVideoManager;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * pk详情
 */
public class PkPreviewActivity extends BaseMallActivity implements PkPreviewView {

    private QRecyclerView verticalList;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Created with the field so that createPresenter hands back the same instance that initViews
     * later calls.
     */
    private PkPreviewPresenter presenter = new PkPreviewPresenter();
    private PkVerticalAdapter mPkVerticalAdapter;
    /**
     * Stays -1 until handlerCurrentRound or the first page selection sets it. onPageSelected
     * compares against it to ignore repeated callbacks for the page already shown.
     */
    private int mVerticalPosition = -1;
    private EpetImageView headImageView;
    private EpetTextView nameTextView;
    private EpetTextView titleView;
    private EpetTextView pageNumberView;
    private PkVerticalBean nowPkVerticalBean;
    private EpetTextView introduceView;
    private Handler mHandler;
    private MyRunnable mRunnable;
    /**
     * Entry index chosen by handlerCurrentRound; MyRunnable reads it after the layout pass.
     */
    private int selectHorizontalIndex;
    private PkPreviewVoteSubmitView submitView;

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_pk_preview_layout;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public PkPreviewPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the shared video manager here ties playback to the activity lifecycle; onResume
        // below resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        submitView = (PkPreviewVoteSubmitView) findViewById(R.id.supportView);

        // The handler is bound to the main looper, so the posted runnable touches views on the UI
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable(this);

        headImageView = (EpetImageView) findViewById(R.id.headImageView);
        nameTextView = (EpetTextView) findViewById(R.id.nameTextView);
        titleView = (EpetTextView) findViewById(R.id.titleView);
        pageNumberView = (EpetTextView) findViewById(R.id.pageNumberView);

        verticalList = (QRecyclerView) findViewById(R.id.list);
        introduceView = (EpetTextView) findViewById(R.id.introduce);

        mPkVerticalAdapter = new PkVerticalAdapter(this);

        // 1 = vertical orientation
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, 1);
        verticalList.setLayoutManager(mViewPagerLayoutManager);
        verticalList.setAdapter(mPkVerticalAdapter);

        headImageView.configTransformations(new CenterCrop(), new CircleTransformation());

        // initParam runs before the request, so the presenter is set up before it issues the
        // request. The round data comes back through handlerCurrentRound.
        presenter.initParam(getIntent());
        presenter.httpCurrentPkRoundData(getIntent().getStringExtra("round_id"), getIntent().getStringExtra("aid"));
        initEvent();
    }

    private void initEvent() {
        submitView.setOnClickListener(this::supportEvent);
        // Selecting another entry inside a round only rebuilds the header, which reads the bean's
        // stored selection through getItemUserData.
        mPkVerticalAdapter.setPkSelectCallBackListener((position) -> setTopViewData());
        mViewPagerLayoutManager.setOnViewPagerListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Skips duplicate notifications so the video is not released and restarted for the
                // same page.
                if (mVerticalPosition == position) {
                    return;
                }
                // Stops the previous round's video before the new page's entry is started.
                releaseVideo();

                mVerticalPosition = position;

                nowPkVerticalBean = mPkVerticalAdapter.getItem(position);
                showHorizontalItemData(nowPkVerticalBean.getSelectHorizontalItemPosition());
                // The header is refreshed after the entry is started so that it reflects the bean
                // of the newly selected round.
                setTopViewData();

                // The first page requests earlier rounds and the last page requests later ones.
                // With a single round, both requests fire.
                if (position == 0) {
                    PkVerticalBean item = mPkVerticalAdapter.getItem(position);
                    presenter.httpUpPkRoundData(item.getRoundId());
                }
                if (position == mPkVerticalAdapter.getItemCount() - 1) {
                    PkVerticalBean item = mPkVerticalAdapter.getItem(position);
                    presenter.httpUpDownRoundData(item.getRoundId());
                }
            }
        });
    }

    @Override
    public void handlerCurrentRound(ArrayList<PkVerticalBean> dataList, int position, int positionHorizontal) {
        mPkVerticalAdapter.setNewData(dataList);
        // position must be a valid index into dataList, because getItem reads it straight away.
        verticalList.scrollToPosition(position);
        mVerticalPosition = position;
        nowPkVerticalBean = mPkVerticalAdapter.getItem(position);

        //设置 自动播放 到指定的位置
        selectHorizontalIndex = positionHorizontal;
        // Posting with a short delay lets the scroll and layout finish first. Without a laid-out
        // view, showHorizontalItemData would find no item view and return without starting
        // anything.
        mHandler.postDelayed(mRunnable, 1L);
    }

    @Override
    public void handlerUpRound(ArrayList<PkVerticalBean> data) {
        // Rounds are inserted ahead of the current one, so the stored index is shifted by the
        // inserted count. For example, index 3 plus 5 new rounds gives 8, which still names the
        // round on screen.
        mVerticalPosition += data.size();
        mPkVerticalAdapter.addData(0, data);
    }

    @Override
    public void handlerDownRound(ArrayList<PkVerticalBean> list) {
        // Appending at the end leaves existing indices unchanged, so mVerticalPosition needs no
        // shift.
        mPkVerticalAdapter.addData(list);
    }

    @Override
    public void handlerSupport() {
        dismissLoading();
    }

    @Override
    public void voteSubmitSuccess(String aid) {
        String myPhotoUrl = AccountServiceImpl.getInstance().getUserPhoto();
        // Every entry in the round has its submit state set to 0, which blocks further votes in
        // this round. The voted entry gets the user's photo at the front of its vote list.
        for (ConfrontationItemUserData data : nowPkVerticalBean.getList()) {
            data.setSubmitState(0);
            if (aid.equals(data.getAid())) {
                ImageBean imageBean = new ImageBean();
                imageBean.setUrl(myPhotoUrl);
                data.getVoteList().add(0, imageBean);

                data.setText("已支持");
                submitView.setAvatar(data.getVoteList());
                submitView.setText("已支持");
            } else {
                // Entries that were not chosen show one of two labels, picked by whether their
                // vote list has any avatars.
                data.setText(data.getVoteList().size() > 0 ? "已支持" : "本场无人支持");
            }
        }
    }

    private void supportEvent(View view) {
        ConfrontationItemUserData itemUserData = getItemUserData();
        // The dialog opens only for state 1, the same state that setTopViewData shows as the vote
        // prompt.
        if (itemUserData == null || itemUserData.getSubmitState() != 1) return;
        EpetDialog.showMessageDialog(
                this,
                Html.fromHtml("确定要支持 <font color='#FF7E00' >" + itemUserData.getPetInfo().getPetName() + "</font> 吗？"),
                "",
                "1、每场只可以支持1位宝贝噢 ~\n\n" +
                        "2、如果支持过的宝贝取得了好成绩，你还可以获得额外的评委奖励 ~",
                3,
                "支持TA",
                (dialog, clickView) -> {
                    // The entry captured when the dialog opened is submitted, even if the user
                    // pages away before confirming. The result arrives through voteSubmitSuccess.
                    presenter.httpVoteSubmit(itemUserData.getRoundId(), itemUserData.getAid());
                    dialog.dismiss();
                    return false;
                }
        );
    }

    /**
     * Works on the round at mVerticalPosition. It returns without action if the entry list is
     * empty, the index is past the end (for example, index 3 with 3 entries), or the round or
     * entry view has not been laid out.
     */
    private void showHorizontalItemData(int positionHorizontal) {
        ArrayList<ConfrontationItemUserData> list = mPkVerticalAdapter.getItem(mVerticalPosition).getList();
        if (list == null || list.isEmpty()) return;
        if (positionHorizontal >= list.size()) return;
        ConfrontationItemUserData itemUserData = list.get(positionHorizontal);
        String type = itemUserData.getType();
        View verticalItemView = mViewPagerLayoutManager.findViewByPosition(mVerticalPosition);
        if (verticalItemView == null) return;
        PreviewRecyclerView recyclerView = verticalItemView.findViewById(R.id.list);
        // The entry view is looked up right after scrolling, so it can still be null if layout has
        // not happened yet.
        recyclerView.scrollToPosition(positionHorizontal);
        ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        View horizontalItemView = layoutManager.findViewByPosition(positionHorizontal);
        if (horizontalItemView == null) return;
        // Video entries start playing. Picture entries load their image and show or hide the
        // progress ring as load progress is reported.
        if ("video".equals(type)) {
            EmptyGSYVideoPlayer videoPlayer = horizontalItemView.findViewById(R.id.videoPlayer);
            videoPlayer.startPlayLogic();
        } else if ("pic".equals(type)) {
            CircleProgressView progressView = horizontalItemView.findViewById(R.id.progressView1);
            EpetImagePhotoView imageView = horizontalItemView.findViewById(R.id.imageView);
            imageView.load(itemUserData.getImage().getUrl(), 0, (loadFinish, progress, downloadStart, downloadTotal) -> {
                if (loadFinish) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(progress);
                }
            });
        }
    }

    /**
     * Clamps the stored selection to the last entry: with 4 entries and a stored index of 6, it
     * returns the entry at index 3. It returns null when there is no current round or its list is
     * empty.
     */
    private ConfrontationItemUserData getItemUserData() {
        PkVerticalBean verticalBean = nowPkVerticalBean;
        if (verticalBean == null) {
            return null;
        }
        ArrayList<ConfrontationItemUserData> list = verticalBean.getList();
        if (list == null || list.isEmpty()) {
            return null;
        }
        if (verticalBean.getSelectHorizontalItemPosition() >= list.size()) {
            return list.get(list.size() - 1);
        } else {
            return list.get(verticalBean.getSelectHorizontalItemPosition());
        }
    }

    /**
     * Rebuilds every header view from the selected entry. The title click listener is replaced on
     * each call, so it always opens the current entry's target.
     */
    private void setTopViewData() {
        ConfrontationItemUserData itemUserData = getItemUserData();
        if (itemUserData == null) return;
        PetBean petInfo = itemUserData.getPetInfo();

        headImageView.setImageUrl(petInfo.getPetPhotoUrl());

        nameTextView.setText(petInfo.getPetName() + "\n" + petInfo.getPetTypeName());
        titleView.setText(itemUserData.getTitle());
        titleView.setOnClickListener(v -> {
            itemUserData.getTarget().go(PkPreviewActivity.this);
        });
        // The counter is built from the entry's position plus one, so position 0 gives "1/"
        // followed by the indicator text.
        pageNumberView.setTextAssSize(itemUserData.getIndicator(), (itemUserData.getPosition() + 1) + "/", 16);

        introduceView.setTextGone(itemUserData.getTextContent());

        // State 1 means no vote has yet been made in this round, because voteSubmitSuccess sets
        // every entry to 0. Only then are the avatars cleared and the vote prompt shown.
        if (itemUserData.getSubmitState() == 1) {
            submitView.setAvatar(null);
            submitView.setText("支持TA");
        } else {
            submitView.setAvatar(itemUserData.getVoteList());
            submitView.setText(itemUserData.getText());
        }

    }

    private void releaseVideo() {
        // All videos are released only when the manager reports a play position of zero or more.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Removing the pending runnable keeps it from touching views after the activity is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;

        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Holds the activity only through a weak reference, so a queued callback does not keep a
     * finished activity in memory. If the activity has already been collected, it does nothing.
     */
    private static class MyRunnable implements Runnable {
        private WeakReference<PkPreviewActivity> weakReference;

        private MyRunnable(PkPreviewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PkPreviewActivity pkPreviewActivity = weakReference.get();
            if (pkPreviewActivity == null) {
                return;
            }
            pkPreviewActivity.showHorizontalItemData(pkPreviewActivity.selectHorizontalIndex);
            pkPreviewActivity.setTopViewData();
            // Also drops any further queued copies of this runnable, so the start-up step runs
            // only once per post.
            pkPreviewActivity.mHandler.removeCallbacks(this);
        }
    }
}
