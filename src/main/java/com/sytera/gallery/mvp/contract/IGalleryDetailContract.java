package com.sytera.gallery.mvp.contract;

import android.view.View;

import com.sytera.gallery.bean.base.BaseGalleryBean;
import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.sytera.gallery.mvp.base.IBaseGalleryView;
import com.allavio.mall.common.network.bean.PaginationBean;

import java.util.List;

/**
 * 相册详情界面契约
 */
public interface IGalleryDetailContract {

    /**
     * 页面模式：【月份模式】
     */
    String PAGE_MODE_MONTH = "month";
    /**
     * 页面模式：【普通模式】
     */
    String PAGE_MODE_NORMAL = "normal";


    /**
     * Click callbacks from list items. position indexes the presenter's data list, which holds
     * title rows and media rows.
     */
    interface Presenter{

        /**
         * 长按条目请求
         * @param position 点击的位置下标
         * @param itemView 点击的条目视图
         * @param mediaBean 点击的条目数据
         * @return 是否接受->TRUE：接受，FALSE：不接受
         */
        boolean longClickMediaItem(int position, View itemView, GalleryDetailMediaBean mediaBean);

        /**
         * 选中媒体条目
         * @param position 点击的位置下标
         * @param itemView 点击的条目视图
         * @param mediaBean 点击的条目数据
         */
        void selectMediaBean(int position, View itemView, GalleryDetailMediaBean mediaBean);

        /**
         * 全选按钮的回调
         * @param position 点击的位置下标
         * @param itemView 点击的条目视图
         * @param titleMediaBean 点击的条目数据
         */
        void clickSelectAll(int position, View itemView, GalleryDetailMediaBean titleMediaBean);
    }

    /**
     * Data callbacks receive the whole accumulated list, not just the new page. Separate
     * start/count values tell the view which range changed.
     */
    interface IGalleryDetailView extends IBaseGalleryView{

        /**
         * 进入到编辑状态时会调用的回调
         * @return 是否接收-》TRUE：接收
         */
        boolean showEditStatus();

        /**
         * 退出编辑状态时会调用的回调
         */
        void closeEditStatus();

        /**
         * 处理相册配置信息的回调，需要处理的操作：
         * 1.是否显示更多按钮
         *
         * @param gallery 相册数据
         */
        void handledGalleryMessage(BaseGalleryBean gallery);


        /**
         * 处理月份重新加载的回调
         * @param pagination 分页数据
         * @param dateData 相册媒体数据(没有进行过时间分组了)
         */
        void handledMediaListByMonth(PaginationBean pagination, List<GalleryDetailMediaBean> dateData);

        /**
         * 处理月份模式下进行月份上/下翻页后重新加载的回调
         * @param pagination 分页数据
         * @param dateData 相册媒体数据(没有进行过时间分组了)
         * @param oldRange 添加新数据之前的数据数量
         * @param direction 新数据插入的起始下标（添加到头部时为0，添加到尾部时为旧的数据数量）
         */
        void handledMediaListByDatePage(PaginationBean pagination, List<GalleryDetailMediaBean> dateData, int oldRange, int direction);


        /**
         * 处理普通模式下请求的列表
         * @param pagination 分页数据
         * @param Lists 相册媒体数据(没有进行过时间分组了)
         * @param startPosition 开始刷新的下标
         */
        void handledMediaList(PaginationBean pagination, List<GalleryDetailMediaBean> Lists, int startPosition);

        /**
         * 处理相册条目为空时
         * @param pagination 分页数据
         * @param gallery 相册数据
         * @param emptyMessage 为空时提示的数据
         */
        void handledMediaEmpty(PaginationBean pagination, BaseGalleryBean gallery, String emptyMessage);

        /**
         * 刷新数据
         * @param position 下标
         */
        void notifyDataSetChanged(int position);


        /**
         * 刷新数据
         * @param startPosition 开始的下标
         * @param itemCount 刷新数量
         */
        void notifyDataSetChanged(int startPosition, int itemCount);
    }
}
