/*
 * Backs the debug screen. It builds the two-entry main list and the server-mode options, and
 * matches the checked option and the server row's subtitle to the mode stored in ServerTypeHelper.
 * A main-list click either asks the view to show the mode dialog or opens a test web page. A
 * dialog click stores the chosen mode, moves the check mark and the subtitle, then asks the view
 * to refresh. The same bean objects are shared with the view's adapters, so every change is made
 * in place.
 */
package com.allavio.mall.personal.app.mvp.presenter.setting;

import android.view.View;
import android.widget.AdapterView;

import com.allavio.android.app.dialog.ListDialogBuilder;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.mall.common.common.hide.ServerTypeHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.personal.app.mvp.bean.debug.DebugMainBean;
import com.allavio.mall.personal.app.mvp.bean.debug.ServerModeBean;
import com.allavio.mall.personal.app.mvp.contract.IDebugContract;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

public class DebugPresenter extends MvpPresenter<IDebugContract.View> implements AdapterView.OnItemClickListener {
    /**
     * This is kept as a field, besides sitting in mainBeanList, so that mode changes can rewrite
     * its subtitle directly.
     */
    private DebugMainBean mServerModeBean = new DebugMainBean("server_mode", "Server Mode");
    private List<ServerModeBean> serverModeBeans = new ArrayList<>();
    private List<DebugMainBean> mainBeanList;
    public ListDialogBuilder.OnItemClickListener onServerModeItemClickListener = new ListDialogBuilder.OnItemClickListener() {
        @Override
        public boolean onItemClick(DialogBuilderInterface builder, AdapterView<?> parent, View itemView, int position, long id) {
            final int size = serverModeBeans.size();
            // An out-of-range position changes nothing but still triggers the refresh below.
            if(position >= 0 && position < size){
                for (int i = 0; i < size; i++) {
                    // Exactly one option ends up checked: for example, clicking position 1
                    // unchecks value 0, checks value 1 and stores mode 1.
                    serverModeBeans.get(i).setChecked(position == i);
                    if (position == i) {
                        ServerTypeHelper.setNetworkMode(serverModeBeans.get(i).getValue());
                        mServerModeBean.setSubTitle(serverModeBeans.get(i).getTitle());
                    }
                }
            }

            getView().notifyDataSetChanged();
            return true;
        }
    };

    public DebugPresenter() {
        serverModeBeans.add(new ServerModeBean("正服", 0).setSubTitle("选择后接口将访问正式服务器地址"));
        serverModeBeans.add(new ServerModeBean("测服", 1).setSubTitle("选择后接口将访问测试服务器地址"));
        int mode = ServerTypeHelper.getNetworkMode();
        final int size = serverModeBeans.size();
        // If the stored mode matches neither value, both options stay unchecked and the server row
        // keeps a null subtitle.
        for (int i = 0; i < size; i++) {
            if (serverModeBeans.get(i).getValue() == mode) {
                serverModeBeans.get(i).setChecked(true);
                mServerModeBean.setSubTitle(serverModeBeans.get(i).getTitle());
            } else {
                serverModeBeans.get(i).setChecked(false);
            }
        }

        mainBeanList = new ArrayList<>();
        mainBeanList.add(mServerModeBean);
        mainBeanList.add(new DebugMainBean("web_test", "Test WebView"));
    }

    public List<DebugMainBean> getMainBeanList() {
        return mainBeanList;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The keys come from the beans built in the constructor, and a key with no case is
        // ignored.
        switch (mainBeanList.get(position).getKey()){
            case "server_mode":
                getView().showServerModeDialog(serverModeBeans);
                break;
            case "web_test":
                EpetRouter.goWeb(view.getContext(), "https://wap.shop.example/zt/test.html");
                break;
        }
    }
}
