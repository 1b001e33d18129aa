package com.allavio.bone.publish.ui.widget.main.bean.content;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.publish.widget.bean.LinkDetailBean;

/**
 * The link preview of the publish page: the same data as mall.content's LinkDetailBean.
 */
public class PublishContentLinkBean extends LinkDetailBean {

    public PublishContentLinkBean(JSONObject data) {
        super(data);
    }
}
