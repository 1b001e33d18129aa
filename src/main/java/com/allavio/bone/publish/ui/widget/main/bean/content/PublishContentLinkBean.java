package com.allavio.bone.publish.ui.widget.main.bean.content;

import com.alibaba.fastjson.JSONObject;

/**
 * 链接解析结果（circleV3/article.html?do=LinkData 的 data），原样保存以便发布时回传
 */
public class PublishContentLinkBean {
    private String json;
    private String pic;
    private String title;
    private String subTitle;
    private String url;
    private boolean openInside;

    public PublishContentLinkBean(JSONObject data) {
        if (data == null) {
            return;
        }
        json = data.toJSONString();
        pic = data.getString("pic");
        title = data.getString("title");
        subTitle = data.getString("sub_title");
        url = data.getString("url");
        openInside = data.getBooleanValue("open_inside");
    }

    public String getJson() {
        return json;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public boolean isOpenInside() {
        return openInside;
    }
}
