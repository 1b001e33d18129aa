/*
 * Keeps two separate pagination cursors for a list that loads in both directions: one for
 * scrolling up and one for scrolling down. copyPageData writes each server pagination response
 * into the cursor for the direction that request used. getNextPage and getLastYmd then read the
 * cursor for the direction of the next request. A first-page or direction-less response resets the
 * upward cursor to 0 and assumes earlier data exists. The date markers are set only through their
 * setters, never by copyPageData.
 */
package com.allavio.bone.home.mvp;

import android.text.TextUtils;

import com.allavio.mall.common.network.bean.PaginationBean;

public class HomeCirclePageHelper {

    // 向上滑动的标记
    public final String direction_up = "up";
    // 向下滑动的标记
    public final String direction_down = "down";
    //当前分页数据，向上滑动时
    private int pageUp = 1;
    //当前分页数据，向下滑动时
    private int pageDown = 1;
    //当前是否向上滑动时，还有下一页数据
    private boolean hasPreviousData = false;
    //当前是否向下滑动时，还有下一页数据
    private boolean hasNextData = false;
    //当前是否向上滑动时的日期
    private String lastYmdUp;
    //当前是否向下滑动时的日期
    private String lastYmd;
    //当前是否为第一页
    private boolean isFirstPage = true;
    // 当前的页面的滑动状态
    private String currentDirection;
    // 第一页真实数据量
    private int firstPageCount = 0;

    public HomeCirclePageHelper() {
    }


    /**
     * The direction and first-page flag are stored before the null check, so they change even when
     * paginationBean is null; the page counters change only when a bean is given.
     */
    public void copyPageData(boolean isFirstPage, PaginationBean paginationBean, String direction) {
        this.currentDirection = direction;
        this.isFirstPage = isFirstPage;
        if (paginationBean == null) {
            return;
        }
        // An empty or null direction is handled like a first page. For example, a first page with
        // current 3 and hasNext true gives pageUp 0 and pageDown 3, so getNextPage("up") returns 1
        // and getNextPage("down") returns 4.
        if (isFirstPage || TextUtils.isEmpty(direction)) {
            //如果是第一页的话，将分页数据还原
            pageUp = 0;
            //向上滑动时默认有下个数据，至少会有当前数据，否则无法进行分页
            hasPreviousData = true;
            pageDown = paginationBean.getCurrent();
            hasNextData = paginationBean.hasNext();
        } else {
            // Any non-empty direction other than "up", not just "down", updates the downward
            // cursor.
            if (direction_up.equals(direction)) {
                pageUp = paginationBean.getCurrent();
                hasPreviousData = paginationBean.hasNext();
            } else {
                pageDown = paginationBean.getCurrent();
                hasNextData = paginationBean.hasNext();
            }
        }
        // The first-page count is recorded only when isFirstPage is true, not when the reset came
        // from an empty direction.
        if (isFirstPage) {
            setFirstPageCount(paginationBean.getCount());
        }
    }


    public void setPageUp(int pageUp) {
        this.pageUp = pageUp;
    }

    public void setPageDown(int pageDown) {
        this.pageDown = pageDown;
    }

    public void setHasPreviousData(boolean hasPreviousData) {
        this.hasPreviousData = hasPreviousData;
    }

    public void setHasNextData(boolean hasNextData) {
        this.hasNextData = hasNextData;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setLastYmdUp(String lastYmdUp) {
        this.lastYmdUp = lastYmdUp;
    }

    public void setLastYmd(String lastYmd) {
        this.lastYmd = lastYmd;
    }

    public void setFirstPageCount(int firstPageCount) {
        this.firstPageCount = firstPageCount;
    }

    public int getPageUp() {
        return pageUp;
    }

    public int getPageDown() {
        return pageDown;
    }

    public boolean isHasPreviousData() {
        return hasPreviousData;
    }

    public boolean isHasNextData() {
        return hasNextData;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public String getDirection() {
        return currentDirection;
    }

    public boolean isDirectionUp() {
        return direction_up.equals(currentDirection);
    }

    public boolean isDirectionDown() {
        return direction_down.equals(currentDirection);
    }

    /**
     * Any direction other than "up", including null, reads the downward counter.
     */
    public int getNextPage(String direction) {
        return direction_up.equals(direction) ? (pageUp + 1) : (pageDown + 1);
    }

    /**
     * As with getNextPage, null or any non-"up" value returns the downward date.
     */
    public String getLastYmd(String direction) {
        return direction_up.equals(direction) ? lastYmdUp : lastYmd;
    }


    public int getFirstPageCount() {
        return firstPageCount;
    }

}
