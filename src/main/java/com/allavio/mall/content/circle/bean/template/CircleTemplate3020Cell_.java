/*
 * Backs a Tangram card that shows a title row, a news pager and up to two topic items, all read
 * from data.list of the card JSON. parseWith builds the row list, and bindView hands it to the
 * view, registers with the shared timer and, on the first bind, schedules one newest-data request
 * three seconds later. Each timer tick and that delayed request fetch the recommend list, and
 * handledNewsData appends the returned items to the pager bean at index 1 and redraws that row.
 * unbindView cancels the pending request and unregisters from the timer.
 */
package com.allavio.mall.content.circle.bean.template;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.android.life.ActivityLife;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020ItemBean;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020NewsBean;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020TitleBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3020;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.TimerSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleTemplate3020Cell_ extends BaseCell<CircleTemplateView3020> implements TimerSupport.OnTickListener {
    /**
     * Rows handed to the view in display order: index 0 is the title, index 1 the news pager, then
     * the topic items.
     */
    private final List<BaseBean> mMenuBeans = new ArrayList<>();

    private Handler mHandler;
    /**
     * 是否加载viewPager的数据
     */
    private boolean loadViewPagerData = false;

    /**
     * viewPager的position
     */
    private final int viewPagerPosition = 1;

    private final Runnable runnable = () -> httpRequest3020Data(true);

    private final PaginationBean paginationBean = new PaginationBean();

    /**
     * Created on the first request and reused, so each request overwrites the same two keys.
     */
    private TreeMap<String, Object> parameters;

    private CircleTemplateView3020 templateView3020;

    @Override
    public void parseWith(JSONObject jsonObject, MVHelper mvHelper) {
        super.parseWith(jsonObject, mvHelper);
        // A missing data object or list yields a null array, which parseData turns into an empty
        // list.
        final JSONArray jsonArray = jsonObject.optJSONObject("data") == null ? null : jsonObject.optJSONObject("data").optJSONArray("list");
        final List<CT3020ItemBean> beans = parseData(jsonArray);
        final int size = beans.size();

        mMenuBeans.clear();
        mMenuBeans.add(new CT3020TitleBean());
        // With more than two items, the third feeds the pager and the first two become rows; for
        // example, five items give title, news(item 2), item 0, item 1, and items 3 and 4 are not
        // shown. With two or fewer, the pager starts empty and every item becomes a row, so after
        // parsing the list always holds at least the title and the pager.
        if (size > 2) {
            mMenuBeans.add(new CT3020NewsBean(beans.get(2)));
        } else {
            mMenuBeans.add(new CT3020NewsBean());
        }

        if (size > 2) {
            mMenuBeans.add(beans.get(0));
            mMenuBeans.add(beans.get(1));
        } else {
            mMenuBeans.addAll(beans);
        }
    }

    @Override
    public void bindView(CircleTemplateView3020 view) {
        super.bindView(view);
        templateView3020 = view;
        view.setNewData(mMenuBeans);
        if (serviceManager != null){
            final TimerSupport timerSupport = serviceManager.getService(TimerSupport.class);
            if (timerSupport != null && !timerSupport.isRegistered(this)){
                timerSupport.register(60, this, false);
            }
        }
        // The flag limits the delayed request to once per cell, on the first bind that finds rows.
        if (!loadViewPagerData && !mMenuBeans.isEmpty()) {
            loadViewPagerData = true;
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(runnable, 3000);
        }
    }

    @Override
    public void unbindView(CircleTemplateView3020 view) {
        super.unbindView(view);
        // Cancels the delayed request if the view leaves within three seconds; since the flag
        // stays set, a later bind does not schedule it again.
        mHandler.removeCallbacks(runnable);
        if (serviceManager != null){
            final TimerSupport timerSupport = serviceManager.getService(TimerSupport.class);
            if (timerSupport != null){
                timerSupport.unregister(this);
            }
        }
    }

    @Override
    public void onTick() {
        // Requests only while the circle tab is showing on the top activity.
        if (template3020inScreen() && !mMenuBeans.isEmpty()){
            httpRequest3020Data(true);
        }
    }

    public void handledNewsData(String tag, ReponseResultBean reponseResultBean) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(reponseResultBean.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A body that fails to parse, a cell with no bound view or a cell with no rows stops here.
        if (jsonObject == null || templateView3020 == null || mMenuBeans.isEmpty()) {
            return;
        }

        final List<CT3020ItemBean> ds = parseData(jsonObject.optJSONArray("list"));
        // The row at index 1 must report item type 2 before it is cast to the pager bean; an empty
        // result also stops here.
        if (mMenuBeans.size() < 1 || ds.isEmpty() || mMenuBeans.get(1).getItemType() != 2){
            return;
        }
        ((CT3020NewsBean)mMenuBeans.get(1)).addData(ds);
        // viewPagerPosition 1 matches the pager bean's index in mMenuBeans, so only that row
        // redraws.
        templateView3020.notifyItemChanged(viewPagerPosition);
    }

    private void httpRequest3020Data(boolean isNewest){
        if (parameters == null){
            parameters = new TreeMap<>();
        }
        // Newest requests always ask for page 1; otherwise the page number comes from
        // paginationBean, which the callback updates.
        if (isNewest){
            parameters.put("is_newest", "1");
            parameters.put("page", "1");
        }else{
            parameters.put("is_newest", "0");
            parameters.put("page", String.valueOf(paginationBean.getNextPage()));
        }
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean reponseResultBean) {
                        // A newest response feeds the pager; any other response only records its
                        // pagination for the next page number.
                        if (isNewest){
                            handledNewsData(tag, reponseResultBean);
                        }else{
                            paginationBean.copy(reponseResultBean.getPagination());
                        }
                        return false;
                    }
                })
                .setRequestTag("circleV3/topic.html?do=RecommendList")
                .setParameters(parameters)
                .setUrl("circleV3/topic.html?do=RecommendList")
                .builder()
                .httpGet();
    }

    private List<CT3020ItemBean> parseData(JSONArray jsonArray) {
        final List<CT3020ItemBean> beans = new ArrayList<>();
        // A null or empty array returns a new empty list; otherwise there is one bean per element,
        // in array order.
        final int length = jsonArray == null ? 0 : jsonArray.length();
        if (length == 0) {
            return beans;
        }
        for (int i = 0; i < length; i++) {
            final CT3020ItemBean bean = new CT3020ItemBean();
            bean.parse(jsonArray.optJSONObject(i));
            beans.add(bean);
        }
        return beans;
    }

    private boolean template3020inScreen(){
        // True only when the main activity is a BaseMallActivity that is on top and whose
        // current_fragment param equals main_fragment_circle; a missing param counts as an empty
        // string.
        final Activity currentActivity = AppManager.newInstance().getMainActivity();
        if (!(currentActivity instanceof BaseMallActivity)){
            return false;
        }
        final ActivityLife activityLife = ((BaseMallActivity)currentActivity).getActivityLife();
        if (!activityLife.isTop()){
            return false;
        }
        final Object paramByKey = activityLife.getParamByKey("current_fragment");
        final String current_fragment = paramByKey == null ? "" : paramByKey.toString();
        if (!"main_fragment_circle".equals(current_fragment)){
            return false;
        }
        return true;
    }
}
