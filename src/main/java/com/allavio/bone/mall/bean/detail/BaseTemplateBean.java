/*
 * Defines the numeric template type codes for detail-page entries, and hands the chosen code to
 * BaseBean so each subclass is tagged with one of these constants.
 */
package com.allavio.bone.mall.bean.detail;

import com.allavio.mall.common.android.BaseBean;

/**
 * 类名：BaseTemplateBean
 * 包名：com.allavio.bone.mall.bean.detail
 */
public class BaseTemplateBean extends BaseBean {
    public final static int TEMPLATE_DIVIDER=0;// 分割线
    public final static int TEMPLATE_PHOTO=1;// 图片
    public final static int TEMPLATE_BASIC=2;// 基本信息
    public final static int TEMPLATE_GOODS=3;// 商品包装
    public final static int TEMPLATE_COLLECT=4;// 精选
    public final static int TEMPLATE_TITLE=5;// 标题
    public final static int TEMPLATE_LOG=6;// 平台标识
    public final static int TEMPLATE_IMAGE=7;// 图片详情
    public final static int TEMPLATE_GIVE_GIFT=8;// 赠送礼物
    public final static int TEMPLATE_FRIEND=9;// 好友
    public final static int TEMPLATE_OPEN_BOX_SHOW=10;// 开箱展示
    public final static int TEMPLATE_LINE=11;// 底部线条
    public final static int TEMPLATE_FIXED_GOODS=12;// 固定商品
    public final static int TEMPLATE_IMAGE_FQA=13;// 图片问答

    /**
     * The code is passed unchanged to the BaseBean constructor. Subclasses pass constants such as
     * TEMPLATE_TITLE or TEMPLATE_OPEN_BOX_SHOW here.
     */
    public BaseTemplateBean(int type) {
        super(type);
    }
}
