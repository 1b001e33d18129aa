package com.allavio.mall.content.detail_news.mvp;

import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;
import com.allavio.mall.content.detail_news.bean.CNDUserBean;

public interface ICircleDetailNewsView extends IBaseCircleView {

    /**
     * 处理工具栏数据
     * @param userBean
     */
    void handledUserBean(CNDUserBean userBean);

    /**
     * 处理评论个数
     * @param commentNum
     */
    void handlerCommentNum(String commentNum);

    /**
     * 处理喜欢数量以及状态
     * @param isLiked
     * @param likeNum
     */
    void handlerLikeNum(boolean isLiked, String likeNum);

}
