/*
 * Supplies the pages of one round's horizontal entry pager, showing each entry as a picture or a
 * looping video with a vote view. The page count is the entry count times a large factor, and each
 * position is folded onto an entry by its remainder. This lets the pager be swiped far in both
 * directions while it cycles through the entries. Tapping a page's vote view sends that entry's
 * round id and entry id to voteSubmit on the view set through setCircleConfrontationView, when one
 * is set.
 */
package com.allavio.mall.content.pk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;
import com.allavio.mall.content.pk.mvp.view.CircleConfrontationView;
import com.allavio.mall.content.pk.salvage.RecyclingPagerAdapter;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

import java.util.List;

public class CircleConfrontationViewPagerAdapter extends RecyclingPagerAdapter {
    private final Context mContext;
    private final List<ConfrontationItemUserData> dataList;
    private CircleConfrontationView circleConfrontationView;

    public void setCircleConfrontationView(CircleConfrontationView circleConfrontationView) {
        this.circleConfrontationView = circleConfrontationView;
    }

    public CircleConfrontationViewPagerAdapter(Context context, List<ConfrontationItemUserData> dataList) {
        mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives no pages. Otherwise each entry repeats 1100 times, so three entries
        // give 3300 positions.
        return null == dataList ? 0 : dataList.size() * 1100;
    }

    @Override
    public int getItemViewType(int position) {
        // Reports the type of the entry the position folds onto, so recycling can keep picture and
        // video views apart.
        return dataList.get(position % dataList.size()).getItemType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ConfrontationItemUserData itemUserData = dataList.get(position % dataList.size());
        String type = itemUserData.getType();

        // A layout is inflated only when no recycled view is passed in; a recycled view is rebound
        // in place.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate("pic".equals(type) ? R.layout.content_circle_confrontation_item_image_layout : R.layout.content_circle_confrontation_item_video_layout, null);
        }

        if ("pic".equals(type) && convertView != null) {
            EpetImageView imageView = convertView.findViewById(R.id.imageView);
            if (null != imageView) {
                imageView.setImageBean(itemUserData.getImage());
            }
        } else if(null != convertView){
            EmptyGSYVideoPlayer videoPlayer = convertView.findViewById(R.id.videoPlayer);
            if (null != videoPlayer) {
                videoPlayer.setLooping(true);
                videoPlayer.setIsTouchWiget(false);
                videoPlayer.setIsTouchWigetFull(false);
                videoPlayer.setHideKey(true);
                videoPlayer.setThumbPlay(false);
                videoPlayer.setUp(itemUserData.getVideoSrc(), true, "");
                videoPlayer.startPlayLogic();
            }
        }
        if(null != convertView) {
            View supportView = convertView.findViewById(R.id.supportView);
            supportView.setTag(position);
            // The listener captures this position's entry, so the vote goes to the entry shown.
            // Rebinding the view sets a new listener.
            supportView.setOnClickListener(view -> {
                // Taps do nothing until a view has been set.
                if (null != circleConfrontationView) {
                    circleConfrontationView.voteSubmit(itemUserData.getRoundId(), itemUserData.getAid());
                }
            });
        }
        return convertView;
    }
}
