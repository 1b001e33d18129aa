/*
 * Holds one file's upload state and drives its upload to the media server, reporting each step to
 * an optional single-file listener. A bean is built from a local file, which is measured and, for
 * pictures and videos, sized, or from a remote URL; startUpload then sends the local file through
 * HttpMediaRequset, choosing the audio or image route by upLoadType. The shared callback
 * mQequestCallBack updates state, sizes, progress and url as events arrive and forwards them with
 * getId() and the upload path. Successful picture uploads are also posted for an image check, and
 * checkImage later marks the bean unexamined when its URL path appears in a report.
 */
package com.allavio.mall.common.upload_news.bean;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.imagebrowser.utils.BitmapUtils;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.MediaRequsetCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.MLog;
import com.allavio.util.util.file.FileSizeUtils;
import com.allavio.util.util.file.MediaUtils;
import com.allavio.util.util.number.CalculationUtils;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <b>功能描述：</b>文件上传<br/>
 */
public class UploadFileBean extends BaseUploadBean {
    //文件路径，上传类型
    private String path;
    /**
     * Category such as "pic" or "video"; it must be set before setNewFile, which reads it to
     * decide whether to measure the image size, so the constructors call setType first.
     */
    private String type;

    private String name;
    private long size = 0;
    private long uploadSize = 0;
    private int progress = 0;
    private String url;
    //后缀名
    private String fileSuffix = "";
    //域名
    private String domainSrc;
    //图片宽高
    private String imageSize;
    //加入或者上传上传状态,0加入，1上传中，2上传成功，3上传失败
    private int state;
    //是否审核通过
    private boolean examined = true;
    //oss 上传类型，音频文件走音频上传
    private HttpMediaRequset.UpLoadType upLoadType;
    /**
     * Absolute path of the file being sent; set in httpUploadFileOss and quoted by every callback
     * event.
     */
    private String mUploadPath;
    private OnSingleFileUploadListener fileUploadListener;

    /**
     * Extra upload parameters; setNewFile always puts type=circle here, and getUploadParam hands
     * out this same map.
     */
    private final Map<String, String> uploadParam = new HashMap<>();

    private final MediaRequsetCallBack mQequestCallBack = new MediaRequsetCallBack() {
        @Override
        public void onUploading(long totalSize, long uploadSize) {
            setState(1);
            UploadFileBean.this.uploadSize = uploadSize;
            UploadFileBean.this.size = totalSize;
            // CalculationUtils.divide is called with a scale of 2; if it returns 0.37 for 37 of
            // 100 bytes, progress becomes 37. Logging fires only on multiples of 10, while the
            // listener gets every tick with the untruncated percentage f.
            float f = CalculationUtils.divide(uploadSize, totalSize, 2) * 100;

            progress = (int) f;
            if (progress % 10 == 0) MLog.d("New文件上传中：path=" + mUploadPath + "进度=" + uploadSize + "/" + totalSize);
            if (fileUploadListener != null) {
                fileUploadListener.onSingleProgress(getId(), mUploadPath, uploadSize, totalSize, f);
            }
        }

        @Override
        public void onSucceed(String method, String url) {
            MLog.d("New文件上传成功：path=" + mUploadPath + "，url=" + url);
            setState(2);
            setUrl(url);
            // Only "pic" uploads are sent to the image check; the listener call below does not
            // depend on it.
            if ("pic".equals(type)) httpPostCheck(url);
            if (fileUploadListener != null) {
                fileUploadListener.onSingleSucceed(getId(), mUploadPath, getUrl(), mUploadPath);
            }
        }

        @Override
        public void onFailure(String error) {
            MLog.d("New文件上传失败：path=" + mUploadPath + "error=" + error);
            setState(3);
            if (fileUploadListener != null) {
                // A failure reports code 0 and a cancel below reports -1; both end in state 3, so
                // isFailed cannot tell them apart.
                fileUploadListener.onSingleFailed(getId(), mUploadPath, 0, mUploadPath);
            }
        }

        @Override
        public void onUploadCancelled(String error) {
            MLog.d("New文件上传取消：path=" + mUploadPath + "error=" + error);
            setState(3);
            if (fileUploadListener != null) {
                fileUploadListener.onSingleFailed(getId(), mUploadPath, -1, mUploadPath);
            }
        }
    };

    public UploadFileBean() {
    }

    public UploadFileBean(File file) {
        setType("pic");
        setNewFile(file);
    }

    public UploadFileBean(File file, String type) {
        setType(type);
        setNewFile(file);
    }

    /**
     * An empty path leaves even type unset. A value starting with "http" is kept as the URL with
     * no local path and state left at 0; anything else is treated as a local file.
     */
    public UploadFileBean(String path, String type) {
        if (!TextUtils.isEmpty(path)) {
            setType(type);
            if (path.startsWith("http")) {
                setUrl(path);
            } else {
                setNewPath(path);
            }
        }
    }

    public UploadFileBean(String path, String imageSize, String type) {
        if (!TextUtils.isEmpty(path)) {
            setType(type);
            if (path.startsWith("http")) {
                setUrl(path);
                // The given imageSize is stored only for remote URLs; local files get theirs
                // measured in setNewFile.
                setImageSize(imageSize);
            } else {
                setNewPath(path);
            }
        }
    }

    public void setNewPath(String path) {
        setNewFile(new File(path));
    }

    public void setNewFile(File file) {
        // A null or missing file blanks path and url and resets state to 0 without throwing, so a
        // later startUpload fails with its empty-path error.
        if (file != null && file.exists()) {
            this.url = "";
            this.path = file.getAbsolutePath();
            this.state = 0;
            this.uploadParam.put("type", "circle");
            setName(file.getName());
            setSize(FileSizeUtils.getFileSize(file));

            if ("pic".equals(type) || "video".equals(type)) {
                Pair<Integer, Integer> pair_image = BitmapUtils.getImageWidthHeight(path);
                // Stored as width x height, e.g. a 1080 by 1920 image gives "1080x1920".
                setImageSize(String.format("%sx%s", pair_image.first, pair_image.second));
            }
        } else {
            this.path = "";
            this.url = "";
            this.state = 0;
        }
    }

    /**
     * Marks the bean as already online: state 2 with a URL makes isUploadSucceed true, and name
     * and size are cleared. An empty url changes nothing.
     */
    public void initOnLineData(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.state = 2;
            this.url = url;
            this.path = "";
            //上传外网，不需要保存文件名了
            setName("");
            setSize(0);
        }
    }

    /**
     * Needs a non-empty path to an existing file, otherwise a NullPointerException with a message
     * is thrown. An already succeeded bean returns without sending again; otherwise state becomes
     * 1 before the request starts.
     */
    public void startUpload() {
        if (TextUtils.isEmpty(path)) {
            throw new NullPointerException("上传路径不能为空！");
        }
        File file = new File(path);
        if (!file.exists()) {
            throw new NullPointerException("上传文件不存在！");
        }
        if (isUploadSucceed()) return;
        setState(1);
        httpUploadFileOss(file);
    }

    public boolean isUploadSucceed() {
        // Needs both a URL and state 2; a remote URL from the constructor leaves state 0, so it
        // does not count here.
        return !TextUtils.isEmpty(url) && state == 2;
    }

    public boolean isFailed() {
        return state == 3;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDomainSrc(String domainSrc) {
        this.domainSrc = domainSrc;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setExamined(boolean examined) {
        this.examined = examined;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void addParam(String key, String value) {
        this.uploadParam.put(key, value);
    }

    public void setOnSingleFileUploadListener(OnSingleFileUploadListener fileUploadListener) {
        this.fileUploadListener = fileUploadListener;
    }

    public void setUpLoadType(HttpMediaRequset.UpLoadType mUpLoadType) {
        this.upLoadType = mUpLoadType;
    }

    public String getPath() {
        return this.path;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getUrl() {
        return url;
    }

    public String getFileSuffix() {
        return this.fileSuffix;
    }

    public String getDomainSrc() {
        return domainSrc;
    }

    public String getImageSize() {
        return imageSize;
    }

    public int getState() {
        return state;
    }

    public boolean isExamined() {
        return examined;
    }

    public HttpMediaRequset.UpLoadType getUpLoadType() {
        return upLoadType;
    }

    public Map<String, String> getUploadParam() {
        return this.uploadParam;
    }

    /**
     * Only the URL goes out as src; size is always an empty string.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("src", this.url);
        jsonObject.put("size", "");
        return jsonObject;
    }

    protected final void httpUploadFileOss(File file) {
        if (file == null || !file.exists()) return;
        mUploadPath = file.getAbsolutePath();
        // A suffix set through setFileSuffix wins; otherwise it is taken from the path once and
        // kept for later calls.
        if (TextUtils.isEmpty(fileSuffix)) {
            fileSuffix = MediaUtils.getFileSuffix(mUploadPath);
        }
        HttpMediaRequset httpMediaRequset = new HttpMediaRequset();
        // AUDIO takes the audio route with the suffix; every other value, null included, takes the
        // image route with upLoadType passed through.
        if (upLoadType == HttpMediaRequset.UpLoadType.AUDIO) {
            httpMediaRequset.uploadAudio(mUploadPath, fileSuffix, mQequestCallBack);
        } else {
            httpMediaRequset.uploadImage(null, upLoadType, mUploadPath, mQequestCallBack);
        }
    }

    /**
     * 如果是图片文件，需要联网查询是否安全
     *
     * @param path 上传后的图片地址
     */
    private void httpPostCheck(final String path) {
        // Asks the server to check the uploaded picture at the given URL; the success handler
        // returns false and reads nothing from the response, so no result is stored on this bean.
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("path", path);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String showLoadMsg, ReponseResultBean bean) {
                        return false;
                    }
                })
                .setRequestTag("upload/main.html?do=ImgCheck")
                .setParameters(parameters)
                .setUrl("upload/main.html?do=ImgCheck")
                .builder()
                .httpPost();
    }

    /**
     * Applies only after a successful upload. The URL's path without its leading slash is compared
     * with each report entry: a URL whose path is /img/a.jpg gives img/a.jpg. A match sets
     * examined false; a null, empty or non-matching report sets it back to true.
     */
    public void checkImage(List<String> report) {
        if (!isUploadSucceed()) return;
        boolean isDelete = false;
        if (report != null && !report.isEmpty()) {
            String watchPath = URI.create(url).getPath().substring(1);
            for (String s : report) {
                if (s.equals(watchPath)) {
                    isDelete = true;
                    break;
                }
            }
        }
        examined = !isDelete;
    }
}
