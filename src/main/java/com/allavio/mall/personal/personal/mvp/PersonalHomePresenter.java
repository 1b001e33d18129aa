/*
 * Presenter for a user's personal home page: it requests data through CircleModel, FollowModel and
 * ShitModel and pushes the parsed results to the attached view and, for the trash bucket, to a
 * separately bound header view. The main path is httpRequestTopData, which parses the top response
 * into the shared PersonMainTopModel. It then picks the selected pet, user or CP item, decides on
 * the gift or CP tip dialog and, on the owner's own page, saves the user and pets to
 * AccountServiceImpl. refreshType and refreshPid are set by the callers before a header request
 * and are read by formatData inside it. parseParam should run before any request, since the uid
 * comes from param, and bindHeadView before the trash actions, whose header callbacks are
 * otherwise skipped.
 */
package com.allavio.mall.personal.personal.mvp;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.bean.response.FollowedResponse;
import com.allavio.mall.content.circle.mvp.CircleModel;
import com.allavio.mall.content.circle.mvp.FollowModel;
import com.allavio.mall.content.circle.mvp.UserCacheHelper;
import com.allavio.mall.content.shit.ShitModel;
import com.allavio.mall.personal.personal.bean.PersonalHomeFragmentParam;
import com.allavio.mall.personal.personal.bean.PersonalMainNotifyTipBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashItemBean;
import com.allavio.mall.personal.personal.widget.PersonalHomeMoreDialog;
import com.allavio.pet.life.cp.bean.CPVisitGiftBean;
import com.popup.basepopup.BasePopupWindow;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * 宠奴之家主页的Presenter
 * 一些相关操作的实现，在model中。或者在这里短暂的过滤一下逻辑性的判断再调用model方法执行
 */
public class PersonalHomePresenter extends BaseEpetPresenter<IPersonalHomeContract.View> {
    /**
     * Minimum gap in milliseconds between header requests. The last-call time is updated even when
     * a call is rejected, so calls at 0 ms, 800 ms and 1600 ms let only the first through: 1600 −
     * 800 is not over 1000.
     */
    public final long mRefreshHeadDurationMin = 1000;
    /**
     * Starting at 0 lets the first call through, because the current epoch time in milliseconds is
     * far larger than 1000.
     */
    private long mLastRefreshHeadTime = 0;

    /**
     * Same throttling rule as the header refresh, applied to clicks that roll the trash bucket.
     */
    private final long mClickBucketDuration = 1000;
    private long mLastClickBucketTime = 0;


    /**
     * All models and the menu listener are final fields, so they are created here once per
     * presenter and shared by every request callback.
     */
    public PersonalHomePresenter() {
        //更多的点击回调
        homeMoreMenuListener = new PersonalHomeMoreDialog.OnPersonHomeMoreMenuListener() {
            @Override
            public void onClickMoreMenuShare(BasePopupWindow window, View anchorView) {
                // The popup is closed before the view builds the share UI from the anchor it was
                // opened on.
                window.dismiss();
                getView().onClickMoreShareView(anchorView);
            }

            @Override
            public void onClickMoreMenuTACircle(BasePopupWindow window, View anchorView) {
                // When no look-relation data has been loaded yet, the menu item does nothing and
                // no request is sent.
                if(null != mPersonMainTopModel.lookDataBean) {
                    //设置Ta的朋友圈的隐私状态
                    httpSettingPrivacy(mPersonMainTopModel.lookDataBean.relationUid, "not_look");
                }
            }

            @Override
            public void onClickMoreMenuMeCircle(BasePopupWindow window, View anchorView) {
                if(null != mPersonMainTopModel.lookDataBean) {
                    //设置我的朋友圈的隐私状态
                    httpSettingPrivacy(mPersonMainTopModel.lookDataBean.relationUid, "cannot_look");
                }
            }
        };
        param = new PersonalHomeFragmentParam();
        mCircleModel = new CircleModel();
        mFollowModel = new FollowModel();
        mPersonMainTopModel = new PersonMainTopModel();
        shitModel = new ShitModel();
    }

    /*====【组件】需要的参数==========================================================================================*/
    // 需要进行参数解析
    public void parseParam(JSONObject paramsJson) {
        // Fills uid, fromWay, mode and pid, which later requests and setRefreshTypeDefault read
        // from param.
        param.parse(paramsJson);
    }

    /*====【变量】==============================================================================================*/
    public final PersonalHomeFragmentParam param;
    public final CircleModel mCircleModel; // 朋友圈接口的数据管理
    public final FollowModel mFollowModel; // 关注接口的数据管理;
    public final PersonMainTopModel mPersonMainTopModel; // 当前的宠奴数据;
    /**
     * Consumed by formatData on the next successful header response and then reset to the default
     * value there.
     */
    public String refreshType;//下次刷新的类型
    public String refreshPid;//下次刷新的pid

    /**
     * May stay null; trash roll then does nothing after its throttle check, and pick-up success
     * skips both header and view notifications.
     */
    private IPersonalHomeContract.IHeaderView headerView;
    public void bindHeadView(IPersonalHomeContract.IHeaderView headerView) {
        this.headerView = headerView;
    }

    /*====【变量】==============================================================================================*/
    private final ShitModel shitModel;// 和垃圾桶相关的

    /*====【功能】==============================================================================================*/
    public void setRefreshTypeDefault(boolean loginCurrent){
        // Both conditions must hold. Otherwise only the type falls back to default and refreshPid
        // keeps whatever it held before.
        if(loginCurrent && param.getMode() != null){
            refreshPid = param.getPid();
            refreshType = param.getMode();
        }else{
            refreshType = "refresh_type_default";
        }
    }

    /**
     * post修改主页刷新
     * @param uid
     * @param pid
     * @param type
     */
    public void onReceiveRefreshPersonHome(String uid, String pid, String type){
        // Ignores refresh events for any other user. userBean must already be set, because its uid
        // is read before the comparison.
        if(mPersonMainTopModel.userBean.getUid().equals(uid)){
            refreshType = type;
            refreshPid = pid;
            httpRequestTopData(true, false);
        }
    }

    /**
     * 宠物变更
     * @param action 'add'|'edit'|'delete'
     * @param pid
     */
    public void petChangedCallback(String action, String pid) {
        // The pid is stored for every action, including unknown ones, which then send no request.
        refreshPid = pid;
        if("add".equals(action)) {
            refreshType = "refresh_type_select_pet";
            httpRequestTopData(true, false);
        } else if("edit".equals(action)) {
            refreshType = "refresh_type_default";
            // An edit refreshes only the header and leaves the circle list untouched.
            httpRequestTopData(false, false);
        } else if("delete".equals(action)) {
            refreshType = "refresh_type_reset";
            httpRequestTopData(true, false);
        }
    }
    /**
     * 刷新用户的头部数据，会赋值
     * @param refreshCircle true:刷新下面的圈子数据 | false:只更新头部的数据
     * @param all true:请求所有的宠物的朋友圈 | false:只加载选中的宠物的朋友圈
     */
    public void httpRequestTopData(boolean refreshCircle, boolean all) {
        // 手动进行一下限流
        long now = System.currentTimeMillis();
        // Throttle check: a call within 1000 ms of the previous call, whether that call was
        // accepted or not, returns without a request.
        boolean canRefresh = now - mLastRefreshHeadTime > mRefreshHeadDurationMin;
        mLastRefreshHeadTime = now;
        if(!canRefresh) return;

        // 调用top接口
        mCircleModel.httpRequestPersonTop(param.getUid(), param.getFromWay(), getView().getRxLifecycle(), FragmentEvent.DESTROY, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String rawData, ReponseResultBean resultBean) {
                // The view may have been detached while the request was in flight. In that case
                // the result is dropped and the completion callback is not called either.
                if (isViewAttached()) {
                    JSONObject result = JSON.parseObject(resultBean.getData());
                    if (null != result) {
                        mPersonMainTopModel.parseShop(result.getJSONObject("shop"));//同步店铺信息
                        // 官方的标志
                        mPersonMainTopModel.setOfficial(result.getBooleanValue("official"));
                        // 根据返回的结果设置布局
                        mPersonMainTopModel.setMoreTip(result.getIntValue("more_tip"));
                        mPersonMainTopModel.parseUser(result.getJSONObject("user"));// 解析宠奴信息
                        // Runs after the shop, official, tip and user values above are set, and
                        // uses the pending refreshType and refreshPid to choose what gets
                        // selected.
                        mPersonMainTopModel.formatData(refreshType, refreshPid);//填充数据

                        // 更新到界面
                        getView().handledHeadMessage(mPersonMainTopModel);

                        // 朋友圈数据的刷新方式
                        String refreshTypeCircle = "normal_refresh";
                        // Mapping: refreshCircle true with all gives all_pet_refresh, true without
                        // all gives normal_refresh, and false gives none_refresh whatever all is.
                        // The initial value is always overwritten.
                        if (refreshCircle) {
                            refreshTypeCircle = all ? "all_pet_refresh" : "normal_refresh";
                        } else {
                            refreshTypeCircle = "none_refresh";
                        }

                        //*****************************/获取当前选中的宠物信息，刷新不同的数据/*****************************/
                        PersonMainHeadItemBean selectBean = mPersonMainTopModel.currentSelected();
                        // The CP branch gets no refresh type. If the selected item is none of the
                        // three kinds, no pager update is made.
                        if (selectBean.isPet()) {
                            getView().handledVPStatusPet(refreshTypeCircle, selectBean.petBean);
                        } else if (selectBean.isUser()) {
                            getView().handledVPStatusUser(refreshTypeCircle, selectBean.userBean);
                        } else if (selectBean.isCp()) {
                            getView().handledVPStatusCP(selectBean.pcBean);
                        }
                        boolean showVisitGift = false;
                        //如果当前有送出去的礼物，需要弹出提示框
                        JSONObject giftObj = result.getJSONObject("visit_gift");
                        // An empty visit_gift object is treated like a missing one, so no gift
                        // dialog is shown.
                        if (null != giftObj && giftObj.size() > 0) {
                            showVisitGift = true;
                            CPVisitGiftBean visitGiftBean = new CPVisitGiftBean();
                            visitGiftBean.parse(giftObj);
                            getView().showVisitGift(visitGiftBean);
                        }
                        //如果标识为不弹出，则判断是否需要弹出提示框
                        if (!showVisitGift) {
                            // The gift dialog takes priority; the CP tip is checked only when no
                            // gift was shown in this response.
                            checkShowCPTipDialog();
                        }

                        //*****************************/更新宠物列表信息到本地，以供其他地方调用/*****************************/

                        if (mPersonMainTopModel.isSelf()) {
                            // Only on the owner's own page is the account data overwritten with
                            // the freshly parsed user and pet list.
                            AccountServiceImpl.getInstance().saveUserBean(mPersonMainTopModel.userBean);
                            AccountServiceImpl.getInstance().savePets(mPersonMainTopModel.userBean.getUid(), mPersonMainTopModel.myPets);
                        }
                        // Reset only when the response had a data object. After a null result, the
                        // old type stays for the next request.
                        refreshType = "refresh_type_default";//重置为默认
                    }
                    // Called whenever the view is attached, even without data, so the view can
                    // finish its header loading state.
                    getView().handledHeaderDataComplete();
                }
                return false;
            }
        });
    }

    /**
     * 操作一次宠奴cp后检测是否需要弹出提示框
     * @return true 弹出
     */
    public final boolean checkShowCPTipDialog() {
        //不是自己就不弹出
        if (!mPersonMainTopModel.isSelf()) {
            // The tip only concerns the owner's own page.
            return false;
        }
        //如果已经弹出过一次，就不再弹
        if(AccountServiceImpl.getInstance().isShowCPHomeGuide()) {
            // Once the account service reports the guide as shown, this method never shows it
            // again. It does not record that flag itself.
            return false;
        }
        //只判断是否cp宠奴
        PersonMainHeadItemBean selectBean = mPersonMainTopModel.currentSelected();
        // A null or non-CP selection returns false without a dialog.
        if (null != selectBean && selectBean.isCp()) {
            //状态为2时才弹出
            if (!"2".equals(selectBean.pcBean.state)){
                return false;
            }
            //弹出修改提示
            getView().showCpTipDialog(mPersonMainTopModel.mSelectPosition);
            return true;
        }
        return false;
    }

    /**
     * 关注相关的操作，根据接口返回的数据，主动更新关注信息
     * @param uid
     */
    public void httpPostFollows(String uid) {
        // The success handler does not check whether the view is still attached before calling it.
        mFollowModel.httpPostFollows(uid, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String rawData, ReponseResultBean resultBean) {
                JSONObject data = JSON.parseObject(resultBean.getData());
                FollowedResponse response = new FollowedResponse(data);
                // 判断返回的关注数据，是不是用来更新当前的个人界面的
                if (mPersonMainTopModel.userBean.getUid().equals(response.getFollow_uid())) {
                    mPersonMainTopModel.userBean.setFollowed(response.getFollowed());
                    // The chat target is rebuilt from the response's chat_target object together
                    // with the follow state.
                    mPersonMainTopModel.userBean.setChatTarget(new EpetTargetBean(data.getJSONObject("chat_target")));
                    getView().followCallBack(mPersonMainTopModel.userBean);
                    // 更新到缓存
                    UserCacheHelper.saveFollowed2Cache(null, response.getFollow_uid(), response.getFollowed());
                }
                return false;
            }
        });
    }

    // 更多操作的点击回调
    public final PersonalHomeMoreDialog.OnPersonHomeMoreMenuListener homeMoreMenuListener;
    /**
     * Called only from the more-menu listener with the shown relation's uid and the privacy status
     * chosen there.
     */
    private void httpSettingPrivacy(String relaitonUid, String newStatus) {
        mCircleModel.httpSettingPrivate(relaitonUid, newStatus, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String rawData, ReponseResultBean resultBean) {
                // Checked again because the relation data could have been cleared while the
                // request was running. The server's returned data then replaces the local privacy
                // state.
                if (null != mPersonMainTopModel.lookDataBean) {
                    //更新到数据模型
                    mPersonMainTopModel.lookDataBean.parse(resultBean.getData());
                }
                return false;
            }
        });
    }
    /*====【功能】==============================================================================================*/
    /**
     * 获取一次通知中心的顶部信息
     */
    public void getNoticeTip() {
        String url = "member/notify/main.html?do=NoticeTip";
        doGet(url, url, null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String rawData, ReponseResultBean resultBean) {
                String data = resultBean.getData();
                // An empty response sends no tip to the view.
                if(!TextUtils.isEmpty(data)){
                    PersonalMainNotifyTipBean bean = new PersonalMainNotifyTipBean(JSON.parseObject(data));
                    getView().handlerNoticeTip(bean);
                }
                return false;
            }
        });
    }

    /*====【宠奴圈】的垃圾桶相关======================================================================================*/
    /**
     * 主动请求一次垃圾桶储藏数据
     */
    public void httpRequestTrashData() {
        // The trash data is requested for the uid from param, and the raw data string is handed to
        // parseTrash before the view decides whether to show the bucket.
        shitModel.httpRequestPersonHomeTrashData(param.getUid(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String rawData, ReponseResultBean resultBean) {
                // 解析结果
                mPersonMainTopModel.parseTrash(resultBean.getData());
                // 通知到ui，判断是不是展示出来
                getView().handledTrashData(mPersonMainTopModel.trashBean);
                return false;
            }
        });
    }

    /**
     * 翻滚垃圾桶
     * 先执行动画，调用接口后更新垃圾桶数据并通知头部结束动画
     */
    public void httpPostCreateShit() {
        // 是不是需要展示，要不要响应点击事件
        if (!mPersonMainTopModel.trashBean.isShow()) {
            // Clicks are ignored while there is no trash data to show, and this return happens
            // before the throttle timestamp is touched.
            MLog.d("没有垃圾桶数据，不能翻垃圾桶噢~");
            return;
        }
        // 点击限流
        long now = System.currentTimeMillis();
        // Throttle check like the header refresh: within 1000 ms of the last click, nothing
        // happens.
        boolean canRefresh = now - mLastClickBucketTime > mClickBucketDuration;
        mLastClickBucketTime = now;
        if (!canRefresh) return;
        // 接口请求
        if(null != headerView){
            // 执行动画
            headerView.getTrashStart(mPersonMainTopModel.trashBean);
            // 执行请求
            shitModel.httpPostPersonHomeGenerateShit(param.getUid(), getView().getRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public boolean onSuccess(String rawData, ReponseResultBean resultBean) {

                    // 解析更新数据
                    JSONObject result = JSON.parseObject(resultBean.getData());
                    // 更新的数据
                    mPersonMainTopModel.parseTrash(result == null ? "" : result.getString("dung"));
                    // 到这里停下
                    headerView.getTrashCompete(true, mPersonMainTopModel.trashBean);
                    return false;
                }

                @Override
                public boolean onError(String rawData, ReponseResultBean resultBean) {
                    // 提示失败
                    headerView.getTrashCompete(false, mPersonMainTopModel.trashBean);
                    return super.onError(rawData, resultBean);
                }
            });
        }

    }

    /**
     * 请求拾取垃圾，拾取成功后，需要更新动画动画效果
     */
    public void httpPostPickUpShit(final int position, final PersonalTrashItemBean shitItem) {
        // 是不是需要展示，要不要响应点击事件
        if (!mPersonMainTopModel.trashBean.isShow()) {
            // Picking up is refused when the bucket is not shown.
            MLog.d("没有垃圾桶数据，不能拾取垃圾噢~");
            return;
        }
        // 调用接口
        final PersonalTrashItemBean clone = shitItem.cloneBean();
        shitModel.httpPostPickUpShit(shitItem.getDungId(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String rawData, ReponseResultBean resultBean) {
                // 解析更新data数据
                JSONObject result = JSON.parseObject(resultBean.getData());
                // The trash state is replaced from the response's dung field before anyone is
                // notified.
                mPersonMainTopModel.parseTrash(result == null ? "" : result.getString("dung"));
                // 再通知发现者什么地方被拾取了
                if(null != headerView){
                    // Both notifications depend on the header view. Without it, the new trash data
                    // is parsed but the page is not told.
                    headerView.pickUpShitSucceed(position, clone);
                    // 再通知到总的布局
                    getView().handledTrashData(mPersonMainTopModel.trashBean);
                }
                return false;
            }
        });
    }

    /**
     * No cleanup here. Requests are tied to the view's lifecycle through getRxLifecycle.
     */
    @Override
    public void destroy() {

    }



}
