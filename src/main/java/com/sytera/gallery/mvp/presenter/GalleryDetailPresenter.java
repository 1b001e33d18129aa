/*
 * Drives the gallery detail screen: it fills the reused request params for a normal, month or
 * month-paging load, sends them through the base presenter, and on success merges the regrouped
 * rows into the shared data list according to the mode stored in those params. The same list backs
 * span sizing, selection, id lookup and deletion, and is handed to the click support class so item
 * clicks come back into the select methods. Selection state lives on the row beans, and a title
 * row tracks whether every media row with its Ymd is checked.
 */
package com.sytera.gallery.mvp.presenter;

import android.view.View;

import com.sytera.gallery.bean.PhotoListFragmentParam;
import com.sytera.gallery.bean.base.BaseGalleryBean;
import com.sytera.gallery.bean.date.DateMonth;
import com.sytera.gallery.bean.detail.GalleryDetailBean;
import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.sytera.gallery.event.GDMediaItemClickSupport;
import com.sytera.gallery.mvp.GalleryModel;
import com.sytera.gallery.mvp.base.BaseGalleryPresenter;
import com.sytera.gallery.mvp.contract.IGalleryDetailContract;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 相册详情的具体逻辑实现
 */
public class GalleryDetailPresenter extends BaseGalleryPresenter<IGalleryDetailContract.IGalleryDetailView> implements IGalleryDetailContract, IGalleryDetailContract.Presenter {

    /**
     * 所有的数据列表，所有展示的图片视频和所有的字段分组都在这里边存着
     */
    public final List<GalleryDetailMediaBean> data;
    /**
     * 分页数据
     */
    private final PaginationBean paginationBean;
    /**
     * 相册的配置信息
     */
    private BaseGalleryBean mGalleryBean;
    /**
     * 请求数据的附带参数
     */
    private final GalleryModel.GalleryDetailParam mRequestParam;
    /**
     * 页面的模式，目前有两种，【普通模式】，【月份模式】
     */
    public String mPageMode = PAGE_MODE_NORMAL;
    /**
     * 已当前的月份为基准，判断是否可以进行【下翻页】操作
     * 即判断是否已经到达最早的月份。
     */
    public boolean isAllowLoadMoreDate = false;

    /**
     * 条目点击事件的支持类
     */
    private GDMediaItemClickSupport mMediaItemClickSupport;

    /**
     * The list and the request param are created once and reused by every load, so each load
     * method calls reset() before it sets its own mode and values.
     */
    public GalleryDetailPresenter() {
        super();
        this.paginationBean = new PaginationBean().simulation();
        this.mRequestParam = new GalleryModel.GalleryDetailParam();
        this.data = new ArrayList<>();
    }

    /**
     * 获取所有【当前模式】下的条目数
     * @return 所有【当前模式】下的条目数
     */
    public int size(){
        // Counts every row, group title rows included, unlike sizeMedia.
        return data.size();
    }

    /**
     * 获取当前数据列表中,共有多少个【媒体对象】(图片或视频)
     * @return 媒体对象的数量
     */
    public int sizeMedia(){
        // Only rows whose isMediaBean is true are counted, so title rows are left out.
        int size = 0;
        for(GalleryDetailMediaBean item:data){
            if(item.isMediaBean()){
                size++;
            }
        }
        return size;
    }

    /**
     * 请求所携带的参数
     *
     * @param param 相册参数
     */
    public void setParam(PhotoListFragmentParam param) {
        // Copies uid, album id and type into the shared request param that every later load sends.
        mRequestParam.setUid(param.getUid());
        mRequestParam.setAlbumId(param.getAlbumId());
        mRequestParam.setArticleType(param.getType());
    }

    /**
     * 加载普通模式的网络请求
     *
     * @param firstPage TRUE:加载第一页数据
     */
    public void httpRequestMediaList(boolean firstPage) {
        MLog.d("相册详情：正常模式加载，是否首页=" + firstPage);
        // The success handler branches on the mode stored in mRequestParam, not on mPageMode, so
        // the mode must be set on the param before sending.
        mPageMode = PAGE_MODE_NORMAL;
        mRequestParam.reset();
        mRequestParam.setMode(PAGE_MODE_NORMAL);
        // The next page is the last copied current page plus one; for example, after page 2
        // arrives a load-more asks for page 3.
        mRequestParam.setPage(firstPage ? 1 : paginationBean.getCurrent() + 1);
        super.httpRequestMediaList(mRequestParam, null);
    }

    /**
     * 刷新某一个月份的数据
     *
     * @param calendarDate 月份数据
     */
    public void httpRequestMediaListByMonth(DateMonth calendarDate) {
        // A null month is ignored and no request is sent.
        if (calendarDate != null) {
            MLog.d("相册详情：月份筛选,月份=" + calendarDate.getMonth());
            mPageMode = PAGE_MODE_MONTH;
            // Data is cleared here because the month-mode success branch only appends.
            data.clear();
            mRequestParam.reset();
            mRequestParam.setMode(PAGE_MODE_MONTH);
            // The month key is read from the DateMonth's param bundle under "Ym".
            mRequestParam.setYm(calendarDate.getParam().getString("Ym"));
            super.httpRequestMediaList(mRequestParam, null);
        }
    }

    /**
     * 根据月份模式，进行上下翻页的网络请求
     *
     * @param isScrollUp TRUE：向上翻（数据在列表的上部分），False：向下翻（数据在列表的下部分）
     */
    public void httpRequestMediaListByDatePage(boolean isScrollUp) {
        // With no rows there is no Ymd to anchor on, so this falls back to loading the first
        // normal page.
        if (data.isEmpty()) {
            httpRequestMediaList(true);
            return;
        }
        mRequestParam.reset();
        mRequestParam.setMode("month_page");
        int dataSize = data.size();
        // Scrolling up anchors on the first row's Ymd and sends direction "down", whose results
        // the success handler inserts at the head; scrolling down anchors on the last row, sends
        // "up" and appends at the tail.
        if (isScrollUp) {
            String YMD = data.get(0).getYmd();
            MLog.d("相册详情：月份上翻页,第一个YMD=" + YMD);
            mRequestParam.setDirection("down");
            mRequestParam.setYmd(YMD);
        } else {
            String YMD = data.get(dataSize - 1).getYmd();
            MLog.d("相册详情：月份下翻页,最后YMD=" + YMD);
            mRequestParam.setDirection("up");
            mRequestParam.setYmd(YMD);
        }
        super.httpRequestMediaList(mRequestParam, null);
    }

    @Override
    public void destroy() {

    }

    /**
     * Runs after any detail request succeeds; the view gets the gallery info before the rows are
     * merged.
     */
    @Override
    protected void httpRequestGalleryDetailSucceed(String action, PaginationBean pagination, BaseGalleryBean gallery, List<GalleryDetailBean> Lists, HashMap<String, String> extend) {
        super.httpRequestGalleryDetailSucceed(action, pagination, gallery, Lists, extend);

        mGalleryBean = gallery;
        getView().handledGalleryMessage(gallery);

        // The response paging is copied into the presenter's own instance, which
        // httpRequestMediaList reads for the next page number.
        paginationBean.copy(pagination);

        List<GalleryDetailMediaBean> reverseLists = GalleryDetailBean.reverseGrouping(Lists);

        if (PAGE_MODE_MONTH.equals(mRequestParam.getMode())) {
            if (reverseLists.isEmpty()) {
                //当前月份没有数据时，回到普通模式重新加载第一页
                httpRequestMediaList(true);
                return;
            }
            isAllowLoadMoreDate = true;
            data.addAll(reverseLists);
            if (!data.isEmpty()) {
                getView().handledMediaListByMonth(paginationBean, data);
            }

        } else if ("month_page".equals(mRequestParam.getMode())) {
            // An empty result for a head-side request ends month paging and reloads the first
            // normal page.
            if (reverseLists.isEmpty() && mRequestParam.isDown()) {
                //往下翻但是没有数据了，马上恢复为普通模式，重新进行请求
                mPageMode = PAGE_MODE_NORMAL;
                httpRequestMediaList(true);
                return;
            }
            // An empty tail-side result turns off isAllowLoadMoreDate, which a month load set to
            // true, yet the view is still called below.
            if (reverseLists.isEmpty() && mRequestParam.isUp()) {
                isAllowLoadMoreDate = false;
            }
            int oldSize = data.size();
            int newRelySize;
            // Example: with 10 rows and 4 new ones, a head insert calls the view with oldRange 10
            // and direction 0, while a tail append uses oldRange 10 and direction 10, the index of
            // the first new row.
            if (mRequestParam.isDown()) {
                //把新的数据添加到头部
                data.addAll(0, reverseLists);
                newRelySize = 0;
            } else {
                //把新的数据添加到尾部
                data.addAll(reverseLists);
                //请求的数据旧的大小即为加载的位置
                newRelySize = oldSize;
            }
            if (!data.isEmpty()) {
                getView().handledMediaListByDatePage(paginationBean, data, oldSize, newRelySize);
            }
        } else {
            int oldSize = data.size();
            // oldSize is taken before the clear; the first page replaces the list and later pages
            // append to it.
            if (paginationBean.isFirstPage()) {
                data.clear();
            }
            data.addAll(reverseLists);
            if (!data.isEmpty()) {
                getView().handledMediaList(paginationBean, data, oldSize);
            }
        }
        // Reached only by branches that did not return; the raw pagination argument is passed, not
        // the copied one.
        if (data.isEmpty()) {
            //没有任何数据
            getView().handledMediaEmpty(pagination, gallery, "还没有上传过照片哦！");
        }
    }

    /**
     * 处理一个条目占据的列数问题，非媒体对象的将占据全部列，媒体对象的占据1列
     *
     * @param position 当前的条目位置
     * @return 当前条目的列数
     */
    public int getSpanSize(int position) {
        // With no rows every position spans one column.
        int dataSize = data.size();
        if (dataSize == 0) {
            return 1;
        }
        //条目类型为0时占据全部3列
        if (position < dataSize && data.get(position).getItemType() == 0) {
            return 3;
        }
        return 1;
    }


    /**
     * 获取条目点击事件的支持类
     *
     * @return 条目点击事件的支持类
     */
    public GDMediaItemClickSupport onMediaItemClickListener() {
        // Every call builds a new support object over the same data list and replaces the stored
        // one.
        mMediaItemClickSupport = new GDMediaItemClickSupport(data);
        mMediaItemClickSupport.setPresenter(this);
        return mMediaItemClickSupport;
    }

    /**
     * 处理长按条目时的请求
     *
     * @param position  点击的位置下标
     * @param itemView  点击的条目视图
     * @param mediaBean 点击的条目数据
     * @return 是否接受->TRUE：接受，FALSE：不接受
     */
    @Override
    public boolean longClickMediaItem(int position, View itemView, GalleryDetailMediaBean mediaBean) {
        // Only when the gallery is marked as self does the view decide whether to enter edit mode;
        // otherwise true is returned without any edit state.
        if (mGalleryBean != null && mGalleryBean.isSelf()) {
            //只有自己才允许进行编辑
            return getView().showEditStatus();
        }
        //不是自己的线图片相册 不允许长按
        return true;
    }

    /**
     * 处理单选按钮的请求
     *
     * @param position  点击的位置下标
     * @param itemView  点击的条目视图
     * @param mediaBean 点击的条目数据
     */
    @Override
    public void selectMediaBean(int position, View itemView, GalleryDetailMediaBean mediaBean) {
        //修改媒体的选中状态
        data.get(position).setAutoCheck();
        //修改分组的选中状态
        int titlePosition = changedGroupSelectStatusByClickChild(mediaBean);
        //刷新范围 1、修改某一个，2、修改某一个分组
        getView().notifyDataSetChanged(position);
        // The title index is -1 when no title row shares the clicked row's Ymd, and that value is
        // passed to the view unchanged.
        getView().notifyDataSetChanged(titlePosition);
    }

    /**
     * 全选按钮的回调
     *
     * @param position       点击的位置下标
     * @param itemView       点击的条目视图
     * @param titleMediaBean 点击的条目数据
     */
    @Override
    public void clickSelectAll(int position, View itemView, GalleryDetailMediaBean titleMediaBean) {
        // The new state is the inverse of the title's checkAll flag and is applied to every row
        // with the same Ymd; for example, matches at 4 to 7 give startPosition 4 and count 4,
        // while no match leaves -1 and 0.
        boolean newTitleSelect = !titleMediaBean.isCheckAll();
        int startPosition = -1;
        int count = 0;
        int dataSize = data.size();
        for (int i = 0; i < dataSize; i++) {
            if (titleMediaBean.getYmd().equals(data.get(i).getYmd())) {
                //同一个分组的数据则进行循环处理
                count++;
                if (startPosition == -1) {
                    startPosition = i;
                }
                data.get(i).setCheck(newTitleSelect);
            }
        }
        // The title flag is set on the row at position, not through titleMediaBean.
        data.get(position).setCheckAll(newTitleSelect);
        getView().notifyDataSetChanged(startPosition, count);
    }

    /**
     * 媒体子类点击时状态改动时分组状态的改动
     *
     * @param clickBean 点击的媒体数据
     * @return 修改后的分组数据下标
     */
    public int changedGroupSelectStatusByClickChild(GalleryDetailMediaBean clickBean) {
        // Returns -1 for an empty list, meaning no title row to refresh.
        int dataSize = data.size();
        if (dataSize == 0) {
            return -1;
        }
        //首先查询媒体类型中，对应YMD的数据中，是否全部选中，如果全部选中则返回TRUE,如果有一个没选中则返回FALSE
        boolean isSelectAll = true;
        // One unchecked media row with the same Ymd is enough to make the group not fully selected.
        for (GalleryDetailMediaBean mediaBean : data) {
            // Title rows are skipped, so only media rows decide whether the group counts as fully
            // selected.
            if (mediaBean.isMediaBean() && clickBean.getYmd().equals(mediaBean.getYmd()) && !mediaBean.isCheck()) {
                isSelectAll = false;
                break;
            }
        }
        //需要刷新的分组下标。
        int result = -1;
        //遍历找到对应的分组位置并修改其标题选中状态
        for (int i = 0; i < dataSize; i++) {
            GalleryDetailMediaBean mediaBean = data.get(i);
            // Only the first title row with that Ymd is updated, and its index is returned, or -1
            // when none matches.
            if (mediaBean.isTitleBean() && mediaBean.getYmd().equals(clickBean.getYmd())) {
                result = i;
                mediaBean.setCheckAll(isSelectAll);
                break;
            }
        }
        return result;
    }

    /**
     * 获取所有选中的媒体元素对映得图片视频的ID
     *
     * @return 所有选中的媒体元素对映得图片视频的ID
     */
    public List<String> getSelectIds() {
        // Ids come back in list order, from checked media rows only.
        List<String> result = new ArrayList<>();
        for (GalleryDetailMediaBean data : this.data) {
            if (data.isMediaBean() && data.isCheck()) {
                result.add(data.getId());
            }
        }
        return result;
    }

    /**
     * 删除数据
     *
     * @param selectIds 需要删除的图片视频的ID
     * @return 剩余的数据数量
     */
    public int delete(List<String> selectIds) {
        // Removing through the iterator lets rows be dropped while walking the list; any row whose
        // id is in selectIds goes, and the returned count still includes title rows.
        Iterator<GalleryDetailMediaBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            GalleryDetailMediaBean mediaBean = iterator.next();
            int idIndex = selectIds.indexOf(mediaBean.getId());
            if (idIndex >= 0) {
                iterator.remove();
            }
        }
        return data.size();
    }

    /**
     * 根据媒体对象的ID获取它的下标
     *
     * @param id 媒体对象的ID
     * @return 它的下标
     */
    public int getPositionById(String id) {
        // A linear scan; when no id matches it returns 0, the same as a match on the first row.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (data.get(i).getId()
                    .equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 删除图片视频的网络回调
     *
     * @param action   请求的文件名
     * @param bean     响应的原始数据
     * @param paramMap 请求是传递的额外附加数据
     */
    @Override
    protected void httpDeleteMediaSucceed(String action, ReponseResultBean bean, HashMap<String, String> paramMap) {
        super.httpDeleteMediaSucceed(action, bean, paramMap);
        // The flag comes from the extra map given with the delete request; only "1" closes edit
        // mode and reloads the first normal page.
        String deleteAll = "0";
        if (paramMap != null) {
            deleteAll = paramMap.get("delete_all");
        }
        if ("1".equals(deleteAll)) {
            //说明删除了全部的图片视频，此时需要退出编辑状态，然后重新刷新一下数据列表（第一页）
            getView().closeEditStatus();
            httpRequestMediaList(true);
        }
    }
}
