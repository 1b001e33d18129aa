/*
 * Routes clicks on gallery media items: in edit mode a click goes to selectMediaBean, which does
 * nothing in this class; otherwise videos open the video player and pictures open the image
 * browser over the whole media list. The list given to the constructor is read on every picture
 * click, and browserBeans is rebuilt from it each time, so the browser shows the list's current
 * contents. Title beans are expected to go to clickTitleItem; clickMediaItem throws if it receives
 * one.
 */
package com.sytera.gallery.interfase;

import android.text.TextUtils;
import android.view.View;

import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.base.library.library.video.VideoPlayerActivity;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体内容UI拉触发的回调实现
 */
public class MediaItemClickImpl implements OnMediaItemClickListener {
    private List<GalleryDetailMediaBean> mediaBeans;

    /**
     * browserBeans is initialised by its field declaration before this constructor body runs, so
     * this clear works even though the field is declared further down.
     */
    public MediaItemClickImpl(List<GalleryDetailMediaBean> mediaBeans) {
        this.browserBeans.clear();
        this.mediaBeans = mediaBeans;
    }

    @Override
    public void clickMediaItem(int position, View view, GalleryDetailMediaBean bean, boolean isEdit) {
        if (bean.isTitleBean()) {
            throw new RuntimeException("这里不应该回调标题对象！");
        }
        if (isEdit) {
            selectMediaBean(position, view, bean);
        } else {
            if (bean.isVideo()) {
                VideoPlayerActivity.goVideoPlayer(view.getContext(), bean.getLink(), bean.getPic());
            } else {
                int total = mediaBeans == null ? 0 : mediaBeans.size();
                if (total == 0) {
                    return;
                }
                // Beans whose generateImageBrowserBean returns null are skipped, so an index in
                // browserBeans can differ from the adapter position, which is why position is not
                // used as the start index.
                browserBeans.clear();
                for (int i = 0; i < total; i++) {
                    ImageBrowserBean browserBean = mediaBeans.get(i).generateImageBrowserBean();
                    if (browserBean != null) {
                        browserBeans.add(browserBean);
                    }
                }
                ImageBrowserBean bigBean = bean.generateImageBrowserBean();
                String sameImage = bigBean == null ? "" : bigBean.toCompare();
                //比对当前正在显示的图片是哪一张
                int selectIndex = 0;
                // The start page is the first entry whose toCompare key equals the clicked bean's;
                // e.g. if the second browsable entry matches, selectIndex is 1, and with no match
                // or an empty key it stays 0.
                if (!TextUtils.isEmpty(sameImage)) {
                    for (int i = 0; i < browserBeans.size(); i++) {
                        ImageBrowserBean browserBean = browserBeans.get(i);
                        if (browserBean.toCompare().equals(sameImage)) {
                            selectIndex = i;
                            break;
                        }
                    }
                }
                ImageBrowserHelper.startImageBrowser(view.getContext(), browserBeans, selectIndex);
            }
        }
    }

    private ArrayList<ImageBrowserBean> browserBeans = new ArrayList<>();

    public void selectMediaBean(int position, View view, GalleryDetailMediaBean bean) {

    }

    @Override
    public void clickTitleItem(int position, View view, GalleryDetailMediaBean bean, boolean isEdit) {

    }

    @Override
    public void clickSelectAll(int position, View view, GalleryDetailMediaBean bean, boolean check) {

    }

    @Override
    public void clickMediaPlayer(int position, View view, GalleryDetailMediaBean bean, boolean isEdit) {
        //播放视频
        if (bean.isMediaBean() && bean.isVideo()) {
            VideoPlayerActivity.goVideoPlayer(view.getContext(), bean.getLink(), bean.getPic());
        } else {
            MLog.d("目标媒体类型错误！");
        }
    }

    @Override
    public boolean longClickMediaItem(int position, View view, GalleryDetailMediaBean bean) {
        return false;
    }
}
