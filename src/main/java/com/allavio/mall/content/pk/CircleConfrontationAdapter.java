/*
 * Binds each round in the vertical list: a header with the first entry's name, text and image, an
 * "n/total" counter, and a horizontal pager over the round's entries that keeps the header in step
 * as pages change. The entry pager receives the view passed to setCircleConfrontationView, so vote
 * taps reach it. The adapter also answers a round's slide view. A horizontal swipe finds the
 * swiped round through the tag set in convert, steps hIndex through that round's entries with
 * wrap-around, and puts a picture or playing-video view for that entry into the target container.
 */
package com.allavio.mall.content.pk;

import android.content.Context;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationItemData;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;
import com.allavio.mall.content.pk.mvp.view.CircleConfrontationView;
import com.allavio.mall.content.widget.recyclerview.SlideTwoDimensionalView;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.viewpager.SlideViewPager;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

import java.util.Map;

public class CircleConfrontationAdapter extends BaseMultiItemQuickAdapter<ConfrontationItemData, BaseViewHolder> implements SlideTwoDimensionalView.OnDirectionListener{
    /**
     * Receives vote taps. It must be set before rounds are bound, because convert hands it to each
     * entry pager as it binds.
     */
    CircleConfrontationView circleConfrontationView;
    /**
     * Round of the last horizontal swipe, set by setSwipedRound; hIndex is an entry position
     * within it.
     */
    ConfrontationItemData itemData;
    int hIndex = 0; // 滚动rv的小flag
    /**
     * One view per entry type and container, keyed by type joined with the container's hash code.
     */
    private final Map<String, View> typeViewList = new ArrayMap<>();

    public CircleConfrontationAdapter(Context context) {
        super();
        // Registers the round page layout under view type 0.
        addItemType(0, R.layout.content_circle_confrontation_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfrontationItemData item) {
        // Tags the round's own slide view with the round, so its horizontal slide handlers act on
        // the round they were swiped on, not on the most recently bound one.
        helper.getView(R.id.slideTwoDimensionalView).setTag(item);
        EpetImageView headImageView = helper.getView(R.id.headImageView);
        headImageView.configTransformation(new CircleTransformation());
        EpetTextView nameTextView = helper.getView(R.id.nameTextView);
        EpetTextView pageNumberView = helper.getView(R.id.pageNumberView);
        SlideViewPager mViewPager = helper.getView(R.id.viewPager);
        EpetTextView titleView = helper.getView(R.id.titleView);

        // The header starts on the first entry, which is the entry the pager's starting position
        // below lands on.
        ConfrontationItemUserData itemUserData = item.getDataList().get(0);
        nameTextView.setText(itemUserData.getPetInfo().getPetName());
        titleView.setText(itemUserData.getPetInfo().getPetPhotoUrl());
        headImageView.setImageBean(itemUserData.getImage());
        pageNumberView.setText("1/" + item.getDataList().size());

        // A new entry adapter on each bind, over this round's own list and carrying the vote view.
        CircleConfrontationViewPagerAdapter pagerAdapter = new CircleConfrontationViewPagerAdapter(getContext(), item.getDataList());
        pagerAdapter.setCircleConfrontationView(circleConfrontationView);
        mViewPager.setAdapter(pagerAdapter);


        // Holders are reused across rounds, so listeners from an earlier bind are dropped first.
        // Otherwise a recycled pager would also run a listener holding the earlier round and its
        // header views.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Folds the long pager position onto an entry: with four entries, position 2002
                // gives entry 2 and the counter reads 3/4.
                int index = position % item.getDataList().size();
                ConfrontationItemUserData itemUserData = item.getDataList().get(index);
                pageNumberView.setText((index + 1) + "/" + item.getDataList().size());
                nameTextView.setText(itemUserData.getPetInfo().getPetName());
                titleView.setText(itemUserData.getPetInfo().getPetPhotoUrl());
                headImageView.setImageBean(itemUserData.getImage());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on a multiple of the entry count far inside the pager's range, which folds to the
        // first entry and leaves room to swipe both ways.
        mViewPager.setCurrentItem(item.getDataList().size() * 500);
    }

    private View getItemView(ViewGroup toView) {
        // Reads the entry at hIndex in the round set by setSwipedRound, so each swipe handler
        // calls that first.
        ConfrontationItemUserData itemUserData = itemData.getDataList().get(hIndex);
        String type = itemUserData.getType();
        View convertView;
        // A type change in the same container inflates the other layout the first time it is seen,
        // then reuses it.
        if(typeViewList.containsKey(type + toView.hashCode())) {
            convertView = typeViewList.get(type + toView.hashCode());
        }else {
            convertView = LayoutInflater.from(getContext()).inflate("pic".equals(type) ? R.layout.content_circle_confrontation_item_image_layout : R.layout.content_circle_confrontation_item_video_layout, null);
            typeViewList.put(type+ toView.hashCode(), convertView);
        }

        if ("pic".equals(type) && convertView != null) {
            EpetImageView imageView = convertView.findViewById(R.id.imageView);
            imageView.setImageBean(itemUserData.getImage());
        } else if(convertView != null){
            EmptyGSYVideoPlayer videoPlayer = convertView.findViewById(R.id.videoPlayer);
            // Video entries loop with touch gestures off and start playing at once.
            videoPlayer.setLooping(true);
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setIsTouchWigetFull(false);
            videoPlayer.setHideKey(true);
            videoPlayer.setThumbPlay(false);
            videoPlayer.setUp(itemUserData.getVideoSrc(), true, "");
            videoPlayer.startPlayLogic();
        }
        if(null != toView) {
            toView.removeAllViews();
            toView.addView(convertView);
        }
        return convertView;
    }

    /**
     * fromView is a page of a round's slide view, and convert tagged that slide view with its round.
     */
    private void setSwipedRound(ViewGroup fromView) {
        ConfrontationItemData swiped = (ConfrontationItemData) ((View) fromView.getParent()).getTag();
        // Identity check: further swipes on the same round keep stepping hIndex from where it
        // stands.
        if (swiped != itemData) {
            itemData = swiped;
            hIndex = 0;
        }
    }

    public void setCircleConfrontationView(CircleConfrontationView circleConfrontationView) {
        this.circleConfrontationView = circleConfrontationView;
    }

    /**
     * Vertical moves and the end of a move need no work here; only horizontal swipes change
     * hIndex.
     */
    @Override
    public void onDirectionUp(ViewGroup fromView, int fromViewIndex, ViewGroup toView, int toViewIndex) {

    }

    @Override
    public void onDirectionDown(ViewGroup fromView, int fromViewIndex, ViewGroup toView, int toViewIndex) {

    }

    @Override
    public void onDirectionLift(ViewGroup fromView, int fromViewIndex, ViewGroup toView, int toViewIndex) {
        // Wraps forward through the entries of the round whose slide view was swiped. hIndex starts
        // again at the first entry when the swipe is on another round than the last one.
        setSwipedRound(fromView);
        hIndex++;
        if (hIndex >= itemData.getDataList().size()) {
            hIndex = 0;
        }
        getItemView(toView);
    }

    @Override
    public void onDirectionRight(ViewGroup fromView, int fromViewIndex, ViewGroup toView, int toViewIndex) {
        setSwipedRound(fromView);
        // Steps back and wraps to the last entry: with four entries, hIndex 0 becomes -1 and is
        // set to 3.
        hIndex--;
        if (hIndex < 0) {
            hIndex = itemData.getDataList().size() - 1;
        }
        getItemView(toView);
    }

    @Override
    public void onDirectionEnd() {

    }

}
