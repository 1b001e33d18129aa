/*
 * Backs a horizontal pager that looks endless: whenever there is data, getItemCount reports
 * Integer.MAX_VALUE, and getItem and getItemViewType wrap the raw position by the list size, so
 * the entries repeat in a cycle. A "pic" entry uses the image layout (type 0), and every other
 * entry uses the video layout (type 1). convert binds either an image with a progress ring, or a
 * looping video player whose spinner shows while it prepares. Playback is started by the page
 * listener in PkVerticalAdapter, not here.
 */
package com.allavio.mall.content.pk.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.widget.EpetImagePhotoView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;
import com.shuyu.videoplayer.listener.GSYSampleCallBack;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

/**
 * 横向的PK Adapter
 */
public class PkHorizontalAdapter extends BaseMultiItemQuickAdapter<ConfrontationItemUserData, BaseViewHolder> {
    public static final String TAG = "PkHorizontalAdapter";

    public PkHorizontalAdapter() {
        addItemType(0, R.layout.content_circle_confrontation_item_image_layout);
        addItemType(1, R.layout.content_circle_confrontation_item_video_layout);
    }

    @Override
    public ConfrontationItemUserData getItem(int position) {
        // Maps the raw pager position back into the real list, e.g. with 3 entries, position 7
        // gives 7 % 3 = 1, so the second entry is shown.
        return super.getItem(position % getData().size());
    }

    @Override
    public int getItemViewType(int position) {
        ConfrontationItemUserData userData = getItem(position % getData().size());
        // Only the exact type "pic" selects the image layout; any other value, null included,
        // falls through to the video layout.
        return "pic".equals(userData.getType()) ? 0 : 1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ConfrontationItemUserData item) {
        // The branch follows the item's own getItemType() value rather than the view type returned
        // above.
        int itemType = item.getItemType();
        if (itemType == 0) {
            EpetImagePhotoView imageView = helper.getView(R.id.imageView);
            CircleProgressView progressView = helper.getView(R.id.progressView1);
            // The load callback reports progress; the ring stays visible and is updated with the
            // percentage until the image is ready, then it is made INVISIBLE so the layout keeps
            // its space.
            imageView.load(item.getImage().getUrl(),0, (isReady, percentage, bytesRead, totalBytes) -> {
                if(isReady){
                    progressView.setVisibility(View.INVISIBLE);
                }else{
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgress(percentage);
                }
            });
        } else if (itemType == 1) {
            ProgressBar videoPlayerProgress = helper.getView(R.id.videoPlayer_progress);
            EmptyGSYVideoPlayer videoPlayer = helper.getView(R.id.videoPlayer);
            // The spinner is shown when preparation starts and removed once the player reports it
            // is prepared.
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                    videoPlayerProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    videoPlayerProgress.setVisibility(View.GONE);
                }
            });

            // The player is only set up here; startPlayLogic is called later, when the page is
            // selected.
            videoPlayer.setUp(item.getVideoSrc(), true, "");
            // Tag and play position tie this player to the shared GSY video manager; the adapter
            // position is the raw pager position, not the wrapped index.
            videoPlayer.setTag(TAG);
            videoPlayer.setPlayPosition(helper.getAdapterPosition());
            // Looping keeps a selected video replaying while its page stays in view.
            videoPlayer.setLooping(true);
        }
    }

    @Override
    public int getItemCount() {
        // With an empty list the pager shows nothing; otherwise the huge count lets the user keep
        // swiping in either direction.
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
