/*
 * A row of the device settings menu. The three constructors pass 0, 1 or 2 to BaseBean. The String
 * constructor makes a row that carries only a menu title. The no-arg constructor makes a row whose
 * name, red-dot flag, icon and target are later filled by parse.
 */
package com.allavio.bone.device.feed.bean.setting;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class FeedSettingBean extends BaseBean implements JSONHelper.IData {
    /**
     * 菜单标题
     */
    private String menuTitle;
    /**
     * 标题
     */
    private String name;
    /**
     * 是否为红点
     */
    private boolean redDot;
    /**
     * 图标
     */
    private ImageBean icon;
    /**
     * 跳转地址
     */
    private EpetTargetBean target;

    public FeedSettingBean(String menuTitle) {
        super(0);
        this.menuTitle = menuTitle;
    }
    public FeedSettingBean() {
        super(1);
    }
    public FeedSettingBean(int itemId) {
        super(2);
    }

    @Override
    public void parse(JSONObject data) {
        // Empty input returns early, so name, icon and target stay null and redDot stays false.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        this.name = data.getString("name");
        // getBooleanValue yields false when the key is missing.
        this.redDot = data.getBooleanValue("red_dot");
        // ImageBean and EpetTargetBean are both created on every parse, even when the key is
        // absent and getJSONObject returns null.
        this.icon = new ImageBean().parserJson4(data.getJSONObject("icon"));
        this.target = new EpetTargetBean(data.getJSONObject("target"));
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getName() {
        return name;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
