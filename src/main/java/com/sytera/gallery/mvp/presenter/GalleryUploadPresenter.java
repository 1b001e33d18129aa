/*
 * Loads the selectable dates for the upload screen and flattens them for the date dialog: each
 * year that has months is followed by its months in order, and each month is given its year. One
 * list is reused and cleared on every response.
 */
package com.sytera.gallery.mvp.presenter;

import com.sytera.gallery.bean.base.BaseGalleryBean;
import com.sytera.gallery.bean.date.BaseDateBean;
import com.sytera.gallery.bean.date.DateMonth;
import com.sytera.gallery.bean.date.DateYear;
import com.sytera.gallery.bean.detail.GalleryDetailBean;
import com.sytera.gallery.mvp.base.BaseGalleryPresenter;
import com.sytera.gallery.mvp.contract.IGalleryUploadContract;
import com.allavio.mall.common.network.bean.PaginationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册上传界面的业务逻辑
 */
public class GalleryUploadPresenter extends BaseGalleryPresenter<IGalleryUploadContract> {

    /**
     * A flat list holding both year rows and month rows.
     */
    private List<BaseDateBean> dateBeans;

    public GalleryUploadPresenter(){
        dateBeans = new ArrayList<>();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void httpRequestGalleryDetailSucceed(String action, PaginationBean pagination, BaseGalleryBean gallery, List<GalleryDetailBean> Lists, HashMap<String, String> paramMap) {
        super.httpRequestGalleryDetailSucceed(action, pagination, gallery, Lists, paramMap);

    }

    @Override
    public void httpRequestGalleryDate(String action, String checkedDate) {
        super.httpRequestGalleryDate(action, checkedDate);
    }

    @Override
    protected void httpRequestGalleryDateSucceed(String action, List<DateYear> Lists, PaginationBean pagination) {
        super.httpRequestGalleryDateSucceed(action, Lists, pagination);


        dateBeans.clear();
        // A null or empty response leaves the list cleared and shows no dialog.
        if(Lists == null || Lists.isEmpty()){
            //没有可以选择的日期
            return;
        }
        for (DateYear year:Lists) {
            // A year without months is skipped entirely, its own row included.
            if(year.isEmptyMonth()){//跳过没有数据的年份
                continue;
            }
            dateBeans.add(year);
            for (DateMonth month:year.getList()) {
                // Each month gets its year so it can be read apart from its parent; for example, a
                // year with three months adds four rows, the year first.
                month.setYear(year.getYear());
                dateBeans.add(month);
            }
        }
        getView().showDateDialog(dateBeans);
    }
}
