/*
 * Declares the view contract for the template circle list, adding an empty-view callback that also
 * takes the current menu option on top of the base circle view callbacks.
 */
package com.allavio.mall.content.circle.mvp.contract;

import androidx.annotation.NonNull;

import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.network.bean.PaginationBean;

public interface ICircleTemplateContract {

    interface IView extends IBaseCircleView {
        /**
         * 处理空视图
         *
         * @param paginationBean 分页数据
         * @param menuBean       菜单选项
         * @param tip            提示内容
         */
        void handledEmptyView(@NonNull PaginationBean paginationBean, MenuBean menuBean, String tip);
    }
}
