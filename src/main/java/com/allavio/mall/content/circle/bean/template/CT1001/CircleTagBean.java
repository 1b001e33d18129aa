/*
 * Extends the shared topic tag with a click target and optional extend data such as score and
 * rank. Both are parsed from the same org.json object after the parent's own fields.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class CircleTagBean extends TopicTagBean {
    //点击事件
    private EpetTargetBean target;
    //扩展内容
    private CircleTagExtendBean extend;

    public CircleTagBean() {
    }

    public CircleTagBean(JSONObject jsonObject) {
        super();
        parse(jsonObject);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // The parent parse runs before the null check, so it also receives a null object; only
        // this class's fields are guarded.
        super.parse(jsonObject);
        if (null == jsonObject) {
            return;
        }
        setTarget(new EpetTargetBean(jsonObject.optJSONObject("target")));
        String extendString = jsonObject.optString("extend");
        // A missing, {} or [] extend value leaves extend null.
        if (!TextUtils.isEmpty(extendString) && !"{}".equals(extendString) && !"[]".equals(extendString)) {
            setExtend(new CircleTagExtendBean(jsonObject.optJSONObject("extend")));
        }
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public CircleTagExtendBean getExtend() {
        return extend;
    }

    public void setExtend(CircleTagExtendBean extend) {
        this.extend = extend;
    }

}
