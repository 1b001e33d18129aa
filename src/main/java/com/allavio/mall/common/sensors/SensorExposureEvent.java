/*
 * Reports which tracked cells of a list are on screen each time scrolling comes to rest. On the
 * idle state it reads the visible positions and pulls each cell's data.sensor object. Every sensor
 * with a non-empty exposure_id is recorded through SensorsUtils.putExposure, and the collected ids
 * then go to detectExposure in one call, tied to the activity this listener holds.
 */
package com.allavio.mall.common.sensors;

import android.app.Activity;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.logger.EpetLogger;
import com.tmall.wireless.tangram.dataparser.concrete.PojoGroupBasicAdapter;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SensorExposureEvent extends RecyclerView.OnScrollListener {
    /**
     * The no-argument constructor takes whichever activity AppManager reports as current at that
     * moment, so create the listener while its screen is in front.
     */
    private Activity activity = null;

    public SensorExposureEvent() {
        activity = AppManager.newInstance().currentActivity();
    }

    public SensorExposureEvent(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A null cell or extras object met during the walk aborts this pass. Ids already put
            // stay recorded, but detectExposure is not called for them.
            try {
                initExposure(recyclerView);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    public void initExposure(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are covered; with any other
        // layout manager nothing is recorded.
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            // The adapter must be a PojoGroupBasicAdapter. Any other type makes this cast throw
            // ClassCastException, which the caller does not catch.
            PojoGroupBasicAdapter adapter = (PojoGroupBasicAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                return;
            }
            // The range check skips an empty list (-1 positions) and stale indexes.
            if (firstVisible >= 0 && firstVisible <= lastVisible && lastVisible < adapter.getItemCount()) {
                Map<String,String> exposureIdModel = new HashMap<>();
                for (int i = firstVisible; i <= lastVisible; i++) {
                    BaseCell baseCell = adapter.getItemByPosition(i);
                    JSONObject mData = baseCell.extras.optJSONObject("data");
                    if (mData != null && mData.has("sensor")) {
                        JSONObject sensor = mData.optJSONObject("sensor");
                        EpetLogger.json(baseCell.extras.toString());

                        if(null != sensor && !TextUtils.isEmpty(sensor.optString("exposure_id"))){
                            String exposureId = sensor.optString("exposure_id");
                            // Keying the map by the id removes duplicates, so two visible cells
                            // with the same exposure_id give one id to detectExposure.
                            exposureIdModel.put(exposureId,exposureId);
                            SensorsUtils.sharedInstance().putExposure(activity, exposureId, sensor);

                        }
                    }
                }
                //开始暴露在外
                if(exposureIdModel.size() > 0){
                    Object [] keyArray = exposureIdModel.keySet().toArray();
                    SensorsUtils.sharedInstance().detectExposure(activity, keyArray);
                }

            }
        }
    }
}
