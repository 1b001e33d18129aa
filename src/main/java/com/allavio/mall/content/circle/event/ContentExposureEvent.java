/*
 * Measures how long each content group stays fully visible in a RecyclerView and reports it
 * through SensorsUtils once it stops being fully visible. Each time scrolling settles,
 * initExposure scans the cells around the visible range and builds a temporary ExposureBean per
 * groupId, marking each tracked cell type as fully visible or not. saveExposureMap then submits
 * and drops tracked groups that are no longer fully exposed, and starts timing groups that have
 * just become exposed. mExposureAidMap holds the groupIds fully shown in the latest scan, and
 * ReadContentEvent reads it.
 */
package com.allavio.mall.content.circle.event;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.sensors.SensorsUtils;
import com.tmall.wireless.tangram.dataparser.concrete.PojoGroupBasicAdapter;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:内容模块曝光事件
 *
 */
public class ContentExposureEvent extends RecyclerView.OnScrollListener {
    private static final String TAG = ContentExposureEvent.class.getSimpleName();
    //用户信息的类型
    private static final String CONTENT_TYPE_USER_INFO = "1000";
    //图文的类型
    private static final String CONTENT_TYPE_TEXT = "1001_text";
    private static final String CONTENT_TYPE_PIC = "1001_pic";
    private static final String CONTENT_TYPE_VIDEO = "1001_video";
    private static final String CONTENT_TYPE_WECHAT_LINK = "1001_wechat_link";
    //个人页的item类型
    public static final String PERSONAL_TYPE_PIC = "3005_pic";
    public static final String PERSONAL_TYPE_VIDEO = "3005_video";
    private static final String PERSONAL_TYPE_WECHAT_LINK = "3005_wechat_link";
    //设置需要加入曝光事件的类型
    private static final String[] EXPOSURE_ITEM_TYPES = {CONTENT_TYPE_USER_INFO, CONTENT_TYPE_TEXT, CONTENT_TYPE_PIC, CONTENT_TYPE_VIDEO,CONTENT_TYPE_WECHAT_LINK,
            PERSONAL_TYPE_PIC, PERSONAL_TYPE_VIDEO, PERSONAL_TYPE_WECHAT_LINK };
    //每个list里面的item的类型
    private final ArrayList<String> mItemTypes = new ArrayList<>();
    //全局曝光集合
    private final HashMap<String, ExposureBean> mExposureList = new HashMap<>();
    private Activity activity = null;
    /**
     * GroupIds fully visible in the most recent scan; cleared at the start of every scan and only
     * ever set to true.
     */
    private final HashMap<String, Boolean> mExposureAidMap = new HashMap<>();

    /**
     * The tracked types are copied into mItemTypes here; after onDestroy clears that list, no type
     * passes isCheckTypeNeedExposure and scans record nothing.
     */
    public ContentExposureEvent(Activity activity) {
        this.activity = activity;
        Collections.addAll(mItemTypes, EXPOSURE_ITEM_TYPES);
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Measuring only when scrolling settles means a group's start time is the first idle
        // moment it is seen, not the moment it scrolled in.
        if (newState != RecyclerView.SCROLL_STATE_IDLE)
            return;
        initExposure(recyclerView);
    }

    /**
     * Public so it can also be run without a scroll; the adapter must be a PojoGroupBasicAdapter
     * or the cast below throws ClassCastException.
     */
    public void initExposure(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With any other layout manager the scan is skipped and mExposureAidMap keeps the previous
        // scan's contents.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        //清除曝光完成Map集合
        mExposureAidMap.clear();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        //第一个可见的位置
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        //最后一个可见的位置
        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        //部分item，在不可见位置内，但是ViewHolder为空，需要获取数据
        PojoGroupBasicAdapter adapter = (PojoGroupBasicAdapter) recyclerView.getAdapter();
        // The scan runs from one before the first visible position (or 0) to two past the last,
        // capped at itemCount; e.g. first=5, last=9, itemCount=20 scans 4..11. If first is -1 (no
        // position), the start is -2 and the loop does not run.
        int itemCount = adapter.getItemCount();
        Rect rvRect = new Rect();
        //获取RecyclerView可见区域
        recyclerView.getGlobalVisibleRect(rvRect);
        // Global screen coordinates, so they can be compared directly with each item's global rect
        // and offset.
        final int rvTop = rvRect.top;
        final int rvBottom = rvRect.bottom;
        //设置一个本次扫描的集合，
        HashMap<String, ExposureBean> tempCheckList = new HashMap<>();
        //扫描当前可见的item，如果是Content的item，就进行曝光扫描
        for (int i = (firstItemPosition == 0 ? 0 : firstItemPosition - 1);
             ((firstItemPosition == 0 ? 0 : firstItemPosition - 1) >= 0) &&
                     i <= lastItemPosition + 2 && i < itemCount && (lastItemPosition < itemCount); i++) {
            // The scan stops at the last item, so index always equals i. findViewByPosition below
            // uses i.
            int index = i >= itemCount ? itemCount - 1 : i;
            BaseCell cell = adapter.getItemByPosition(index);
            JSONObject extras = cell.extras;
            // Cells sharing a groupId are merged into one bean, so one partly hidden cell makes
            // the whole group not exposed.
            String groupId = extras.optString("groupId");
            String type = extras.optString("type");
            //如果不是需要曝光的可视位置，就忽略掉
            if (isCheckTypeNeedExposure(type)) {
                JSONObject dataJson = extras.optJSONObject("data");
                // A null sensor object is allowed here; the bean then stays non-exposable until
                // some cell supplies one.
                JSONObject sensorsJson = dataJson.optJSONObject("sensor");
                // Positions past the visible range usually have no view, so they are recorded as
                // not exposed and can hold back their group.
                View targetView = linearLayoutManager.findViewByPosition(i);
                //1：判定图文是否可见
                if (targetView == null) {
                    setTempExposureMap(tempCheckList, groupId, type, sensorsJson, false);
                    continue;
                }
                //如果不可见，说明是全部滑动出屏幕外了
                if (!targetView.isShown()) {
                    setTempExposureMap(tempCheckList,groupId, type, sensorsJson, false);
                    continue;
                }

                Rect globalVisibleRect = new Rect();
                Point point = new Point();
                //判断View移除都是在屏幕之内
                if (!targetView.getGlobalVisibleRect(globalVisibleRect, point)) {
                    setTempExposureMap(tempCheckList,groupId, type, sensorsJson, false);
                    continue;
                }
                //顶部在RecyclerView之上，或位于RecyclerView之下，不算曝光
                int itemViewTop = globalVisibleRect.top;
                // point.y is the unclipped top of the view; e.g. rvTop=200 and point.y=150 means
                // the top is cut off, so it does not count.
                if(point.y < rvTop || itemViewTop > rvBottom){
                    setTempExposureMap(tempCheckList,groupId, type, sensorsJson, false);
                    continue;
                }
                //如果底部超出可见区域，说明item不完整，不能算成曝光
                if(point.y + targetView.getHeight()>rvBottom){
                    setTempExposureMap(tempCheckList,groupId, type, sensorsJson, false);
                    continue;
                }
                //曝光完成
                setTempExposureMap(tempCheckList, groupId, type, sensorsJson, true);
                //记录曝光完成
                mExposureAidMap.put(groupId, true);
            }
        }
        //计算结束，存放曝光集合
        saveExposureMap(tempCheckList);
    }

    /**
     * Description:临时的曝光集合中添加数据
     */
    private void setTempExposureMap(HashMap<String, ExposureBean> tempExposureMap, String groupId, String type, JSONObject sensorsJson, boolean isCanExposure) {
        // The first cell of a group creates a bean with every type preset to true; each later cell
        // overwrites the flag for its own type, so with two cells of one type the later position
        // wins, and the last non-null sensor object wins too.
        ExposureBean bean;
        if (tempExposureMap.containsKey(groupId)) {
            bean = tempExposureMap.get(groupId);
        } else {
            bean = new ExposureBean(mItemTypes);
            bean.setGroupId(groupId);
            tempExposureMap.put(groupId, bean);
        }
        if (bean == null) {
            return;
        }
        if (sensorsJson != null) {
            bean.setSensorsJson(sensorsJson);
        }
        bean.setExposureItemMap(type, isCanExposure);
    }

    /***
     * Description:存储暂时曝光列
     ***/
    private void saveExposureMap(HashMap<String, ExposureBean> tempExposureList) {
        // Step 1 reports every tracked group that is not fully exposed in this scan, including
        // groups missing from the scan entirely; groups still exposed keep their existing bean and
        // start time.
        Iterator<Map.Entry<String, ExposureBean>> entryIterator = mExposureList.entrySet().iterator();
        //1:从已经曝光列表里面 取出item并且从中减去已经提交曝光的item
        while (entryIterator.hasNext()) {
            Map.Entry<String, ExposureBean> bean = entryIterator.next();
            String key = bean.getKey();
            if (tempExposureList.containsKey(key) && Objects.requireNonNull(tempExposureList.get(key)).isCanExposure()) {
                continue;
            }
            // Removal goes through the iterator, which avoids ConcurrentModificationException
            // while walking mExposureList.
            submitExposureItem(entryIterator, key);
        }
        //2:把曝光的item放进曝光集合ExposureList
        for (Map.Entry<String, ExposureBean> entry : tempExposureList.entrySet()) {
            String key = entry.getKey();
            Log.d(TAG,String.format("临时的item：%s , 是否满足曝光规则=%s",key,entry.getValue().isCanExposure()));
            // The containsKey check keeps the original start time of a group that stays exposed;
            // its fresh temporary bean is discarded.
            if (Objects.requireNonNull(tempExposureList.get(key)).isCanExposure() && !mExposureList.containsKey(key)) {
                ExposureBean value = entry.getValue();
                value.setStartTime(System.currentTimeMillis());
                mExposureList.put(key, value);
            }
        }
        printExposureListData();
    }

    /***
     * Description:提交单个曝光item，并更新曝光列表
     ***/
    private void submitExposureItem(Iterator entryIterator, String key) {
        // Duration is now minus the start time; e.g. started at 10000 and now 13500 gives 3500 ms,
        // written as "3" seconds and "3500" ms.
        ExposureBean bean = mExposureList.get(key);
        long startTime = bean.getStartTime();
        long showTime = System.currentTimeMillis() - startTime;
        bean.putTime(showTime);
        //提交一次
        SensorsUtils.sharedInstance().sharedExposure(activity, bean.getSensorsJson());
        Log.d(TAG, String.format("提交曝光的item：浏览时间=%s , item标识=%s", showTime, key));
        // The caller must pass an iterator positioned on key's entry, because this removes the
        // current entry, not the entry for key.
        entryIterator.remove();
    }

    /**
     * Returns the live map rather than a copy, so its contents change on the next scan.
     */
    public HashMap<String, Boolean> getExposureAidMap() {
        return mExposureAidMap;
    }

    /***
     * Description:判断类型是否需要加入曝光事件
     ***/
    private boolean isCheckTypeNeedExposure(String type) {
        return mItemTypes.contains(type);
    }

    /**
     * Groups still being timed are dropped here without being submitted.
     */
    public void onDestroy() {
        mExposureAidMap.clear();
        mExposureList.clear();
        mItemTypes.clear();
    }

    /**
     * Aggregates one groupId's visibility across cell types, plus its sensor data and exposure
     * start time.
     */
    private static class ExposureBean {
        //每个曝光集合中，曝光的item的类型-标识
        private final HashMap<String, Boolean> mExposureItemMap = new HashMap<>();
        //曝光item的神策信息
        private JSONObject sensorsJson;
        //groupID
        private String groupId;
        //开始浏览时间
        private long startTime;

        /***
         * Description:初始化曝光集合
         ***/
        public ExposureBean(ArrayList<String> itemTypes) {
            // Seeding every type as true means only types actually seen as not fully visible can
            // block exposure.
            for (String type : itemTypes) {
                mExposureItemMap.put(type, true);
            }
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public long getStartTime() {
            return startTime;
        }

        /***
         * Description:设置开始曝光时间
         ***/
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /***
         * Description:设置曝光时间
         ***/
        public void putTime(long showTime) {
            if (getSensorsJson() != null) {
                try {
                    // Integer division truncates to whole seconds, so 999 ms is reported as "0".
                    getSensorsJson().put("exposure_show_time", String.valueOf((showTime / 1000)));
                    getSensorsJson().put("exposure_show_time_millisecond", String.valueOf(showTime));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /***
         * Description:获取神策信息
         ***/
        public JSONObject getSensorsJson() {
            return sensorsJson;
        }

        /***
         * Description:保存神策信息
         ***/
        public void setSensorsJson(JSONObject sensorsJson) {
            this.sensorsJson = sensorsJson;
        }

        /***
         * Description:设置集合中item的类别
         ***/
        public void setExposureItemMap(String type, boolean isCanExposure) {
            mExposureItemMap.put(type, isCanExposure);
        }

        /***
         * Description:是否可以进行曝光，集合中，只要有一个曝光不可见，就是false
         ***/
        public boolean isCanExposure() {
            // Exposed only when no type flag is false and a sensor object has been set.
            for (Map.Entry<String, Boolean> entry : mExposureItemMap.entrySet()) {
                if (!entry.getValue()) {
                    return false;
                }
            }
            return sensorsJson != null;
        }
    }


    private void printExposureListData() {
    }

}
