/*
 * One trace entry of a parcel, holding the time string and the content as a raw JSONArray that
 * PackageNodeAdapter passes unchanged to a MixTextView. Its check flag comes from BaseBean, and
 * PackageBean.parse sets it for the first entry.
 */
package com.allavio.bone.order.other.bean.logistics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class NodeBean  extends BaseBean {
    private String time;
    private JSONArray content;

    public NodeBean() {
    }

    public NodeBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        if(null == jsonObject){
            return;
        }

        setTime(jsonObject.getString("time"));
        setContent(jsonObject.getJSONArray("content"));
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public JSONArray getContent() {
        return content;
    }
}
