package com.allavio.mall.content.comment.mvp.contract;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.content.circle.mvp.contract.IBaseCircleView;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Contract for the comment reply screen. Only the view side is declared.
 */
public interface ICircleCommentReplyContract {

    /**
     * The view receives parsed template pages, a posted reply, like state and the updated comment
     * count.
     */
    interface View extends IBaseCircleView {
        /**
         * 评论详情/评论回复详情/评论
         *
         * @param pager       分页信息
         * @param template    模板
         * @param currentPage 页码
         * @param cid         评论ID
         * @param aid         文章ID
         */
        void loadReplyTemplateData(PaginationBean pager, JSONArray template, int currentPage, String cid, String aid);

        /**
         * 发布回复
         *
         * @param replyData 回复信息
         */
        void handledCreateSingleReply(JSONArray replyData, HashMap<String, String> paramsMap);

        /**
         * 点赞处理
         *
         * @param like 是否已点赞
         */
        void handledLikeStatus(boolean like);

        /**
         * 更新评论数
         *
         * @param commentNumber 评论数
         */
        void handledCommentNumber(int commentNumber);

    }
}
