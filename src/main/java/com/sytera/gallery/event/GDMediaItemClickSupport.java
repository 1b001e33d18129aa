/*
 * Extends the shared media click handling so that, once a gallery-detail presenter is set, long
 * clicks, single selections and select-all actions also reach that presenter after the base class
 * has handled them.
 */
package com.sytera.gallery.event;

import android.view.View;

import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.sytera.gallery.interfase.MediaItemClickImpl;
import com.sytera.gallery.mvp.contract.IGalleryDetailContract;

import java.util.List;

public class GDMediaItemClickSupport extends MediaItemClickImpl {
    private IGalleryDetailContract.Presenter presenter;

    public GDMediaItemClickSupport(List<GalleryDetailMediaBean> beans) {
        super(beans);
    }

    public void setPresenter(IGalleryDetailContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean longClickMediaItem(int type, View v, GalleryDetailMediaBean bean) {
        // Without a presenter the long click is still reported as handled, because true is
        // returned.
        return presenter != null ? presenter.longClickMediaItem(type, v, bean) : true;
    }

    @Override
    public void selectMediaBean(int clickType, View v, GalleryDetailMediaBean mediaBean) {
        super.selectMediaBean(clickType, v, mediaBean);
        if (presenter != null) {
            presenter.selectMediaBean(clickType, v, mediaBean);
        }
    }

    @Override
    public void clickSelectAll(int action, View view, GalleryDetailMediaBean mediaBean, boolean isSelect) {
        super.clickSelectAll(action, view, mediaBean, isSelect);
        // The presenter hears about select-all only when items are being selected; deselecting
        // stops at the base class.
        if (isSelect) {
            if (presenter != null) {
                presenter.clickSelectAll(action, view, mediaBean);
            }
        }
    }
}
