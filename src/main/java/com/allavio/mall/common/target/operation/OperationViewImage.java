/*
 * Parses the param string as a JSON array of strings. When that yields at least one entry, it
 * opens the image browser on the list, starting with the first image at index 0; a null or empty
 * result opens nothing.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

import java.util.List;

/**
 * 图片浏览
 *  处理目标跳转时图片查看时 当前页面的调整
 *
 */
public class OperationViewImage implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        //获取图片列表
        List<String> urls = JSON.parseArray(bean.getParamStr(), String.class);
        //判断图片是否为空，不为空跳转到图片浏览页面
        if (urls != null && !urls.isEmpty()) {
            ImageBrowserHelper.startImageBrowser(context, urls, 0);
        }
    }
}
