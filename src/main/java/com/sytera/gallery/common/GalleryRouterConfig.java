/*
 * Registers the gallery screens with the router's URI annotation handler, each under the same
 * scheme and host with its own path, and adds one named operation to TargetFactory. init must run
 * with the application's handler before any of these paths can be opened by URI. Each registered
 * path maps straight to one activity class, so renaming a path changes every link that points at
 * it.
 */
package com.sytera.gallery.common;

import com.sytera.gallery.album.detail.PetPhotoAlbumDetailActivity;
import com.sytera.gallery.gallery.GalleryListActivity;
import com.sytera.gallery.operation.OperationAlbumDetailDialog;
import com.sytera.gallery.preselection.CloudGalleryActivity;
import com.sytera.gallery.preselection.GalleryPreviewActivity;
import com.sytera.gallery.preselection.PreselectionGalleryActivity;
import com.allavio.mall.common.target.TargetFactory;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * Gallery相关路由配置
 */
public class GalleryRouterConfig {

    /**
     * Every register call passes the scheme, host, path and activity class, followed by the same
     * false flag.
     */
    public static void init(UriAnnotationHandler annotationHandler) {
        // 待筛选的相册 PreselectionGalleryActivity
        annotationHandler.register("epet", "app", "pre_album", PreselectionGalleryActivity.class, false);
        // 大图预览 GalleryPreviewActivity
        annotationHandler.register("epet", "app", "preview_image", GalleryPreviewActivity.class, false);
        // 相册 CloudGalleryActivity
        annotationHandler.register("epet", "app", "cloud_album", CloudGalleryActivity.class, false);
        // 相册分类列表 GalleryListActivity
        annotationHandler.register("epet", "app", "album_type_list", GalleryListActivity.class, false);
        // 相册详情 PetPhotoAlbumDetailActivity
        annotationHandler.register("epet", "app", "album_detail", PetPhotoAlbumDetailActivity.class, false);

        //获取到相册展示的Dialog信息
        TargetFactory.addOperation("prop_wear_dialog", new OperationAlbumDetailDialog());

    }


}
