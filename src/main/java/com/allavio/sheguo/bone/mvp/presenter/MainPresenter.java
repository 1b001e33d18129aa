/*
 * Drives the main screen's five tabs. createFragments fills one shared fragment list, and the
 * index getters, the tab click handler and the event fan-out methods all read that list, so
 * createFragments must run before them or the getters throw. Login, logout, message and location
 * events go to the fragments in list order and do nothing while the list is empty. Four GET
 * requests feed the view through IMainView: badge counts and bottom tab data (sent only when
 * logged in), the payment status of a stored foster order, and the app init payload with its
 * configs, popups and dark-mode flag.
 */
package com.allavio.sheguo.bone.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.bean.PersonalHomeFragmentParam;
import com.allavio.bone.home.fragment.PersonalMainFragment;
import com.allavio.bone.index.index202203.IndexFragment202203;
import com.allavio.bone.index.index2023.IndexJMDFragment;
import com.allavio.bone.index.tools.IndexToolsFragment;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.event.IMainChildFragment;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.pay.PayResult2Activity;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.sheguo.bone.R;
import com.allavio.sheguo.bone.app.fragment.MessageCenterFragment;
import com.allavio.sheguo.bone.mvp.bean.MainBottomBean202204;
import com.allavio.sheguo.bone.mvp.bean.MainMessageBean;
import com.allavio.sheguo.bone.mvp.view.IMainView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public class MainPresenter extends BaseEpetPresenter<IMainView> implements View.OnClickListener {
    /**
     * 保存所有的Fragment的标记
     */
    private final String[] mFragmentTags = {"main_fragment_person","main_fragment_island","main_fragment_circle","main_fragment_message","main_fragment_tools"};
    /**
     * Public and reused: each successful bottom request parses into this one instance and then
     * passes it to the view.
     */
    public final MainBottomBean202204 bottomBean202204  = new MainBottomBean202204();
    /**
     * Reused the same way for badges: each non-empty badge response is parsed into this one
     * instance.
     */
    private final MainMessageBean mMessageBean = new MainMessageBean();
    /**
     * 保存所有的Fragment的展示数据
     */
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>(mFragmentTags.length);
    /**
     * 个人中心的展示参数
     */
    private final PersonalHomeFragmentParam mPersonalCenterFragmentParam;

    /**
     * The uid is read from the account service once, at construction. The page is marked as the
     * user's own and has no back button.
     */
    public MainPresenter() {
        mPersonalCenterFragmentParam = new PersonalHomeFragmentParam("main_activity");
        mPersonalCenterFragmentParam.setUid(AccountServiceImpl.getInstance().getUid());
        //来源
        mPersonalCenterFragmentParam.setFromWay("1");
        mPersonalCenterFragmentParam.setHasBack(false);
        mPersonalCenterFragmentParam.setSelf(true);
    }
    /**
     * The result is a fixed-size view over the private tag array: add or remove throw, and set
     * writes through into mFragmentTags.
     */
    public List<String> getTags(){
        return Arrays.asList(mFragmentTags);
    }
    /**
     * 获取首页碎片和管理的引用对象
     */
    public BaseMallFragment getHomeFragment() {
        // createFragments puts the personal-center fragment at index 0, so that is what this
        // returns; before createFragments it throws.
        return getFragmentByIndex(0);
    }
    /**
     * Valid indexes are 0 to 4 from the tag array, so this works before any fragment exists,
     * unlike getFragmentByIndex.
     */
    public String getFragmentTag(int index){
        if (index<0 || index>= mFragmentTags.length){
            throw new IndexOutOfBoundsException("MainActivity Presenter 下标越界 ~ ");
        }
        return mFragmentTags[index];
    }
    public BaseMallFragment getFragmentByIndex(int index){
        // Bounds come from the fragment list, not the tags, so every index throws until
        // createFragments has run.
        if (index<0 ||index>= mFragmentList.size()){
            throw new IndexOutOfBoundsException("MainActivity Presenter 下标越界 ~ ");
        }
        return mFragmentList.get(index);
    }
    public List<BaseMallFragment> createFragments(){
        // Clearing first makes repeated calls replace the five fragments with new instances
        // instead of appending. Positions are fixed: index 0 is the personal center and index 2 is
        // the fragment that onClick scrolls.
        mFragmentList.clear();
        mFragmentList.add(PersonalMainFragment.newInstance(mPersonalCenterFragmentParam));
        mFragmentList.add(IndexJMDFragment.newInstance(true));
        mFragmentList.add(IndexFragment202203.newInstance(false,true));
        mFragmentList.add(MessageCenterFragment.newInstance());
        mFragmentList.add(IndexToolsFragment.newInstance());
        return mFragmentList;
    }

    @Override
    public void onClick(View v) {
        // Only the tab-2 top button is handled. getFragmentByIndex(2) throws if the fragments were
        // never created, and the instanceof check limits the scroll call to IndexFragment202203.
        if (v.getId() == R.id.app_main_tab_2_top){
            BaseMallFragment fragment = getFragmentByIndex(2);
            if (fragment instanceof IndexFragment202203){
                ((IndexFragment202203) fragment).onKeyScrollToTop();
            }
        }
    }

    public void distributeMessage(String msg){
        if (!mFragmentList.isEmpty()){
            // Every fragment gets the raw message string in list order, with no filtering.
            for (BaseMallFragment fragment :mFragmentList){
                fragment.onMessageReceive(msg);
            }
        }
    }
    /**
     * 分发登录成功通知
     */
    public void distributeLoginSucceed(){
        if (!mFragmentList.isEmpty()){
            // Called on each fragment in list order; if one throws, the fragments after it are not
            // notified.
            for (BaseMallFragment fragment :mFragmentList){
                fragment.onLoginSuccess();
            }
        }
    }
    /**
     * 分发退出APP的通知
     */
    public void distributeLoginOut(){
        if (!mFragmentList.isEmpty()){
            for (BaseMallFragment fragment :mFragmentList){
                fragment.onLoginOut();
            }
        }
    }

    public final void locationSucceed() {
        if (!mFragmentList.isEmpty()){
            for (BaseMallFragment fragment :mFragmentList){
                // Only fragments that implement IMainChildFragment receive the location callback;
                // the others are skipped.
                if (fragment instanceof IMainChildFragment){
                    ((IMainChildFragment)fragment).locationSucceed();
                }
            }
        }
    }

    /**
     * 获取底部提示的数量
     */
    public void httpRequestBadge() {
        // When logged out, no request is sent and the view gets no badge callback.
        if (AccountServiceImpl.getInstance().isLogin()){
            doGet("member/notify/main.html?do=NoticeTip", "member/notify/main.html?do=NoticeTip", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public boolean onSuccess(String url, ReponseResultBean bean) {
                    JSONObject json = JSON.parseObject(bean.getData());
                    // An empty or missing data object leaves mMessageBean untouched and skips the
                    // view callback.
                    if (!JSONHelper.isEmpty(json)) {
                        mMessageBean.parse(json);
                        getView().handledBadgeData(mMessageBean);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 获取底部TAB显示数据
     */
    public void httpRequestBottom() {
        // When logged out, no request is sent and handledBottom is not called.
        if (AccountServiceImpl.getInstance().isLogin()){
            doGet("circleV3/main.html?do=bottom280", "circleV3/main.html?do=bottom280", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public boolean onSuccess(String url, ReponseResultBean bean) {
                    bottomBean202204.parse(JSON.parseObject(bean.getData()));
                    getView().handledBottom(bottomBean202204);
                    return false;
                }
            });
        }
    }

    /**
     * 查询寄养订单的支付状态，已支付时跳转支付结果页
     */
    public void createOrder(final Context context) {
        // A pending order's oid is stored under foster_oid; an empty or missing value sends no
        // request.
        final String oid = EpetPrePreferences.newInstance().getStringDate("foster_oid");
        if (!TextUtils.isEmpty(oid)) {
            TreeMap<String,Object> params = new TreeMap<>();
            params.put("oid",oid);
            doGet("pay/paymentNew.html?do=getPayStatus", "pay/paymentNew.html?do=getPayStatus", params,
                    getView().getRxLifecycle(), new HttpRequestCallBack() {
                        @Override
                        public boolean onSuccess(String url, ReponseResultBean bean) {
                            JSONObject data = JSON.parseObject(bean.getData());
                            // The key is cleared even when no data comes back, so the same oid is
                            // not queried on the next call.
                            if (data == null) {
                                EpetPrePreferences.newInstance().clearDateKey("foster_oid");
                                return false;
                            }
                            String pay_status = data.getString("pay_status");
                            // Cleared before the status test, so each stored oid gets one answered
                            // query. For example, pay_status "0" clears the key and opens nothing,
                            // while "1" clears it and opens PayResult2Activity with the oid and
                            // "1".
                            EpetPrePreferences.newInstance().clearDateKey("foster_oid");
                            if (!"0".equals(pay_status)) {
                                Intent intent = new Intent(context,
                                        PayResult2Activity.class);
                                intent.putExtra("oid",oid);
                                intent.putExtra("pay_status",pay_status);
                                context.startActivity(intent);
                                EpetPrePreferences.newInstance()
                                        .clearDateKey("foster_oid");
                            }
                            return false;
                        }
                    });
        }
    }

    public void httpInitApp(final Context context) {
        // Sends an empty parameter map. All the work happens in the callback, which stops when the
        // data object is empty.
        doGet("index/init.html", "index/init.html", new TreeMap<String, Object>(), getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {
                        JSONObject data = JSON.parseObject(bean.getData());
                        if (JSONHelper.isEmpty(data)) {
                            return false;
                        }

                        // The configs are written into the global SystemConfig.APP_CONFIGS, so
                        // code that reads it afterwards sees this response's values.
                        SystemConfig.APP_CONFIGS.parse(data.getJSONObject("configs"));

                        boolean open_black_mode = false;
                        // 顶部弹窗
                        JSONArray alert_targets = data.getJSONArray("alert_targets");
                        // A missing alert_targets array counts as zero popups.
                        int size = null == alert_targets ? 0 : alert_targets.size();
                        if (size > 0) {
                            for (int index = 0; index < size; index++) {
                                // 单个弹窗数据
                                JSONObject alert_target = alert_targets
                                        .getJSONObject(index);
                                // Each popup target is built from its JSON entry and launched at
                                // once, in array order, with the same context.
                                EpetTargetBean popupBean = new EpetTargetBean(alert_target);
                                popupBean.go(context);
                            }
                        }
                        // The dark-mode flag stays false when the key is absent. The view is told
                        // in either case, popups or not.
                        if (data.containsKey("open_black_mode")) {
                            open_black_mode = data.getBooleanValue("open_black_mode");
                        }
                        getView().handledInitResult(open_black_mode);
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
