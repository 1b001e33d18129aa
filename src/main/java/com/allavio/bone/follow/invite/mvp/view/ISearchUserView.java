package com.allavio.bone.follow.invite.mvp.view;

import com.allavio.bone.follow.invite.bean.ISearchItemData;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface ISearchUserView extends MvpView {
    /**
     * 处理 请求数据的结果 包括 列表中的数据
     *
     * @param paginationBean
     * @param dataList
     */
    void handledResult(PaginationBean paginationBean, List<ISearchItemData> dataList);

    /**
     * 处理请求完成的相关事情 如UI层的显示
     */
    void handledComplete();

    /**
     * 处理发送短信完成后
     * @param isSuccess
     */
    void handledSendMSMComplete(boolean isSuccess);
}
