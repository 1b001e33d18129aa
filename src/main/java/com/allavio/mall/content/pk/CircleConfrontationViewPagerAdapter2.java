/*
 * Fakes endless paging over a list of user entries by reporting 1100 pages per entry and mapping
 * each page back with a modulo. Each page builds a new view: an image layout for entries of type
 * pic, otherwise a video layout whose player loops and starts at once. instantiateItem adds that
 * view to the container and returns it as the page key, which isViewFromObject compares by
 * identity and destroyItem removes.
 */
package com.allavio.mall.content.pk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class CircleConfrontationViewPagerAdapter2 extends PagerAdapter {

    private List<ConfrontationItemUserData> dataList = new ArrayList<>();
    private Context mContext;

    public CircleConfrontationViewPagerAdapter2(Context context, List<ConfrontationItemUserData> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // With 2 entries the pager sees 2200 pages; a null list gives 0 pages, so no page is
        // requested.
        return dataList == null ? 0 : dataList.size() * 1100;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    public View getView(int position) {
        // Position 5 with 2 entries reads entry 1, so neighbouring pages cycle through the list.
        ConfrontationItemUserData userData = dataList.get(position % dataList.size());
        String type = userData.getType();

        // Any type other than pic, including null, falls through to the video layout.
        int layoutId = "pic".equals(type) ? R.layout.content_circle_confrontation_item_image_layout : R.layout.content_circle_confrontation_item_video_layout;

        View view = LayoutInflater.from(mContext).inflate(layoutId, null);

        if ("pic".equals(type)) {
            if (view != null) {
                EpetImageView imageView = view.findViewById(R.id.imageView);
                if (imageView != null) {
                    imageView.setImageBean(userData.getImage());
                }
            }
        } else {

            if (view != null) {
                EmptyGSYVideoPlayer videoPlayer = view.findViewById(R.id.videoPlayer);
                if (videoPlayer != null) {
                    videoPlayer.setLooping(true);
                    videoPlayer.setIsTouchWiget(false);
                    videoPlayer.setIsTouchWigetFull(false);
                    videoPlayer.setHideKey(true);
                    videoPlayer.setThumbPlay(false);
                    videoPlayer.setUp(userData.getVideoSrc(), true, "");
                    videoPlayer.startPlayLogic();
                }
            }
        }

        return view;
    }
}
