/*
 * Names the three list types a friend page can show and the callbacks FriendListPresenter makes
 * into its view. The type in the fragment param picks which FollowModel request the presenter
 * sends, and any other value sends none.
 */
package com.allavio.bone.friend.mvp.contract;

import com.allavio.bone.friend.bean.FriendBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.content.circle.bean.response.FollowedResponse;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IFriendListContract {
    /**
     * 粉丝
     */
    int TYPE_FANS = 1;
    /**
     * 关注
     */
    int TYPE_FOLLOW = 2;
    /**
     * 互相关注
     */
    int TYPE_EACH = 3;

    interface IView extends MvpView{

        void handledEmptyStatus(String message, PaginationBean paginationBean);

        void handledFriendList(List<FriendBean> friendBeans, PaginationBean paginationBean);

        void httpRequestComplete();

        void notifyDataSetChanged(List<FriendBean> friendBeans, int position);

        void handledFollowStatus(FollowedResponse followedResponse, int position);
    }
}
