/*
 * Describes a row for the search adapter: uid, avatar and icon URLs, name, target, description
 * parts for the sub-title, and a JSON form for getChoose.
 */
package com.allavio.bone.follow.invite.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

public abstract class ISearchItemData extends BaseBean {
    public abstract String getUid();
    public abstract String getAvatarUrl();
    public abstract String getName();
    public abstract String getIcon();
    public abstract EpetTargetBean getTarget();
    public abstract List<String> getDescStr();
    public abstract JSONObject toJSON();
}
