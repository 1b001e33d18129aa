/*
 * Fills the second-stage CP progress view in the home header from a PersonMainHeadPcBean, choosing
 * a loader by the runtime class of its statusBean. Both loaders put the pet avatar and the master
 * avatar into the two photo views inherited from CPHomeInteractionView. They then hand the parsed
 * cpStatus2Data to the parent's loadDefaultData, which draws the rest.
 */
package com.allavio.mall.personal.personal.view.cp_home;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe2Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusTa2Bean;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;
import com.allavio.pet.life.cp_home.view.CPHomeInteractionView;

/**
 * @description: 小窝头部CP 进展
 **/
public class PHCPHomeStatus2View extends CPHomeInteractionView {

    public PHCPHomeStatus2View(Context context) {
        super(context);
    }

    public PHCPHomeStatus2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PHCPHomeStatus2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //================================== 加载数据 ==================================================

    /**
     * 加载数据
     * @param itemBean
     */
    public void loadCPHomeStatus2(PersonMainHeadPcBean itemBean){
        ICPStatusBean statusBean = itemBean.statusBean;
        // A status bean of any other class, or a null one, matches neither instanceof test, so
        // nothing is cast and the view keeps what it showed before.
        if(statusBean instanceof CPStatusMe2Bean){
            loadStatusMe2(itemBean,(CPStatusMe2Bean)itemBean.statusBean);
        }else if(statusBean instanceof CPStatusTa2Bean){
            loadStatusTa2(itemBean,(CPStatusTa2Bean)itemBean.statusBean);
        }
    }


    /**
     * 加载状态我的 2
     * @param petBean
     * @param statusBean
     */
    private void loadStatusMe2(PersonMainHeadPcBean petBean, CPStatusMe2Bean statusBean){
        // Drawing is skipped when the payload has not been parsed or carries no cpStatus2Data, so
        // the photos and inherited content stay as they were.
        if(!statusBean.isParseData || statusBean.cpStatus2Data == null ){
            return;
        }
        photo1View.setImageUrl(petBean.avatar);
        photo2View.setImageUrl(petBean.masterAvatar);
        super.loadDefaultData(statusBean.cpStatus2Data);
    }


    /**
     * 加载Ta的信息 2
     * @param petBean
     * @param statusBean
     */
    private void loadStatusTa2(PersonMainHeadPcBean petBean, CPStatusTa2Bean statusBean){
        // Same guard as the Me variant; the two loaders differ only in the bean class they accept.
        if(!statusBean.isParseData || statusBean.cpStatus2Data == null ){
            return;
        }
        photo1View.setImageUrl(petBean.avatar);
        photo2View.setImageUrl(petBean.masterAvatar);
        super.loadDefaultData(statusBean.cpStatus2Data);
    }

}
