/*
 * Presenter for a personal home page that loads the header data for a user and runs the page's
 * follow, privacy, trash-bucket, bubble and main-pet requests through the view's lifecycle. Call
 * parseParam first: the uid, from-way and extra parameters it stores are read by every request,
 * and it sets the self flag on mPersonMainTopModel. Most results are parsed into
 * mPersonMainTopModel, which then feeds the view callbacks. A header view bound through
 * bindHeadView receives the trash animations. The header refresh and the trash bucket are each
 * throttled to one call per second by their own timestamp.
 */
package com.allavio.bone.home.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.bean.HomeRefreshBean;
import com.allavio.bone.home.bean.PersonalHomeFragmentParam;
import com.allavio.bone.home.bean.decoration.PersonalTrashBean;
import com.allavio.bone.home.bean.decoration.PersonalTrashItemBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.mvp.contract.IHomeTrashContract;
import com.allavio.bone.home.mvp.contract.IPersonalHomeContract;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.response.FollowedResponse;
import com.allavio.mall.content.circle.mvp.CircleModel;
import com.allavio.mall.content.circle.mvp.FollowModel;
import com.allavio.mall.content.circle.mvp.UserCacheHelper;
import com.allavio.mall.content.shit.ShitModel;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.TreeMap;

public class PersonalHomePresenter extends BaseEpetPresenter<IPersonalHomeContract> {
    /**
     * Timestamps for the one-second throttles in httpRequestTopData and httpPostCreateShit; each
     * is overwritten on every call, including calls that are then dropped.
     */
    private long mLastRefreshHeadTime = 0L, mLastClickBucketTime = 0L;
    /**
     * Counts header requests sent, so the loading indicator is shown automatically only for the
     * first two.
     */
    private int mLoadDataCount = 0;
    /**
     * Stays null until bindHeadView is called; without it the trash-bucket request is never sent.
     */
    private IHomeTrashContract headerView;
    public boolean loadDataSucceed = false;
    public final PersonalHomeFragmentParam param  = new PersonalHomeFragmentParam();

    public final CircleModel mCircleModel = new CircleModel();
    public final FollowModel mFollowModel = new FollowModel();
    // 个人顶层数据
    public final PersonMainTopModel mPersonMainTopModel = new PersonMainTopModel();
    /**
     * Reused for every header request and never cleared, so a pid put by an earlier call is still
     * sent by later calls that have no pid of their own.
     */
    private final TreeMap<String, Object> mHomeRefreshParams = new TreeMap<>();
    private final ShitModel shitModel=new ShitModel();

    public void parseParam(JSONObject param){
        this.param.parse(param);
        mPersonMainTopModel.setSelf(this.param.isSelf());
    }

    public String getUid(){
        return param.getUid();
    }
    public boolean isSelf(){
        return mPersonMainTopModel.isSelf();
    }

    public void bindHeadView(final IHomeTrashContract trashContract) {
        this.headerView = trashContract;
    }

    /**
     * Refreshes only when the target uid matches the user already shown. An empty uid falls back
     * to the logged-in account, and an empty child type becomes "all", which bypasses the
     * throttle.
     */
    public void refreshPersonHome(String targetUid, String petId, String childType) {
        if (TextUtils.isEmpty(targetUid)) {
            targetUid = AccountServiceImpl.getInstance().getUid();
        }
        if (TextUtils.isEmpty(childType)) {
            childType = "all";
        }
        // If the model has not loaded a user, userBean or its uid may not be set yet.
        if (targetUid.equals(mPersonMainTopModel.userBean.getUid())) {
            httpRequestTopData(new HomeRefreshBean().setPid(petId).setChildType(childType));
        }
    }

    public void setRefreshTypeDefault() {
        httpRequestTopData(new HomeRefreshBean().setPid(param.getPid()));
    }

    public void userMessageChangedCallBack() {
        // The child type "none" keeps this refresh subject to the one-second throttle.
        httpRequestTopData(new HomeRefreshBean().setChildType("none"));
    }

    public void petChangedCallback(final String type, final String petId) {
        MLog.d(String.format("宠物操作成功：操作类型=%s，宠物ID=%s", type, petId));
        httpRequestTopData(new HomeRefreshBean().setPid(petId).setChildType("none"));
    }
    /**
     * 顶部中间部分数据请求属性加载
     */
    public void httpRequestTopData(final HomeRefreshBean homeRefreshBean) {
        // Requests within 1000 ms of the previous call are dropped unless childType is exactly
        // "all". The window restarts on every call: calls at 0, 800 and 1500 ms with "none" send
        // only the first, because 800 and 1500 each fall within 1000 ms of the call before.
        long current = System.currentTimeMillis();
        boolean intervalPassed = current - mLastRefreshHeadTime > 1000L;
        mLastRefreshHeadTime = current;
        if (!"all".equals(homeRefreshBean.childType) && !intervalPassed) {
            return;
        }
        mHomeRefreshParams.put("uid", param.getUid());
        mHomeRefreshParams.put("fromway", param.getFromWay());
        // Extra keys from the page parameters are added after uid and fromway, so they can
        // overwrite those two entries.
        JSONHelper.putParamByJson(mHomeRefreshParams, param.getParam());

        if (!TextUtils.isEmpty(homeRefreshBean.getPid())) {
            mHomeRefreshParams.put("pid", homeRefreshBean.getPid());
        }
        mLoadDataCount += 1;
        // The request is tied to the fragment's DESTROY event, so it is cancelled when the
        // fragment is destroyed.
        mCircleModel.httpRequestPersonTop(mHomeRefreshParams, getView().getRxLifecycle(), FragmentEvent.DESTROY, new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                // The first-start and first-data timestamps are recorded once, while they are
                // still zero, and never updated after that.
                if (SystemConfig.INIT_HOME_FRAGMENT_START == 0L) {
                    SystemConfig.INIT_HOME_FRAGMENT_START = System.currentTimeMillis();
                }
                // Requests after the second show the loading indicator only when the refresh bean
                // asks for it.
                if (mLoadDataCount <= 2 || homeRefreshBean.isShowLoading()) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                // Set even when the view has been detached, so it records only that a header
                // response arrived.
                loadDataSucceed = true;
                if (SystemConfig.INIT_HOME_FRAGMENT_DATA == 0L) {
                    SystemConfig.INIT_HOME_FRAGMENT_DATA = System.currentTimeMillis();
                }
                if (isViewAttached()) {
                    JSONObject json = JSON.parseObject(data.getData());
                    if (json != null) {
                        mPersonMainTopModel.parse(json);
                        getView().handledHeadMessage(mPersonMainTopModel);
                        // The new-task block is passed on only on one's own page, and only when
                        // the response contains it.
                        if (mPersonMainTopModel.isSelf() && json.containsKey("new_task")) {
                            getView().handledInitInfo(json.getJSONObject("new_task"));
                        }
                        getView().handledSignIcon(json.getJSONObject("user").getJSONObject("sign_icon"));
                    }
                    // Called whenever the view is attached, even when the body did not parse to a
                    // JSON object.
                    getView().handledHeaderDataComplete(homeRefreshBean);
                }
                return false;
            }
        });
    }

    /**
     * 关注或者取消关注
     */
    public void httpPostFollows(final String focus_uid) {
        // The server's answer sets the new follow state, so the same call serves for both follow
        // and unfollow.
        mFollowModel.httpPostFollows(focus_uid, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean data) {
                JSONObject json = JSON.parseObject(data.getData());
                FollowedResponse response = new FollowedResponse(json);
                // 判断关注用户是否是本人
                if (mPersonMainTopModel.userBean.getUid().equals(response.getFollow_uid())){
                    //关注的现在赋值
                    mPersonMainTopModel.userBean.setFollowed(response.getFollowed());
                    //添加聊天需要用到的信息
                    mPersonMainTopModel.userBean.setChatTarget(new EpetTargetBean(json.getJSONObject("chat_target")));
                    getView().followCallBack(mPersonMainTopModel.userBean);
                    //刷新圈子缓存
                    UserCacheHelper.saveFollowed2Cache(null,response.getFollow_uid(),response.getFollowed());
                }
                return false;
            }
        });
    }
    /**
     * 设置隐私
     */
    public final void httpSettingPrivacy(String type) {
        // Privacy needs the relation uid from the look data, so nothing is sent until the header
        // has supplied that data.
        if (mPersonMainTopModel.lookDataBean == null) {
            return;
        }

        mCircleModel.httpSettingPrivate(mPersonMainTopModel.lookDataBean.relationUid, type, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean data) {
                // Checked again because the header may have been reparsed while the request was in
                // flight.
                if (mPersonMainTopModel.lookDataBean != null) {
                    mPersonMainTopModel.lookDataBean.parse(data.getData());
                }
                return false;
            }
        });
    }

    /**
     * 生成垃圾
     */
    public void httpPostCreateShit() {
        final PersonalTrashBean trashBean = mPersonMainTopModel.getTrashData();
        // Without visible trash data the click is ignored, and the click timestamp is not touched.
        if (trashBean == null || !trashBean.isShow()) {
            MLog.d("没有垃圾桶数据，不能翻垃圾桶噢~");
            return;
        }
        long current = System.currentTimeMillis();
        boolean intervalPassed = current - mLastClickBucketTime > 1000L;
        mLastClickBucketTime = current;
        // Clicks less than 1000 ms after the previous click are ignored, and each ignored click
        // still moves the window forward.
        if (intervalPassed) {
            if (headerView != null) {
                // The animation starts before the request; both callbacks report back through
                // getTrashCompete so it can end in either case.
                headerView.doTrashAnimStart(mPersonMainTopModel.getTrashData());

                shitModel.httpPostPersonHomeGenerateShit(param.getUid(), getView().getRxLifecycle(), new HttpRequestCallBack() {

                    @Override
                    public boolean onError(String requestUrl, ReponseResultBean data) {
                        headerView.getTrashCompete(false, mPersonMainTopModel.getTrashData());
                        return super.onError(requestUrl, data);
                    }

                    @Override
                    public boolean onSuccess(String requestUrl, ReponseResultBean data) {
                        JSONObject json = JSON.parseObject(data.getData());
                        // A body that does not parse passes null to parseTrashData.
                        mPersonMainTopModel.parseTrashData(json == null ? null : json.getJSONObject("dung"));
                        headerView.getTrashCompete(true, mPersonMainTopModel.getTrashData());
                        return false;
                    }
                });
            }
        }
    }

    /**
     * 拾取垃圾
     */
    public void httpPostPickUpShit(final int position, final PersonalTrashItemBean shitData) {
        final PersonalTrashBean trashBean = mPersonMainTopModel.getTrashData();
        if (trashBean != null && trashBean.isShow()) {
            // A copy of the item is taken now, and the copy is what pickUpShitSucceed receives
            // after the request completes.
            final PersonalTrashItemBean shit = shitData.cloneBean();
            shitModel.httpPostPickUpShit(shitData.getDungId(), getView().getRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public boolean onSuccess(String requestUrl, ReponseResultBean data) {
                    JSONObject json = JSON.parseObject(data.getData());
                    mPersonMainTopModel.parseTrashData(json == null ? null : json.getJSONObject("dung"));
                    // Both the header and the page view are updated only when a header view is
                    // bound, although the model has already been updated.
                    if (headerView != null) {
                        headerView.pickUpShitSucceed(position, shit);
                        getView().handledTrashData(mPersonMainTopModel.getTrashData());
                    }
                    return false;
                }
            });
        } else {
            MLog.d("没有垃圾桶数据，不能拾取垃圾噢~");
        }
    }

    /**
     * 获取气泡详情数据
     */
    public void httpPickBubble(final JSONObject data, final int position) {
        // A null payload sends nothing.
        if (data == null) {
            return;
        }
        mCircleModel.httpGetHomeBubble(data, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestUrl) {
                super.onStart(requestUrl);
                getView().showLoading();
            }

            @Override
            public void onComplete(String requestUrl) {
                super.onComplete(requestUrl);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean data) {
                notifySmellIconValue(JSON.parseObject(data.getData()));
                // Both calls run even if the body did not parse, in which case
                // notifySmellIconValue returns without doing anything.
                getView().handledBubblePickCall(position, mPersonMainTopModel.getBubbleBeans());
                return false;
            }
        });
    }

    private void notifySmellIconValue(JSONObject json) {
        // Updates the shared home smell state only when it already exists as a JSON object; it is
        // never created here. The totals from the response replace its text and number_tip fields.
        if (JSONHelper.isEmpty(json)) {
            return;
        }
        Object object = SystemConfig.getTempParam("self_home_smell_data");
        if (object instanceof JSONObject) {
            JSONObject stateJson = (JSONObject) object;
            stateJson.put("text", json.get("total_smell"));
            stateJson.put("number_tip", json.get("new_smell"));
            SystemConfig.putTempParam("self_home_smell_data", stateJson);
        }
    }

    public void httpSetMainPet(final String pid) {
        // On another user's page the pet is not changed on the server; the header is refreshed
        // with that pid and the child type "all", which bypasses the throttle.
        if (!isSelf()) {
            httpRequestTopData(new HomeRefreshBean().setPid(pid).setChildType("all"));
        } else {
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("pid", pid);
            doPost("member/pet/main.html?do=setMain", "member/pet/main.html?do=setMain", params, getView().getRxLifecycle(), new HttpRequestCallBack() {

                @Override
                public void onStart(String requestUrl) {
                    super.onStart(requestUrl);
                    getView().showLoading();
                }

                @Override
                public void onComplete(String requestUrl) {
                    super.onComplete(requestUrl);
                    getView().dismissLoading();
                }

                @Override
                public boolean onSuccess(String requestUrl, ReponseResultBean data) {
                    // This refresh sends no pid of its own, so the pid left in mHomeRefreshParams
                    // by an earlier call, if any, is sent again.
                    httpRequestTopData(new HomeRefreshBean().setChildType("all"));
                    return false;
                }
            });
        }
    }

    @Override
    public void destroy() {

    }
}
