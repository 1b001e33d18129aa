/*
 * Describes one item shown in the image browser. It records where the image comes from (a Uri, a
 * local path or a web url, chosen by imageMode), whether it is a video and its play link, the
 * on-screen rectangle it filled before opening, and its checked state. build fills the rectangle
 * from a Rect, and isAnim and the animation helpers read it back to shape the enter and exit
 * motion. The Parcel constructor and writeToParcel must list the fields in the same order so items
 * survive being passed in a Parcel. The checked state is neither parcelled nor copied.
 */
package com.allavio.mall.common.imagebrowser.bean;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ImageBrowserBean implements IImageBrowserBean, Parcelable {
    /**
     * 当前图片的显示方式,取值有以下几种
     * IMAGE_MODE_URI=1,是uri数据
     * IMAGE_MODE_PATH=2,是本地文件路径地址
     * IMAGE_MODE_URL=3,是网络图片地址
     */
    private int imageMode;
    /**
     * avater的Uri地址
     */
    private Uri uri;
    /**
     * avater的本地文件路径
     */
    private String path;
    /**
     * avater的网络图片地址
     */
    private String url;
    /**
     * 当前是否为视频的标识,1标识为视频,其他标识非视频,默认为0
     */
    private int isVideo = 0;
    /**
     * 播放视频的链接
     */
    private String link;
    /**
     * 当前图片的左边的坐标
     */
    private int left;
    /**
     * 当前图片的顶部的坐标
     */
    private int top;
    /**
     * 当前图片的宽度
     */
    private int width;
    /**
     * 当前图片的高度
     */
    private int height;
    /**
     * 当前图片是否被选中
     */
    public boolean isCheck = false;

    public ImageBrowserBean() {
        super();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * breaks restoring. isCheck is not in the parcel, so a restored item starts unchecked.
     */
    public ImageBrowserBean(Parcel in) {
        imageMode = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
        url = in.readString();
        isVideo = in.readInt();
        link = in.readString();
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * 是否带有位置信息,有位置信息时执行预览动画
     * @return 是否进入预览动画
     */
    public boolean isAnim() {
        // Any one non-zero coordinate or size counts as position info. An item never given a rect
        // keeps all four at 0 and gives false.
        return this.left!=0||this.top!=0||this.width!=0||this.height!=0;
    }

    /**
     * 当前的信息和另一个进行对比的信息
     * @return compare info
     */
    public String toCompare() {
        StringBuilder builder = new StringBuilder();
        // Only the source field matching imageMode is included, and an unknown mode falls back to
        // url, the same as IMAGE_MODE_URL.
        switch (imageMode){
            case IMAGE_MODE_URI:
                builder.append(String.format("uri:%s",uri));
                break;
            case IMAGE_MODE_PATH:
                builder.append(String.format("path:%s",path));
                break;
            case IMAGE_MODE_URL:
            default:
                builder.append(String.format("url:%s",url));
                break;
        }
        builder.append(",");
        // The video flag is written as its raw int, and the link only when that int is 1. For
        // example, a url image gives "url:a.jpg,is_video:0,". Position and checked state are left
        // out, so the same image opened from two screen spots compares equal.
        builder.append(String.format("is_video:%s,",isVideo));
        if(isVideo()){
            builder.append(String.format("link:%s,",link));
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Uses the same source choice as toCompare, then the rectangle, e.g.
        // "url:a.jpg,left:0,top:120,width:300,height:200". Video fields are not shown.
        StringBuilder builder = new StringBuilder();
        switch (imageMode){
            case IMAGE_MODE_URI:
                builder.append(String.format("uri:%s",uri));
                break;
            case IMAGE_MODE_PATH:
                builder.append(String.format("path:%s",path));
                break;
            case IMAGE_MODE_URL:
            default:
                builder.append(String.format("url:%s",url));
                break;
        }
        builder.append(",");
        builder.append(String.format("left:%s,",left));
        builder.append(String.format("top:%s,",top));
        builder.append(String.format("width:%s,",width));
        builder.append(String.format("height:%s",height));
        return builder.toString();
    }
    /**
     * 设置当前图片选中状态
     * @param check is check
     */
    @Override
    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * 设置当前图片显示模式
     * @param imageMode mode
     */
    @Override
    public void setImageMode(int imageMode) {
        this.imageMode = imageMode;
    }

    /**
     * 设置当前图片Uri
     * @param uri 图片uri
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * 设置当前图片路径
     * @param path 图片路径
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 设置当前图片的Url
     * @param url image url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置当前显示的图片是否为视频
     * @param video 一般情况下如果图片是视频,该值是true
     */
    public void setVideo(boolean video) {
        // Stored as 1 or 0 in the int field that is parcelled, copied and compared.
        setIsVideo(video?1:0);
    }
    /**
     * 设置当前是否为视频,如果值为1代表为视频,其他为非视频
     * @param isVideo is video
     */
    public void setIsVideo(int isVideo) {
        // A value other than 1 is kept as given, but isVideo() reads it as not a video.
        this.isVideo = isVideo;
    }

    /**
     * 设置播放视频的链接
     * @param link 视频链接
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * 设置当前显示图片,左边的位置
     * @param left 图片左边坐标
     */
    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * 设置当前显示图片,上面的位置
     * @param top 图片顶部坐标
     */
    public void setTop(int top) {
        this.top = top;
    }

    /**
     * 设置当前显示图片的宽度
     * @param width 图片宽度
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 设置当前页面显示图片的高度
     * @param height 图片高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 构建当前页面的图片信息
     * @param rect 当前图片的位置信息
     */
    public void build(Rect rect){
        // A null rect leaves the previous position untouched. Width and height come from
        // Rect.width() and Rect.height(), that is right minus left and bottom minus top.
        if(null!=rect){
            setHeight(rect.height());
            setWidth(rect.width());
            setLeft(rect.left);
            setTop(rect.top);
        }
    }

    @Override
    public ImageBrowserBean copy(){
        // Copies every field except isCheck, so the copy starts unchecked, and the Uri reference
        // is shared with this item.
        ImageBrowserBean bean = new ImageBrowserBean();
        bean.setImageMode(this.imageMode);
        bean.setUrl(this.url);
        bean.setUri(this.uri);
        bean.setPath(this.path);
        bean.setIsVideo(this.isVideo);
        bean.setLink(this.link);
        bean.setLeft(this.left);
        bean.setTop(this.top);
        bean.setWidth(this.width);
        bean.setHeight(this.height);
        return bean;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isVideo() {
        // Only exactly 1 counts as a video.
        return isVideo==1;
    }

    @Override
    public String getLink() {
        return link;
    }

    @Override
    public int getImageMode() {
        return imageMode;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean isChecked() {
        return isCheck;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor above.
     */
    public static final Creator<ImageBrowserBean> CREATOR = new Creator<ImageBrowserBean>() {
        @Override
        public ImageBrowserBean createFromParcel(android.os.Parcel in) {
            return new ImageBrowserBean(in);
        }

        @Override
        public ImageBrowserBean[] newArray(int size) {
            return new ImageBrowserBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(imageMode);
        // The Uri is written as a nested Parcelable so the constructor can read it back with the
        // Uri class loader.
        dest.writeParcelable(uri, 0);
        dest.writeString(path);
        dest.writeString(url);
        dest.writeInt(isVideo);
        dest.writeString(link);
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
