/*
 * Sends the album network requests: each method clears the shared TreeMap mRequestMenuParam, fills
 * it with that call's fields and hands it to BaseModel's doGet or doPost, with the same endpoint
 * path as both first arguments. Since one map is reused, its contents at any moment belong to the
 * latest call. GalleryDetailParam keeps the paging and date state for the photo-detail query and
 * turns it into a parameter map whose keys depend on its mode; httpRequestGalleryDetail copies
 * that map in before the GET. Picture and video uploads share the addPhotos endpoint and differ by
 * the type value and the pics or video_id key.
 */
package com.sytera.gallery.mvp;

import android.text.TextUtils;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class GalleryModel extends BaseModel {
    /**
     * 视频媒体类型，与接口通信要用
     */
    public static final String MEDIA_TYPE_VIDEO = "video";
    /**
     * 图片媒体类型，与接口通信要用
     */
    public static final String MEDIA_TYPE_PICTURE = "pic";
    /**
     * 用于网络请求的参数保存
     */
    private final TreeMap<String, Object> mRequestMenuParam = new TreeMap<>();

    /**
     * 添加额外的参数
     *
     * @param params 待添加的参数
     * @param target 参数最终保存的位置
     */
    private void addOtherParams(Map<String, String> params, TreeMap<String, Object> target) {
        // Null or empty maps add nothing; put overwrites, so an extra key already present in
        // target replaces the earlier value.
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                target.put(key, params.get(key));
            }
        }
    }

    /**
     * 获取相册列表的接口调用
     *
     * @param uid               当前用户id
     * @param otherParam        其他需要传递的参数，如分页参数
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpRequestGalleryList(String uid, Map<String, String> otherParam, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        // uid is put before the extras, so an otherParam entry with key uid replaces it; e.g. uid
        // 5 plus extras uid 7 and page 2 sends uid 7 and page 2.
        mRequestMenuParam.clear();
        mRequestMenuParam.put("uid", uid);
        addOtherParams(otherParam, mRequestMenuParam);
        doGet("circleV3/album.html?do=albumList",
                "circleV3/album.html?do=albumList",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * 请求创建 或者 编辑相册的初始化数据
     *
     * @param albumId             相册id，如果该参数不为空，则表示获取该id对应的相册详细数据
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpRequestCreateGalleryInit(String albumId, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        // With an album id only album_id is sent; without one the map is not cleared but null is
        // passed instead, so leftovers from an earlier call are not sent.
        if (!TextUtils.isEmpty(albumId)) {
            mRequestMenuParam.clear();
            mRequestMenuParam.put("album_id", albumId);
            doGet("circleV3/album.html?do=GetCreateItems",
                    "circleV3/album.html?do=GetCreateItems",
                    mRequestMenuParam,
                    lifecycleProvider,
                    httpRequestCallBack);
        } else {
            doGet("circleV3/album.html?do=GetCreateItems",
                    "circleV3/album.html?do=GetCreateItems",
                    null,
                    lifecycleProvider,
                    httpRequestCallBack);
        }
    }

    /**
     * 创建相册的网络调用接口
     *
     * @param pid                 宠物id
     * @param type                相册类型
     * @param privacyId           权限
     * @param title               相册标题
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpPostCreateGallery(String pid, String type, String privacyId, String title, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        // All four values are put even when null; TreeMap accepts null values, so how they reach
        // the server depends on doPost.
        mRequestMenuParam.clear();
        mRequestMenuParam.put("pid", pid);
        mRequestMenuParam.put("type", type);
        mRequestMenuParam.put("privacy_id", privacyId);
        mRequestMenuParam.put("title", title);
        doPost("circleV3/album.html?do=createAlbum",
                "circleV3/album.html?do=createAlbum",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * 更新相册的网络调用接口
     *
     * @param albumId             相册id
     * @param pid                 宠物id
     * @param type                相册类型
     * @param privacyId           权限
     * @param title               相册标题
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpPostUpdateGallery(String albumId, String pid, String type, String privacyId, String title, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        // Same fields as createAlbum plus album_id naming the album to change.
        mRequestMenuParam.clear();
        mRequestMenuParam.put("album_id", albumId);
        mRequestMenuParam.put("pid", pid);
        mRequestMenuParam.put("type", type);
        mRequestMenuParam.put("privacy_id", privacyId);
        mRequestMenuParam.put("title", title);
        doPost("circleV3/album.html?do=updateAlbum",
                "circleV3/album.html?do=updateAlbum",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * 删除相册的网络接口
     *
     * @param album_id
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpPostDeleteGallery(String album_id, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("album_id", album_id);
        doPost("circleV3/album.html?do=delAlbum",
                "circleV3/album.html?do=delAlbum",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * 添加相片到相册的网络访问接口
     *
     * @param album_id            相册id
     * @param pics                相片地址集合，先把相片上传到图片服务器
     * @param address             地址信息
     * @param is_show_tips        是否显示引导提示
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpPostAddPhoto2Gallery(String album_id, String pics, String address, String is_show_tips, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("album_id", album_id);
        // The type is fixed to pic here, while httpPostAddVideo2Gallery sends video, with video_id
        // instead of pics, to the same endpoint.
        mRequestMenuParam.put("type", MEDIA_TYPE_PICTURE);
        mRequestMenuParam.put("address", address);
        mRequestMenuParam.put("pics", pics);
        mRequestMenuParam.put("is_show_tips", is_show_tips);
        doPost("circleV3/album.html?do=addPhotos",
                "circleV3/album.html?do=addPhotos",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * 添加视频到相册接口
     *
     * @param albumId             相册id
     * @param video_id            视频ID
     * @param address             地址信息
     * @param is_show_tips        是否显示引导提示
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpPostAddVideo2Gallery(String albumId, String video_id, String address, String is_show_tips, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("album_id", albumId);
        mRequestMenuParam.put("type", MEDIA_TYPE_VIDEO);
        mRequestMenuParam.put("address", address);
        mRequestMenuParam.put("video_id", video_id);
        mRequestMenuParam.put("is_show_tips", is_show_tips);
        doPost("circleV3/album.html?do=addPhotos",
                "circleV3/album.html?do=addPhotos",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * 删除多媒体信息
     *
     * @param albumId             相册id
     * @param ids                 删除的相片id，多个相片用','分割
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpDeleteMedia(String albumId, String ids, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("album_id", albumId);
        mRequestMenuParam.put("ids", ids);
        doPost("circleV3/album.html?do=delPhotos",
                "circleV3/album.html?do=delPhotos",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * Parameters come only from param.getParam(), so what is sent is decided by the param object's
     * mode and fields; the map is cleared first so no earlier call's keys remain.
     */
    public void httpRequestGalleryDetail(GalleryDetailParam param, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        mRequestMenuParam.clear();
        Map<String, String> otherParam = param.getParam();
        addOtherParams(otherParam, mRequestMenuParam);
        doGet("circleV3/album.html?do=getPhotos",
                "circleV3/album.html?do=getPhotos",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * 获取相册的日期列表
     *
     * @param albumId             相册id
     * @param ymd                 年月日
     * @param lifecycleProvider
     * @param httpRequestCallBack
     */
    public void httpRequestGalleryDate(String albumId, String ymd, LifecycleProvider lifecycleProvider, HttpRequestCallBack httpRequestCallBack) {
        mRequestMenuParam.clear();
        mRequestMenuParam.put("album_id", albumId);
        // ymd is left out when null or empty, so only album_id is sent in that case.
        if (!TextUtils.isEmpty(ymd)) {
            mRequestMenuParam.put("ymd", ymd);
        }
        doGet("circleV3/album.html?do=getDateList",
                "circleV3/album.html?do=getDateList",
                mRequestMenuParam,
                lifecycleProvider,
                httpRequestCallBack);
    }

    /**
     * Mutable query state for the photo-detail request; its setters change what getParam produces,
     * and reset returns it to plain page-based mode.
     */
    public static class GalleryDetailParam {
        /**
         * Mode values read by getParam: normal sends page and pageSize, month sends Ym, and
         * month_page sends direction, ymd and pageSize; any other value falls through to the
         * normal branch.
         */
        public static final String MODE_NORMAL = "normal";
        public static final String MODE_MONTH = "month";
        public static final String MODE_MONTH_PAGE = "month_page";
        /**
         * 请求的模式
         */
        private String mode = MODE_NORMAL;
        /**
         * 相册详情第几页
         */
        private int page;
        /**
         * 相册详情每页多少数据
         */
        private int pageSize = 20;
        /**
         * 本人id
         */
        private String uid;
        /**
         * 相册id
         */
        private String albumId;
        /**
         * 相册的查看权限
         */
        private String articleType;
        /**
         * 上拉还是下拉
         */
        private String direction;
        /**
         * 相册详情获取某天的标识
         */
        private String ymd;

        /**
         * 相册详情获取某月的标识
         */
        private String Ym;

        /**
         * 存储参数
         */
        private final HashMap<String, String> param = new HashMap<>();

        /**
         * mode and the cached param map are not part of this string.
         */
        @Override
        public String toString() {
            return "GalleryDetailParam{" +
                    "page=" + page +
                    ", pageSize=" + pageSize +
                    ", uid='" + uid + '\'' +
                    ", albumId='" + albumId + '\'' +
                    ", articleType='" + articleType + '\'' +
                    ", direction='" + direction + '\'' +
                    ", ymd='" + ymd + '\'' +
                    ", Ym='" + Ym + '\'' +
                    '}';
        }

        /**
         * Only mode, direction, ymd and Ym are reset; page, pageSize, uid, albumId and articleType
         * keep their values, and after reset both isUp and isDown return false because direction
         * is empty.
         */
        public void reset() {
            setMode(MODE_NORMAL);
            setDirection("");
            setYmd("");
            setYm("");
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        /**
         * page starts at 0 unless set and is sent only in normal mode.
         */
        public void setPage(int page) {
            this.page = page;
        }

        /**
         * pageSize starts at 20 and is sent in both normal and month_page modes.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAlbumId(String albumId) {
            this.albumId = albumId;
        }

        /**
         * Sent in month_page mode, and read by isUp and isDown.
         */
        public void setDirection(String direction) {
            this.direction = direction;
        }

        /**
         * Sent in month_page mode; reset sets it to empty.
         */
        public void setYmd(String ymd) {
            this.ymd = ymd;
        }

        /**
         * Sent under key Ym only when mode is month.
         */
        public void setYm(String ym) {
            Ym = ym;
        }

        public void setArticleType(String articleType) {
            this.articleType = articleType;
        }

        /**
         * The same HashMap is cleared and refilled on every call, so a map returned earlier
         * changes when this is called again; uid is always put, even when null, while album_id and
         * article_type are put only when non-empty.
         */
        public Map<String, String> getParam() {
            param.clear();
            param.put("uid", uid);
            if (!TextUtils.isEmpty(albumId)) {
                param.put("album_id", albumId);
            }
            if (!TextUtils.isEmpty(articleType)) {
                param.put("article_type", articleType);
            }

            // Example: mode month_page, direction up, ymd set and pageSize 20 gives uid,
            // direction, ymd and pageSize "20" plus any album_id or article_type, with no page
            // key; month mode gives no paging keys at all.
            if (MODE_MONTH.equals(mode)) {
                param.put("Ym", Ym);
            } else if (MODE_MONTH_PAGE.equals(mode)) {
                param.put("direction", direction);
                param.put("ymd", ymd);
                param.put("pageSize", String.valueOf(pageSize));
            } else {
                param.put("page", String.valueOf(page));
                param.put("pageSize", String.valueOf(pageSize));
            }
            return param;
        }

        public String getMode() {
            return mode;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getUid() {
            return uid;
        }

        public String getAlbumId() {
            return albumId;
        }

        public String getDirection() {
            return direction;
        }

        /**
         * Exact, case-sensitive match on the direction string; null or any other value makes this
         * false.
         */
        public boolean isUp() {
            return "up".equals(direction);
        }

        public boolean isDown() {
            return "down".equals(direction);
        }

        public String getYmd() {
            return ymd;
        }

        public String getYm() {
            return Ym;
        }

        public String getArticleType() {
            return articleType;
        }
    }

}
