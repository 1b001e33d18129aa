package com.allavio.bone.message.mvp.contract;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IMessageSystemContract {

    interface MessageView extends MvpView {

        /**
         * BaseBean lets one list carry both SystemItemBean and SystemHandlerItemBean entries.
         */
        void getSystemMessageList(PaginationBean paginationBean, List<BaseBean> baseBeanList);

        void getSystemMessageListComplete();

        void delSystemMessageResult(String notify_id, boolean result);
    }

}
