/*
 * Shows a vertical list of PK rounds, each row holding its own horizontal pager built from one
 * PkVerticalBean's entries. Each time a row is bound, convert builds a new ViewPagerLayoutManager,
 * a new PkHorizontalAdapter and a page listener over that row's bean. When a horizontal page is
 * selected, the listener first releases any video held by the shared GSYVideoManager. It then
 * stores the wrapped index on the bean and marks that entry checked. It starts the page's video or
 * hides its image progress ring, and reports the index through PkSelectCallBackListener. Selection
 * state is kept per listener instance, so it resets whenever the row is bound again.
 */
package com.allavio.mall.content.pk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.widget.recycler.ViewPagerLayoutManager;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;
import com.allavio.widget.recyclerview.PreviewRecyclerView;
import com.shuyu.videoplayer.GSYVideoManager;
import com.shuyu.videoplayer.listener.GSYSampleCallBack;
import com.shuyu.videoplayer.video.EmptyGSYVideoPlayer;

import java.util.ArrayList;

public class PkVerticalAdapter extends BaseQuickAdapter<PkVerticalBean, BaseViewHolder> {

    /**
     * Kept to build a layout manager on every bind.
     */
    private final Context mContext;
    /**
     * 选中PK
     */
    private PkSelectCallBackListener mPkSelectCallBackListener;

    public PkVerticalAdapter(Context context) {
        super(R.layout.content_item_pk_vertical_layout);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PkVerticalBean data) {
        PreviewRecyclerView viewRecyclerView = helper.getView(R.id.list);
        // Clears any fling listener left from an earlier bind of this recycled row before the new
        // layout manager is installed.
        viewRecyclerView.setOnFlingListener(null);
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        viewRecyclerView.setLayoutManager(viewPagerLayoutManager);

        PkHorizontalAdapter pkHorizontalAdapter = new PkHorizontalAdapter();
        // The new adapter presents this list as an endless pager, so raw page positions must later
        // be wrapped by the list size.
        pkHorizontalAdapter.replaceData(data.getList());
        viewRecyclerView.setAdapter(pkHorizontalAdapter);

        // The listener keeps the bean, adapter and manager together so it can map raw pages to
        // entries and find their views.
        viewPagerLayoutManager.setOnViewPagerListener(new MyViewPagerLayoutManager(data, pkHorizontalAdapter, viewPagerLayoutManager));
    }

    /**
     * Releases all players only when the manager reports a play position of 0 or more, so nothing
     * is torn down when no player has a position set.
     */
    private void releaseVideo() {
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Turns page selections of one horizontal pager into playback, check flags and the selection
     * callback, remembering the last wrapped index and raw page between calls.
     */
    private class MyViewPagerLayoutManager implements ViewPagerLayoutManager.OnViewPagerListener {
        private final ViewPagerLayoutManager viewPagerLayoutManager;
        private final PkHorizontalAdapter pkHorizontalAdapter;
        private final PkVerticalBean verticalBean;
        /**
         * 选中的横版记录
         */
        private int horizontalPosition = -1;
        /**
         * Last selected raw page position, -1 before any selection.
         */
        private int rawPagePosition = -1;

        public MyViewPagerLayoutManager(PkVerticalBean verticalBean, PkHorizontalAdapter pkHorizontalAdapter, ViewPagerLayoutManager viewPagerLayoutManager) {
            this.viewPagerLayoutManager = viewPagerLayoutManager;
            this.pkHorizontalAdapter = pkHorizontalAdapter;
            this.verticalBean = verticalBean;
        }

        @Override
        public void onInitComplete() {

        }

        @Override
        public void onPageRelease(boolean isNext, int position) {

        }

        @Override
        public void onPageSelected(int position, boolean isBottom) {
            // Repeated callbacks for the same raw page return early, so a playing video is not
            // released and restarted.
            if (rawPagePosition == position) {
                return;
            }
            ArrayList<ConfrontationItemUserData> list = verticalBean.getList();
            // A null or empty list stops here, before the modulo below, which would otherwise
            // divide by zero.
            if (list == null || list.isEmpty()) {
                return;
            }
            // Example: with 4 entries, raw page 10 becomes index 2.
            final int finalPosition = position % list.size();
            //进行释放资源
            releaseVideo();
            // Writes the same bean field that PkVerticalBean.parse sets when it matches an item
            // id.
            verticalBean.setSelectHorizontalItemPosition(finalPosition);
            // The index is already in range, so the adapter's own wrapping leaves it unchanged.
            final ConfrontationItemUserData item = pkHorizontalAdapter.getItem(finalPosition);
            item.setCheck(true);
            //选中了状态，当前position就可以播放了
            String type = item.getType();
            // Views are found by raw position, the numbering the layout manager uses; if the page
            // is not laid out, the view is null and only the selection bookkeeping below runs.
            View itemView = viewPagerLayoutManager.findViewByPosition(position);
            if (itemView != null) {
                if ("video".equals(type)) {
                    ProgressBar videoPlayerProgress = itemView.findViewById(R.id.videoPlayer_progress);
                    EmptyGSYVideoPlayer videoPlayer = itemView.findViewById(R.id.videoPlayer);
                    // Installs the same prepare callbacks as PkHorizontalAdapter.convert, so the
                    // spinner still works once playback is started from here.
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
                    // The raw position matches what convert stored through getAdapterPosition.
                    videoPlayer.setPlayPosition(position);
                    videoPlayer.startPlayLogic();
                } else if ("pic".equals(type)) {
                    // For an image page the progress ring is hidden directly on selection.
                    CircleProgressView imageView = itemView.findViewById(R.id.progressView1);
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            //进行选中回调
            if (mPkSelectCallBackListener != null) {
                // -1 means no earlier selection; the previous entry is unchecked only when a
                // selection listener is registered.
                if (horizontalPosition != -1) {
                    pkHorizontalAdapter.getItem(horizontalPosition).setCheck(false);
                }
                mPkSelectCallBackListener.selectPkCallBack(finalPosition);
            }
            // Both records are updated whether or not a listener is set, so the next call compares
            // against this page.
            horizontalPosition = finalPosition;
            rawPagePosition = position;
        }

    }

    /**
     * 选PK的回调
     */
    public interface PkSelectCallBackListener {

        /**
         * Receives the wrapped index, from 0 to the list size minus 1, of the selected entry.
         */
        void selectPkCallBack(int selectHorizontalItemPosition);
    }

    /**
     * Can be set or replaced at any time; listeners already created read this field when a page is
     * selected.
     */
    public void setPkSelectCallBackListener(PkSelectCallBackListener pkSelectCallBackListener) {
        this.mPkSelectCallBackListener = pkSelectCallBackListener;
    }
}
