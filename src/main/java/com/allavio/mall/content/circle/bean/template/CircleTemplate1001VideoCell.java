/*
 * A Tangram cell for a video post. parseWith builds the video model, and when the model reports
 * itself empty it fills the model from a locally stored file looked up by group id. In that case
 * the link becomes the local file path, and the cover image gets a cache-file path plus the
 * video's width and height. bindView keeps a reference to the view so that onResume can start
 * playback on the "circle_detail_news" page. onResume does nothing until bindView has run.
 */
package com.allavio.mall.content.circle.bean.template;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sytera.android.database.helper.CircleHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Video;
import com.allavio.mall.content.circle.event.IBaseCellLife;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Video;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.password.AESUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.io.File;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class CircleTemplate1001VideoCell extends BaseCell<CircleTemplateView1001Video> implements IBaseCellLife {

    /**
     * Set in bindView and read by onResume, so resuming before the first bind is a no-op.
     */
    private CircleTemplateView1001Video view1001VideoView;
    private String pageName;
    private CircleTemplate1001Video template1001Video;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        pageName = data.optString("page_name");
        template1001Video = new CircleTemplate1001Video();
        template1001Video.parse(data);
        final String groupId = template1001Video.getGroupId();
        if (template1001Video.isEmpty()) {
            // This local fallback runs only for empty models, and the group id is read before the
            // model is touched.
            createNativeData(groupId);
        }
    }

    @Override
    public void onResume() {
        if ("circle_detail_news".equals(pageName)) {
            if (null != view1001VideoView && null != template1001Video) {
                view1001VideoView.startVideo(template1001Video);
            }
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1001Video view) {
        super.bindView(view);
        view1001VideoView = view;
        // The view is still stored at this point, but nothing is loaded into it if parsing never
        // created a model.
        if (null == template1001Video) {
            return;
        }
        if ("circle_detail_news".equals(pageName)) {
            view.loadDetailVideo(template1001Video);
            // On the detail page a click anywhere on the view opens the player with the video link
            // and its cover image.
            view.setOnClickListener(v -> {
                ImageBean imageBean = template1001Video.getPic();
                EpetRouter.goVideoPlayer(view.getContext(), template1001Video.getLink(), imageBean);
            });
        } else {
            view.loadCircleVideoView(template1001Video);
            // In list pages the view itself opens the post's target, and a separate video-area
            // listener opens the player.
            view.setOnClickListener(new TargetOnclickListener(template1001Video.getTarget()));
            view.setOnClickCircleVideoListener(v -> {
                ImageBean imageBean = template1001Video.getPic();
                EpetRouter.goVideoPlayer(view.getContext(), template1001Video.getLink(), imageBean);
            });
        }
    }

    @SneakyThrows
    private void createNativeData(String groupId) {
        final String videoDatabasePath = CircleHelper.queryVideoPath(BaseApplication.getContext(), groupId);
        // With no stored path the model is left empty and unchanged.
        if (TextUtils.isEmpty(videoDatabasePath)) {//文件不存在
            return;
        }
        template1001Video.setLink(videoDatabasePath);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoDatabasePath);
            //封面路径
            String picPath = getVidePicPath(videoDatabasePath);
            String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            ImageBean imageBean = template1001Video.getPic();
            imageBean.setImage(picPath);
            // Size fields are set only when both dimensions are present. For example, "1920" and
            // "1080" give a width of 1920, a height of 1080 and a size of "1920x1080".
            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                imageBean.setWidth(Integer.parseInt(width));
                imageBean.setHeight(Integer.parseInt(height));
                imageBean.setSize(String.format("%sx%s", width, height));
            }
        } finally {
            // Releasing in finally frees the retriever even when setDataSource or a metadata read
            // throws.
            mmr.release();
        }
    }

    /**
     * Builds "<cache dir>/EPET_VIDEO_<encrypted file name>.jpg". It creates the cache directory
     * first, so the returned path sits in an existing folder.
     */
    private String getVidePicPath(String videoPath) {
        String fileName = String.format("EPET_VIDEO_%s.jpg", AESUtils.encrypt(new File(videoPath).getName()));
        String dirName = SystemConfig.getApplicationCacheDir();
        FileUtils.mkdirs(dirName);
        return String.format("%s/%s", dirName, fileName);
    }
}
