/*
 * Presenter for a feeder's feeding plans. It asks BaseFeedModel for the full plan list, today's
 * plan list and a single plan's detail, and to save, delete or update a plan, then turns each
 * response into calls on IPlantManagerView. Every request is tied to the view's getRxLifecycle(),
 * and each callback reads getView() when it fires. The two list queries pass mParams, while the
 * other requests pass cloneParams(). Add, delete and update hand the response data to a
 * BaseLoadingBean that is shown in the synchronization dialog.
 */
package com.allavio.bone.device.feed.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.bean.main.FeederBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlanPageBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlantBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlantParam;
import com.allavio.bone.device.feed.mvp.contract.IPlantManagerView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PlantManagerPresenter extends BaseDevicePresenter<BaseFeedModel, IPlantManagerView> {

    public final FeederBean feederBean = new FeederBean();

    public PlantManagerPresenter() {
        super(new BaseFeedModel());
    }

    /**
     * 查询全部计划的列表
     */
    public void httpRequestPlantData(boolean showLoading) {
        // Sends mParams as it stands, so whatever the shared parameter map holds at call time goes
        // with the request. If data is empty or missing, the view still gets an empty list and an
        // empty next_feed_time.
        mModel.httpPlantList(mParams, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                if (showLoading) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                // The view is told that the request at url finished, and then loading is
                // dismissed; dismissLoading runs even when showLoading was false.
                getView().handledComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {

                JSONObject data = JSON.parseObject(result.getData());
                PaginationBean pagination = result.getPagination();

                List<FeedPlantBean> planList = new ArrayList<>();
                String next_feed_time = "";
                if (!JSONHelper.isEmpty(data)) {
                    next_feed_time = data.getString("next_feed_time");
                    JSONHelper.parseArray(planList, data.getJSONArray("plan_list"), FeedPlantBean.class);
                }
                getView().handledAllPlantData(pagination, planList, next_feed_time);
                return false;
            }
        });
    }


    /**
     * 查询今日计划的列表
     */
    public void httpRequestTodayPlantData(boolean showLoading) {
        // Builds one list for the view from two arrays. The on_plan_list items come first. Only
        // when both arrays are non-empty, an extra FeedPlantBean(0) entry goes between them. Then
        // every off_plan_list item follows with view type 2. With 3 on-plan and 2 off-plan items
        // the list has 6 entries, with the extra one at index 3; with no on-plan items, only the
        // off-plan ones appear.
        mModel.httpPlantListToday(mParams, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                if (showLoading) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().handledComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject data = JSON.parseObject(result.getData());
                PaginationBean pagination = result.getPagination();
                List<FeedPlantBean> planList = new ArrayList<>();
                // Empty data still reaches the view through handledAllPlantData, with an empty
                // list and an empty next_feed_time, so both list queries feed the same view
                // handler.
                if (JSONHelper.isEmpty(data)) {
                    getView().handledAllPlantData(pagination, planList, "");
                    return false;
                }
                String next_feed_time = data.getString("next_feed_time");

                List<FeedPlantBean> off_plan_list = new ArrayList<>();
                JSONHelper.parseArray(planList, data.getJSONArray("on_plan_list"), FeedPlantBean.class);
                JSONHelper.parseArray(off_plan_list, data.getJSONArray("off_plan_list"), FeedPlantBean.class);
                if (!planList.isEmpty() && !off_plan_list.isEmpty()) {
                    planList.add(new FeedPlantBean(0));
                }

                if (!off_plan_list.isEmpty()) {
                    for (FeedPlantBean feedPlantBean : off_plan_list) {
                        feedPlantBean.setViewType(2);
                        planList.add(feedPlantBean);
                    }
                }

                getView().handledAllPlantData(pagination, planList, next_feed_time);

                return false;
            }
        });
    }

    /**
     * 添加计划
     *
     * @param feedPlantParam 方案信息
     */
    public void httpAddPlant(FeedPlantParam feedPlantParam) {
        // A null or empty parameter stops here with a toast, so no request is made and no loading
        // indicator is shown.
        if (feedPlantParam == null || feedPlantParam.isEmpty()) {
            getView().showToast("请先完善计划信息 ~ ");
            return;
        }
        mModel.httpPlantSave(feedPlantParam, cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                // The response data is parsed into a loading bean keyed feed_plant_add and shown
                // in the synchronization dialog before the view is told the save succeeded.
                BaseLoadingBean loadingBean = new BaseLoadingBean("feed_plant_add");
                loadingBean.parse(result.getData());
                loadingBean.setTitle("正在保存");
                getView().showSynchronizationDataDialog(loadingBean);
                getView().handledSavePlantSucceed();
                return false;
            }
        });
    }

    /**
     * 删除计划
     *
     * @param planId 计划ID
     */
    public void httpDeletePlant(String planId) {
        mModel.httpPlantDelete(planId, cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                // Same handling as the add path under the feed_plant_delete key, but the view gets
                // no saved-succeeded call.
                BaseLoadingBean loadingBean = new BaseLoadingBean("feed_plant_delete");
                loadingBean.parse(result.getData());
                loadingBean.setTitle("正在保存");
                getView().showSynchronizationDataDialog(loadingBean);
                return false;
            }
        });
    }


    /**
     * 更新计划
     *
     * @param planId 计划ID
     */
    @SuppressWarnings("all")
    public void httpUpdatePlant(String planId, int isOpen) {
        // Only planId and the parameter map reach the model. The success path matches delete,
        // under the feed_plant_update key.
        mModel.httpPlantUpdate(planId, cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                BaseLoadingBean loadingBean = new BaseLoadingBean("feed_plant_update");
                loadingBean.parse(result.getData());
                loadingBean.setTitle("正在保存");
                getView().showSynchronizationDataDialog(loadingBean);
                return false;
            }
        });
    }


    public void planDetail(String planId) {
        // plan_id is put into the map returned by cloneParams() rather than into mParams.
        TreeMap<String, Object> params = cloneParams();
        params.put("plan_id", planId);

        // There is no onStart or onComplete override here, so no loading indicator is shown or
        // dismissed for this request.
        mModel.httpPlanDetail(params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                // A failed result is reported as handlePlanDetail(false, null), so the view must
                // accept a null page bean. On success the data is parsed into a new
                // FeedPlanPageBean.
                if (!result.isSuccess()) {
                    getView().handlePlanDetail(false, null);
                    return false;
                }

                FeedPlanPageBean feedPlanPageBean = new FeedPlanPageBean();
                feedPlanPageBean.parse(JSON.parseObject(result.getData()));
                getView().handlePlanDetail(true, feedPlanPageBean);
                return false;
            }
        });
    }


}
