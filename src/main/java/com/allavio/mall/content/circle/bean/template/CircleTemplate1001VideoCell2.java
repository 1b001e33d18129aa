/*
 * Short-video cell that can fill in a locally recorded clip. parseWith parses the
 * CircleTemplate1001Video bean. When the bean reports empty, its group id is passed to
 * CircleHelper.queryVideoPath to find a local file, and the bean's link and cover image bean are
 * then filled from that file. bindView stores the view so that onResume, from IBaseCellLife, can
 * restart playback on the circle_detail page. A tap anywhere on the view opens the video player.
 */
package com.allavio.mall.content.circle.bean.template;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.sytera.android.database.helper.CircleHelper;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.circle.bean.template.CT1001.CircleTemplate1001Video;
import com.allavio.mall.content.circle.interfase.IBaseCellLife;
import com.allavio.mall.content.circle.view.CircleTemplateView1001Video2;
import com.allavio.util.util.file.FileUtils;
import com.allavio.util.util.password.AESUtils;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.io.File;

import org.json.JSONObject;

/**
 * 小视频
 */
public class CircleTemplate1001VideoCell2 extends BaseCell<CircleTemplateView1001Video2> implements IBaseCellLife {

    private CircleTemplate1001Video m1001VideoData;
    private String pageName;
    /**
     * The last view bound to this cell. onResume needs it, and it stays null until bindView runs.
     */
    private CircleTemplateView1001Video2 view1001VideoView;
    @Override
    public void parseWith(JSONObject data, MVHelper serviceManager) {
        super.parseWith(data, serviceManager);
        pageName = data.optString("page_name");
        m1001VideoData = new CircleTemplate1001Video();
        m1001VideoData.parse(data);
        final String groupId = m1001VideoData.getGroupId();
        if(m1001VideoData.isEmpty()){
            //本地数据添加
            createNativeData(groupId);
        }
    }

    @Override
    public void onResume() {
        // Playback restarts only on circle_detail and only after both parsing and binding have
        // happened; on other pages resuming does nothing.
        if("circle_detail".equals(pageName)){
            if(null != view1001VideoView && null != m1001VideoData){
                view1001VideoView.startVideo(m1001VideoData);
            }
        }
    }

    @Override
    public void bindView(CircleTemplateView1001Video2 view) {
        super.bindView(view);
        // The view is stored before the null check, so onResume can still see it even when no bean
        // exists.
        view1001VideoView = view;
        if(null ==m1001VideoData){
            return;
        }
        view.bindData(m1001VideoData);
        view.setOnClickListener(view1 -> {
            EpetRouter.goVideoPlayer(view.getContext(),m1001VideoData.getLink(),m1001VideoData.getPic());
        });
    }
    /**
     * The parameter arrives as the group id and is replaced by the local file path looked up from
     * it. An empty result leaves the bean untouched.
     */
    private void createNativeData(String videoPath){
        videoPath = CircleHelper.queryVideoPath(BaseApplication.getContext(),videoPath);
        if(TextUtils.isEmpty(videoPath)){
            return;
        }

        m1001VideoData.setLink(videoPath);
        //当前item是一个本地拍摄的视频，还需要封面路径和视频的尺寸信息
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Extraction and number parsing share one try block. An exception, for example from a
            // null or non-numeric width, leaves the link set but the cover fields only partly
            // filled; the stack trace is printed and parseWith carries on.
            retriever.setDataSource(videoPath);
            //画面
            String videPicPath = getVidePicPath(videoPath);

            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 视频宽度
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
            final ImageBean picBean = m1001VideoData.getPic();
            picBean.setImage(videPicPath);
            picBean.setWidth(Integer.parseInt(width));
            picBean.setHeight(Integer.parseInt(height));
            // Example: a 720 by 1280 clip gives width 720, height 1280 and the size string
            // "720x1280".
            picBean.setSize(String.format("%sx%s", width, height));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally, so the retriever is freed whether or not extraction
                // threw. Its own exception is caught so it cannot escape parseWith.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String getVidePicPath(String videPath){
        String simpleName = new File(videPath).getName();
        // The cover file's name is the video's file name passed through AESUtils.encrypt, wrapped
        // in the EPET_VIDEO_ prefix and the .jpg suffix.
        String picFileName = String.format("EPET_VIDEO_%s.jpg", AESUtils.encrypt(simpleName));//新的文件名
        String cacheDir = SystemConfig.getApplicationCacheDir();
        // The cache directory is created before the path is returned, so it exists when that path
        // is used.
        FileUtils.mkdirs(cacheDir);
        return String.format("%s/%s",cacheDir,picFileName);
    }

}
