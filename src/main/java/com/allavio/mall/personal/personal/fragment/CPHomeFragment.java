/*
 * Shows the pet owner's home for one CPHomeBean inside a single FrameLayout container.
 * loadCPHomeByItemBean picks a status view from CPHomeStatusFactory by the bean's status name,
 * reuses the current view when the name is unchanged, and then asks the presenter for the data
 * that status needs. handledOriginalData parses the reply into the stored bean and reloads the
 * view from it. Tapping a photo in the meet view switches the bean to a temporary status, rebuilds
 * the view and requests interaction data. The fragment receives global second ticks from
 * onActivityCreated until onDestroy.
 */
package com.allavio.mall.personal.personal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.mvp.CPHomeContract;
import com.allavio.mall.personal.personal.mvp.CPHomePresenter;
import com.allavio.mall.personal.personal.support.IPersonalHomeView;
import com.allavio.pet.life.cp_home.CPHomeStatusFactory;
import com.allavio.pet.life.cp_home.bean.CPHMeetTaBean;
import com.allavio.pet.life.cp_home.bean.CPHomeBean;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;
import com.allavio.pet.life.cp_home.listener.OnCPHMeetPhotoClickListener;
import com.allavio.pet.life.cp_home.view.CPHomeMeetView;
import com.allavio.pet.life.cp_home.view.ICPHomeStatusView;

/**
 * 恋宠宠主首页
 */
public class CPHomeFragment extends BaseMallFragment implements CPHomeContract, OnGlobalSecondListener, OnCPHMeetPhotoClickListener {
    /**
     * Created with the fragment and returned by createPresenter, so the base class and this
     * class's own calls use the same instance.
     */
    private final CPHomePresenter presenter=new CPHomePresenter();
    private FrameLayout mHomeFragmentView;
    private FrameLayout.LayoutParams layoutParams;
    private Handler mHandler;
    private IPersonalHomeView iPersonalHomeView;
    /**
     * The status view attached to mHomeFragmentView. Null means none is shown, which forces the
     * next load to build one.
     */
    private ICPHomeStatusView contentRootView;
    /**
     * The last bean accepted by loadCPHomeByItemBean. The photo-click callback and
     * handledOriginalData read and update this one.
     */
    private CPHomeBean cpHomeBean;

    public static CPHomeFragment newInstance(boolean isSelf){
        Bundle bundle=new Bundle();
        bundle.putBoolean("is_self",isSelf);
        CPHomeFragment cpHomeFragment=new CPHomeFragment();
        cpHomeFragment.setArguments(bundle);
        return cpHomeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_cp_home_fragment_layout;
    }

    @Override
    public CPHomePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the parent does not implement the interface, the field stays null and the head-pets
        // notification on photo clicks is skipped.
        if (getParentFragment() instanceof IPersonalHomeView){
            iPersonalHomeView= (IPersonalHomeView) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            getArguments().getBoolean("is_self");
        }
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
    }

    /**
     * Lazily creates one main-looper Handler, so delayed work posted here runs on the UI thread
     * and every caller shares the same handler.
     */
    public Handler getHandled() {
        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    //恢复原先状态
    public void resumeDefaultStatus(){
        // Clearing contentRootView makes the next loadCPHomeByItemBean build a fresh view even if
        // the status name is unchanged.
        contentRootView=null;
        if (mHomeFragmentView!=null){
            mHomeFragmentView.removeAllViews();
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mHomeFragmentView = rootView.findViewById(R.id.pet_life_cp_home_fragment_layout);
        // One match-parent params object is reused for every status view added to the container.
        layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the removal in onDestroy, so ticks stop once the fragment is destroyed.
        BaseApplication.addOnSecondListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseApplication.removeOnSecondListener(this);
    }


    public void loadCPHomeByItemBean(CPHomeBean cpHomeBean){
        // If initViews has not run yet, or the bean is null, the call is ignored and the stored
        // bean is not replaced.
        if (cpHomeBean==null||mHomeFragmentView==null){
            return;
        }
        //如果是一些特殊标识，那么就要恢复。例如邀请状态，要恢复回去
        cpHomeBean.recoveryOriginalStatus();
        ICPStatusBean mICPStatusBean=cpHomeBean.statusBean;
        // Without a status bean, the stored bean and the shown view stay untouched and no request
        // is made.
        if (mICPStatusBean==null){
            return;
        }
        this.cpHomeBean=cpHomeBean;
        //获取显示view
        if (contentRootView==null||!contentRootView.getStatusName().equals(mICPStatusBean.getStatusName())){
            // The view is rebuilt only when nothing is shown or the status name differs. Otherwise
            // the existing view is kept and only receives new data.
            contentRootView= CPHomeStatusFactory.createView(mICPStatusBean.getStatusName(),getContext());
            mHomeFragmentView.removeAllViews();
            mHomeFragmentView.addView(contentRootView.getAttachView(),layoutParams);
        }
        // The click listener is set on every load, even when the meet view is reused.
        if (contentRootView instanceof CPHomeMeetView){
            final CPHomeMeetView meetView=(CPHomeMeetView)contentRootView;
            ((CPHomeMeetView)contentRootView).setOnCPHMeetPhotoClickListener(this);
            //延时绘制，因为view需要加载
            getHandled().postDelayed(new Runnable() {
                @Override
                public void run() {
                    meetView.startDrawLines();
                    getHandled().removeCallbacks(this);
                }
            },200);
        }
        // Runs whether or not the view was rebuilt. A status name not listed in httpRequestData
        // sends no request.
        this.httpRequestData(cpHomeBean,mICPStatusBean.getStatusName());
    }

    /**
     * 点击邀请头像回调
     */
    @Override
    public void onCliKCPHMeetPhotoView(CPHomeBean bean, int index, CPHMeetTaBean cpHmeetBean) {
        // State comes from the stored cpHomeBean; the bean argument is only passed on to the
        // parent's head-pets adapter.
        if (cpHomeBean==null||cpHmeetBean==null||mHomeFragmentView==null){
            return;
        }
        //改变点击状态
        cpHomeBean.setStatusTemp("2");
        //获取显示view
        contentRootView= CPHomeStatusFactory.createView(cpHomeBean.getStatusName(),getContext());
        mHomeFragmentView.removeAllViews();
        mHomeFragmentView.addView(contentRootView.getAttachView(),layoutParams);
        if (iPersonalHomeView!=null){
            iPersonalHomeView.notifyHeadPetsAdapter(bean);
        }
        // The tapped entry's param goes into the interaction request, whereas a load in an invite
        // status sends null.
        presenter.httpRequestInteractData(cpHomeBean.masterUid,cpHomeBean.masterPid,cpHmeetBean.param);
    }

    @Override
    public void globalSecondChanged() {

    }

    /**
     * 按状态请求对应的数据
     */
    public void httpRequestData(CPHomeBean cpHomeBean,String status){
        //交友
        if ("cp_status_me_0".equals(status)||"cp_status_me_1".equals(status)||"cp_status_me_3".equals(status)||"cp_status_ta_1".equals(status)||"cp_status_ta_3".equals(status)){
            // me_0, me_1, me_3, ta_1 and ta_3 request meet data. me_2 and ta_2 request interaction
            // data with no param. Any other name, including null, sends nothing.
            presenter.httpRequestMeetData(cpHomeBean.masterUid,cpHomeBean.masterPid);
        }else if ("cp_status_me_2".equals(status)||"cp_status_ta_2".equals(status)){//邀请
            presenter.httpRequestInteractData(cpHomeBean.masterUid,cpHomeBean.masterPid,null);
        }
    }

    @Override
    public void handledOriginalData(JSONObject jsonObject) {
        // Expects cpHomeBean and contentRootView to be non-null, as an earlier
        // loadCPHomeByItemBean leaves them. The data is parsed into that bean before the view
        // reloads from it.
        cpHomeBean.parseStatusData(jsonObject);
        contentRootView.loadHeadCPBean(cpHomeBean);
    }

}
