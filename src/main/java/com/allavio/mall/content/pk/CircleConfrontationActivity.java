/*
 * Shows a vertically paged list of rounds, where each page holds a horizontal pager over the
 * round's picture and video entries plus a vote view. The presenter loads rounds and returns them
 * through initData and addData. Landing on the first or last page asks the presenter for more
 * rounds in that direction, which then go in at the front or the back of the adapter. Vote taps
 * travel from the entry pages through the adapters to voteSubmit and on to the presenter. A
 * separate swipe view tracks its own round position: the direction callbacks stage a round in
 * index, and onDirectionEnd commits it to nowIndex and sets which vertical moves are allowed.
 */
package com.allavio.mall.content.pk;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationItemData;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;
import com.allavio.mall.content.pk.mvp.model.CircleConfrontationModel;
import com.allavio.mall.content.pk.mvp.persenter.CircleConfrontationPresenter;
import com.allavio.mall.content.pk.mvp.view.CircleConfrontationView;
import com.allavio.mall.content.widget.recyclerview.SlideTwoDimensionalView;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.viewpager.SlideViewPager;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CircleConfrontationActivity extends BaseMallActivity implements SlideTwoDimensionalView.OnDirectionListener, CircleConfrontationView {

    private ViewPager2 mViewPager;
    private CircleConfrontationAdapter mPagerAdapter; ; // 滑动列表适配
    private SlideTwoDimensionalView slideTwoDimensionalView;
    private CircleConfrontationPresenter presenter = new CircleConfrontationPresenter();

    private EpetImageView headImageView;
    private EpetTextView nameTextView, pageNumberView;
    private EpetTextView titleView;

    List<BaseMallFragment> fragmentList = new ArrayList<>();
    int nowIndex = 0; //全局的一个rv的 index
    int index = 0; //手指滑动后松手时的rv index
    int hIndex = 0; // 滚动rv的小flag
    /**
     * Cache of inflated entry views, keyed by the entry type joined with the hash code of the
     * container that shows it, so each container reuses one view per type.
     */
    private final Map<String, View> typeViewList = new ArrayMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_circle_confrontation_layout;
    }

    @Override
    public CircleConfrontationPresenter createPresenter() {
        // Returns the instance made at construction, so the base class and this activity's own
        // calls reach the same presenter and its model.
        return presenter;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mViewPager = findViewById(R.id.viewPager);
        mViewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        slideTwoDimensionalView = findViewById(R.id.slideTwoDimensionalView);
        slideTwoDimensionalView.addOnDirectionListener(this);
        mPagerAdapter = new CircleConfrontationAdapter(getContext());
        // The adapter hands this view on to each round's entry pager, which is how vote taps reach
        // voteSubmit.
        mPagerAdapter.setCircleConfrontationView(this);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ConfrontationItemData itemData = mPagerAdapter.getData().get(position);
                // Reaching either end asks for more rounds, keyed on the round shown there:
                // position 0 asks for rounds above it and the last position asks for rounds below.
                // With a single round, position 0 is also the last, and only the up request is
                // sent.
                if (position == 0) {
                    presenter.httpRequestData("up",itemData.getRoundId());
                } else if (position == mPagerAdapter.getData().size() - 1) {
                    presenter.httpRequestData("down",itemData.getRoundId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        nameTextView = findViewById(R.id.nameTextView);
        pageNumberView = findViewById(R.id.pageNumberView);
        titleView = findViewById(R.id.titleView);

        // initParam reads the launching intent before the first request, which loads rounds around
        // the round id passed in that intent.
        presenter.initParam(getIntent());
        presenter.httpRequestData("", getIntent().getStringExtra("round_id"));
    }


    private void test() {
        ConfrontationItemUserData itemUserData = presenter.getModel().getDataList().get(0).getDataList().get(0);
        slideTwoDimensionalView.initView(getItemView(null));


    }

    @Override
    public void initData(CircleConfrontationModel model) {
        // An empty result leaves the pager unchanged. Otherwise the rounds go in at the front and
        // the pager jumps to the index the model marks as selected.
        if(model.getDataList().size() > 0) {
            mPagerAdapter.addData(0, model.getDataList());
            mViewPager.setCurrentItem(model.getSelectIndex());
        }
    }

    @Override
    public void addData(List<ConfrontationItemData> dataList, String direction) {
        if(dataList.size() > 0) {
            // Rounds above go in at position 0 and rounds below go after the last one. Any other
            // direction, or an empty list, adds nothing.
            if("up".equals(direction)) {
                mPagerAdapter.addData(0, dataList);
            }else if("down".equals(direction)) {
                mPagerAdapter.addData(mPagerAdapter.getData().size(), dataList);
            }
        }
    }

    @Override
    public void voteSubmit(String roundId, String aid) {
        EpetLogger.d("0000--voteSubmit---"+roundId+" "+aid);
        // Reached from an entry page's vote view with the round id and entry id; the presenter
        // sends the vote.
        presenter.httpVoteSubmit(roundId, aid);
    }

    /**
     * This only stages the next round in index. nowIndex changes in onDirectionEnd, while getItemView
     * here reads the staged round at index. At the last round index stays as it was. Every
     * vertical move resets the horizontal position to the first entry.
     */
    @Override
    public void onDirectionUp(ViewGroup fromView, int fromViewIndex, ViewGroup toView, int toViewIndex) {
        if (nowIndex < presenter.getModel().getDataList().size() - 1) {
            index = nowIndex + 1;
        }
        hIndex = 0;
        getItemView(toView);
    }

    @Override
    public void onDirectionDown(ViewGroup fromView, int fromViewIndex, ViewGroup toView, int toViewIndex) {
        if (nowIndex > 0) {
            index = nowIndex - 1;
        }
        hIndex = 0;
        getItemView(toView);
    }

    @Override
    public void onDirectionLift(ViewGroup fromView, int fromViewIndex, ViewGroup toView, int toViewIndex) {
        // Steps forward through the entries of the committed round nowIndex and wraps: with three
        // entries, hIndex 2 becomes 3 and falls back to 0.
        hIndex++;
        ConfrontationItemData itme = presenter.getModel().getDataList().get(nowIndex);
        if (hIndex >= itme.getDataList().size()) {
            hIndex = 0;
        }
        getItemView(toView);
    }

    @Override
    public void onDirectionRight(ViewGroup fromView, int fromViewIndex, ViewGroup toView, int toViewIndex) {
        // Steps back and wraps to the last entry: with three entries, hIndex 0 becomes -1 and is
        // set to 2.
        hIndex--;
        if (hIndex < 0) {
            ConfrontationItemData itme = presenter.getModel().getDataList().get(nowIndex);
            hIndex = itme.getDataList().size() - 1;
        }
        getItemView(toView);
    }

    @Override
    public void onDirectionEnd() {
        // Commits the round staged by the last vertical move. Up is then allowed only below the
        // last round and down only above the first: with five rounds and nowIndex 4, up is off and
        // down is on.
        nowIndex = index;
        slideTwoDimensionalView.setCanUp(nowIndex < presenter.getModel().getDataList().size() - 1);
        slideTwoDimensionalView.setCanDown(nowIndex > 0);

        EpetLogger.d(" onDirectionEnd nowIndex:"+ nowIndex + " c："+presenter.getModel().getDataList().size());
    }

    /**
     * Builds a fresh page for the round at index. When toView is given, the page replaces
     * toView's children. Passing null only builds and returns the view.
     */
    private View getItemView(ViewGroup toView) {
        // Reads index, not nowIndex, so during a vertical move the page shows the round just
        // staged.
        ConfrontationItemData itemData = presenter.getModel().getDataList().get(index);
        View convertView = LayoutInflater.from(CircleConfrontationActivity.this).inflate(R.layout.content_circle_confrontation_item_layout, null);
        EpetImageView mheadImageView = convertView.findViewById(R.id.headImageView);
        mheadImageView.configTransformation(new CircleTransformation());
        EpetTextView mnameTextView = convertView.findViewById(R.id.nameTextView);
        EpetTextView mpageNumberView = convertView.findViewById(R.id.pageNumberView);
        SlideViewPager mViewPager = convertView.findViewById(R.id.viewPager);
        EpetTextView mtitleView = convertView.findViewById(R.id.titleView);

        // The header starts on the round's first entry, which is where the pager's starting
        // position below lands.
        ConfrontationItemUserData itemUserData = itemData.getDataList().get(0);
        mnameTextView.setText(itemUserData.getPetInfo().getPetName());
        mtitleView.setText(itemUserData.getPetInfo().getPetPhotoUrl());
        mheadImageView.setImageBean(itemUserData.getImage());
        mpageNumberView.setText("1/" + itemData.getDataList().size());

        CircleConfrontationViewPagerAdapter pagerAdapter = new CircleConfrontationViewPagerAdapter(getContext(), itemData.getDataList());
        mViewPager.setAdapter(pagerAdapter);
mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions run far past the entry count, so each position is folded back onto an
        // entry. With three entries, position 1501 gives entry 1 and the counter reads 2/3. This
        // local index shadows the field and only picks the entry.
        int index = position % itemData.getDataList().size();
        ConfrontationItemUserData itemUserData = itemData.getDataList().get(index);
        mpageNumberView.setText((index + 1) + "/" + itemData.getDataList().size());
        mnameTextView.setText(itemUserData.getPetInfo().getPetName());
        mtitleView.setText(itemUserData.getPetInfo().getPetPhotoUrl());
        mheadImageView.setImageBean(itemUserData.getImage());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
});


        // Starts deep in the pager's long range on a multiple of the entry count, so the first
        // entry shows and the user can swipe both ways: with three entries it starts at 1500,
        // which folds to entry 0.
        mViewPager.setCurrentItem(itemData.getDataList().size() * 500);

        if(null != toView) {
            toView.removeAllViews();
            toView.addView(convertView);
        }
        return convertView;
    }

    private View getItemView2(ViewGroup toView) {
        // Shows only the entry at hIndex in the committed round, as one picture or one playing
        // video, rather than a full round page.
        ConfrontationItemData itemData = presenter.getModel().getDataList().get(nowIndex);
        ConfrontationItemUserData itemUserData = itemData.getDataList().get(hIndex);
        String type = itemUserData.getType();
        View convertView;
        // The key includes the container's hash code, so two containers showing the same type each
        // get their own view.
        if(typeViewList.containsKey(type + toView.hashCode())) {
            convertView = typeViewList.get(type + toView.hashCode());
        }else {
            convertView = LayoutInflater.from(CircleConfrontationActivity.this).inflate("pic".equals(type) ? R.layout.content_circle_confrontation_item_image_layout : R.layout.content_circle_confrontation_item_video_layout, null);
            typeViewList.put(type+ toView.hashCode(), convertView);
        }

        if ("pic".equals(type) && convertView != null) {
            EpetImageView imageView = convertView.findViewById(R.id.imageView);
            imageView.setImageBean(itemUserData.getImage());
        } else if(convertView != null){
            EmptyGSYVideoPlayer videoPlayer = convertView.findViewById(R.id.videoPlayer);
            // Video entries loop with touch gestures turned off, both normally and in full screen,
            // and start playing as soon as they are set up.
            videoPlayer.setLooping(true);
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setIsTouchWigetFull(false);
            videoPlayer.setHideKey(true);
            videoPlayer.setThumbPlay(false);
            videoPlayer.setUp(itemUserData.getVideoSrc(), true, "");
            videoPlayer.startPlayLogic();
        }
        if(null != toView) {
            // Removing the old children first keeps the container to a single entry view.
            toView.removeAllViews();
            toView.addView(convertView);
        }
        return convertView;
    }


}
