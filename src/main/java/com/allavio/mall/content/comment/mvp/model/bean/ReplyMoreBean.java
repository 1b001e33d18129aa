/*
 * Tracks paging of a comment's replies. setReplyNum fixes the total, each loaded page is recorded
 * with setLoadReplyNum, and isHasMore compares the two. reset goes back to the unloaded state
 * without touching the total or the cid.
 */
package com.allavio.mall.content.comment.mvp.model.bean;

/**
 * 评论下"展开N条回复"的状态：回复总数、已加载的回复数和已加载的页码
 */
public class ReplyMoreBean {

    /**
     * 回复总数
     */
    private int replyNum;
    private String cid;
    /**
     * 已加载的回复数
     */
    private int loadAllReplyNum;
    /**
     * 已加载的页码，0表示还未加载
     */
    private int page;

    /**
     * 每加载完一页回复调用一次
     *
     * @param loadReplyNum 本页加载的回复数
     */
    public void setLoadReplyNum(int loadReplyNum) {
        // The count is added, so a page of 10 after a page of 10 gives 20; a page of 0 still
        // advances page.
        loadAllReplyNum += loadReplyNum;
        page++;
    }

    /**
     * 收起全部回复后回到未加载的状态
     */
    public void reset() {
        loadAllReplyNum = 0;
        page = 0;
    }

    public boolean isHasMore() {
        // Example: a total of 25 with 20 loaded gives true. Once the loaded count reaches or
        // passes the total, or when the total is 0, it gives false.
        return loadAllReplyNum < replyNum;
    }

    public int getLoadAllReplyNum() {
        return loadAllReplyNum;
    }

    public int getPage() {
        return page;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
