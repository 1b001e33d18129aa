package com.allavio.bone.shop.service.newservice.mvp.view;

import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mvp.MvpView;

import java.util.List;

/**
 * Shared callbacks for the service publishing pages. The new-service, foster and travel views
 * extend it, so any method added here must be implemented by all of them.
 */
public interface IBaseShopServiceView extends MvpView {
    /***
     * 更新底部描述文字内容
     * @param text
     */
    void notifyDescText(String text);

    /***
     * 通知更新当前页面的描述，图片列表
     * @param list
     */
    void notifyDescPhotos(List<UploadFileBean> list);

    /***
     * 更新发布按钮的禁用状态
     * @param available
     */
    void updatePostButtonStatus(boolean available);

    /***
     * 更新服务封面的图片
     * @param data
     */
    void updateMainPhoto(UploadFileBean data);

    /***
     * 更新描述信息的图片
     * @param data
     */
    void updateDescPhotos(List<UploadFileBean> data);
}
