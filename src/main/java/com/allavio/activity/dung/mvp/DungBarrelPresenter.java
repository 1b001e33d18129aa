/*
 * Loads and acts on one user's barrel home page, where the user is the signed-in account by
 * default or another uid set through bindUserData. Requests go through doGet or doPost with the
 * view's lifecycle, and results are written into the shared model before the view is told, so view
 * callbacks read freshly parsed beans. The two level-up requests run only when isSelf is true, and
 * a level-up response triggers a home refresh without a loading spinner.
 */
package com.allavio.activity.dung.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.dung.bean.main.HungBarrelFermentDialogBean;
import com.allavio.activity.dung.bean.main.HungBarrelUpdateBean;
import com.allavio.activity.dung.bean.main.HungBarrelUpdatedBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

import java.util.TreeMap;

public class DungBarrelPresenter extends BaseEpetPresenter<IDungBarrelView> {

    /**
     * 当前这个页面的用户是否是自己
     */
    public boolean isSelf = true;
    /**
     * 当前页面的用户ID
     */
    public String uid = AccountServiceImpl.getInstance().getUid();
    /**
     * 首页数据模型
     */
    public final DungBarrelModel model = new DungBarrelModel();

    /**
     * Home request parameters. bindUserData is the only place that adds uid, so a refresh before
     * binding sends no uid.
     */
    private final TreeMap<String, Object> mDungHomeParam = new TreeMap<>();
    private final TreeMap<String, Object> mPickManureParam = new TreeMap<>();
    /**
     * Pagination for the record list, updated from each successful record response.
     */
    private final PaginationBean userDungRecordPage = new PaginationBean().simulation();

    /**
     * Call before the first refresh. It replaces uid and isSelf and writes the new uid into the
     * home parameters, which later refreshes reuse. The pick request reads the uid field on each
     * call, so it also follows the change.
     */
    public void bindUserData(String uid, boolean isSelf) {
        this.isSelf = isSelf;
        this.uid = uid;
        mDungHomeParam.put("uid", uid);
    }

    /**
     * 刷新首页数据
     */
    public void httpRefreshData(boolean isFirst) {
        doGet("activity/dung/detail.html", "activity/dung/detail.html", mDungHomeParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                // The spinner is shown only on the first load, but onComplete dismisses it on
                // every call.
                if (isFirst) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // The model parses into its reused beans first. The view then gets bag, power,
                // ferment and prop data, and handledRefreshComplete comes last, after all four
                // have been delivered.
                model.parse(JSON.parseObject(bean.getData()));
                //处理肥料包
                getView().handledBagData(model.bagBean);
                //处理能量条
                getView().handledPowerData(model.powerBean);
                //用户发酵信息
                getView().handledUserFerment(model.fermentBean);
                //道具
                getView().handledProp(model.manureNum);
                //刷新结束
                getView().handledRefreshComplete();
                return false;
            }
        });
    }

    /**
     * 处理用户的记录数据
     *
     * @param first 是否是第一页
     */
    public void httpUserDungRecordData(boolean first, boolean isSelf) {
        final TreeMap<String, Object> _Param = new TreeMap<>();
        // The method's isSelf parameter shadows the field. When it is true the server is sent "-1"
        // in place of a uid; otherwise the bound uid is sent. Each page holds five records, and a
        // new map is built per call so nothing carries over between requests.
        _Param.put("uid", isSelf ? "-1" : uid);
        _Param.put("pageSize", "5");
        _Param.put("page", first ? "1" : String.valueOf(userDungRecordPage.getNextPage()));
        doGet("activity/dung/main.html?do=UserDungList", "activity/dung/main.html?do=UserDungList", _Param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // Pagination is copied before the list is parsed, so the view gets the page state
                // that matches these records.
                userDungRecordPage.copy(bean.getPagination());
                model.parseRecordList(JSON.parseObject(bean.getData()));
                getView().handledRecordBeans(model.recordBeanNews, userDungRecordPage);
                return false;
            }
        });
    }

    /**
     * 拾取肥料
     */
    public void httpPickManure() {
        // uid is rewritten on every call so the request follows the latest bindUserData.
        mPickManureParam.put("uid", uid);
        doPost("activity/dung/main.html?do=PickManure", "activity/dung/main.html?do=PickManure",
                mPickManureParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {
                        final JSONObject data = JSON.parseObject(bean.getData());
                        // A missing data object ends handling with no view call. Otherwise the
                        // manure_value string drives the tip animation, and a level_upgrade entry
                        // also opens the success dialog.
                        if (data == null) {
                            return false;
                        }
                        final String msg = data.getString("manure_value");
                        getView().showManureTipAnim(msg);
                        if (data.containsKey("level_upgrade")) {
                            final HungBarrelUpdatedBean updatedBean = JSON.parseObject(data.getString("level_upgrade"), HungBarrelUpdatedBean.class);
                            getView().showUpdateSucceedDialog(updatedBean);
                        }
                        return false;
                    }
                });
    }

    /**
     * 获取发酵信息
     */
    public void httpGetFermentStatus() {
        final TreeMap<String, Object> _Param = new TreeMap<>();
        _Param.put("uid", uid);
        doGet("activity/dung/main.html?do=fermentState", "activity/dung/main.html?do=fermentState", _Param, getView().getRxLifecycle(), new HttpRequestCallBack() {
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
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // The whole data object is mapped onto the dialog bean, and the dialog opens only
                // when that mapping produced a bean.
                final HungBarrelFermentDialogBean dialogBean = JSON.parseObject(bean.getData(), HungBarrelFermentDialogBean.class);
                if (dialogBean != null) {
                    getView().showFermentDialog(dialogBean);
                }
                return false;
            }
        });
    }

    public void httpGetUpdateData() {
        // Runs only for the user's own page. The dialog opens only when the response has a
        // dialog_object that maps to a bean.
        if (!isSelf) return;
        final TreeMap<String, Object> _Param = new TreeMap<>();
        _Param.put("uid", uid);
        doGet("activity/dung/main.html?do=FermentLevelUpInfo", "activity/dung/main.html?do=FermentLevelUpInfo", _Param, getView().getRxLifecycle(), new HttpRequestCallBack() {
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
            public boolean onSuccess(String url, ReponseResultBean bean) {
                final JSONObject jsonObject = JSON.parseObject(bean.getData());
                if (jsonObject != null && jsonObject.containsKey("dialog_object")) {
                    final HungBarrelUpdateBean updateBean = JSON.parseObject(jsonObject.getString("dialog_object"), HungBarrelUpdateBean.class);
                    if (updateBean != null) {
                        getView().showUpdateDialog(updateBean);
                    }
                }

                return false;
            }
        });
    }

    public void httpPostUpdate() {
        // Sends the level-up itself, again only for the user's own page. A level_upgrade entry
        // opens the success dialog. The home data is then refreshed with isFirst false, so no
        // second spinner appears, whether or not a level-up was reported.
        if (!isSelf) return;
        final TreeMap<String, Object> _Param = new TreeMap<>();
        _Param.put("uid", uid);
        doGet("activity/dung/main.html?do=FermentLevelUp", "activity/dung/main.html?do=FermentLevelUp", _Param, getView().getRxLifecycle(), new HttpRequestCallBack() {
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
            public boolean onSuccess(String url, ReponseResultBean bean) {
                final JSONObject jsonObject = JSON.parseObject(bean.getData());
                if (jsonObject != null && jsonObject.containsKey("level_upgrade")) {
                    final HungBarrelUpdatedBean updatedBean = JSON.parseObject(jsonObject.getString("level_upgrade"), HungBarrelUpdatedBean.class);
                    getView().showUpdateSucceedDialog(updatedBean);
                }
                httpRefreshData(false);
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
