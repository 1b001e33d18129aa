package com.allavio.bone.shop.apply.mvp.bean.apply;

/**
 * @desc : 开店引导页的头部（接口 header 字段；页面不读其内容）
 */
public class ApplyGuideHeaderBean {
}
