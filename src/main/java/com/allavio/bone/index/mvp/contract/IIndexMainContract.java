/*
 * Declares the view callbacks that the index presenter drives: top menu tabs, timed activity
 * buttons, sub menus, flipper text, and tab selection and refresh by pager position.
 */
package com.allavio.bone.index.mvp.contract;

import com.allavio.bone.index.mvp.bean.MainTopActivityBean;
import com.allavio.bone.index.widget.bean.SubMenuBean;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

public class IIndexMainContract {

    public interface IIndexMainView extends MvpView {

        void handledTopMenuView(List<MenuBean> menuBeans);

        /**
         * isAutoRefresh tells a later reload of the buttons apart from the first bind.
         */
        void handledActivityButton(List<MainTopActivityBean> topLeftActivityBeans, boolean isAutoRefresh);

        void autoRefreshFragment(int position);

        void pageSelected(int position);

        void handledFlipper(List<String> contentList);

        void handlerSubMenu(ArrayList<SubMenuBean> subMenuBeans);

    }

}
