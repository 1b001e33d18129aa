package com.allavio.widget.html.core;

import android.text.Html;

/**
 * des:定义常用资源加载模块.<br/><br/>
 */
public interface IHtmlImageGetter extends Html.ImageGetter {
    /**
     * Assets底版的资源加载.格式为示例:  assets://abc.png<br/>
     */
    String MODEL_ASSETS = "assets://";

    /**
     * Drawable资源加载.格式为: drawable://a_drawable<br/>
     */
    String MODEL_DRAWABLE = "drawable://";

    /**
     * 本地路径加载. 示例:file://local_path<br/>
     */
    String MODEL_FILE = "file://";

    /**
     * 网络路径加载 <br/>
     */
    String MODEL_HTTP = "http://";

    /**
     * https 方式加载. <br/>
     */
    String MODEL_HTTPS = "https://";
}
