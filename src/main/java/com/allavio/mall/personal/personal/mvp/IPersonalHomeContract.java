/*
 * Groups the callbacks of the personal home page. IHeaderView covers header item clicks and the
 * trash patrol start, finish and pickup events. View is the MVP view that receives the header
 * model, trash data, follow results, notice tips and the entry that was selected. The interface
 * also defines refresh mode strings.
 */
package com.allavio.mall.personal.personal.mvp;

import com.allavio.mall.personal.personal.bean.PersonalMainNotifyTipBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadUserBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainPetBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashBean;
import com.allavio.mall.personal.personal.bean.trash.PersonalTrashItemBean;
import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.CPVisitGiftBean;

public interface IPersonalHomeContract {

    interface IHeaderView {

        //点击该宠物条目的回调
        void onClickHungItemView(int index, PersonalTrashItemBean trashItemBean);

        //点击清理垃圾详情的回调
        void onClickTrashView(android.view.View v);

        //巡逻垃圾开始的回调
        void getTrashStart(PersonalTrashBean currentTrash);

        //巡逻垃圾结束的回调
        void getTrashCompete(boolean hasTrash, PersonalTrashBean currentTrash);

        //居家巡逻铲屎的效果
        void pickUpShitSucceed(int hungIndex, PersonalTrashItemBean hungItemBean);
    }

    interface View extends MvpView{

        //点击右上角分享按钮的回调
        void onClickMoreShareView(android.view.View v);

        /**
         * Receives the whole header model, including its itemBeans and selection index.
         */
        void handledHeadMessage(PersonMainTopModel topModel);

        void handledTrashData(PersonalTrashBean model);

        void handledHeaderDataComplete();

        void followCallBack(PersonMainHeadUserBean headUserBean);

        void handlerNoticeTip(PersonalMainNotifyTipBean notifyTipBean);

        /**
         * The three handledVPStatus methods take a pet, CP or user bean, matching the three kinds
         * of header entries.
         */
        void handledVPStatusPet(String selectId, PersonMainPetBean petBean);

        void handledVPStatusCP(PersonMainHeadPcBean pcBean);

        void handledVPStatusUser(String userGroupId, PersonMainHeadUserBean userBean);

        void showCpTipDialog(int type);

        void showVisitGift(CPVisitGiftBean data);
    }

    //数据刷新的更新模式
    String REFRESH_DATA_MODE_NONE = "none_refresh";

    /**
     * These mode strings differ from the refresh_type_ values that generateTopData matches, so
     * passing one there keeps the previous selection.
     */
    String REFRESH_DATA_MODE_ALL = "all_pet_refresh";

    String REFRESH_DATA_MODE_NORMAL = "normal_refresh";
}
