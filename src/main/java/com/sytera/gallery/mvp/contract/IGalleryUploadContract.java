package com.sytera.gallery.mvp.contract;

import com.sytera.gallery.bean.date.BaseDateBean;
import com.sytera.gallery.mvp.base.IBaseGalleryView;

import java.util.List;

/**
 * 相册上传模块的协议接口
 */
public interface IGalleryUploadContract extends IBaseGalleryView {

    /**
     * 显示时间选择器
     * @param dataList 构造好的时间数据列表
     */
    void showDateDialog(List<BaseDateBean> dataList);
}
