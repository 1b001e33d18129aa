/*
 * Hosts a debug screen: a ListView of the presenter's main entries, with each item click handed to
 * that presenter. The presenter calls back through IDebugContract.View, either to refresh the list
 * after a state change or to open a list dialog of server modes whose click listener is also the
 * presenter's. The adapter and the presenter share the same bean list, so a refresh shows any
 * subtitle the presenter changed in place.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.os.Bundle;
import android.widget.ListView;

import com.allavio.android.app.dialog.extend.list.DialogListAdapter;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.adapter.DebugAdapter;
import com.allavio.mall.personal.app.mvp.bean.debug.ServerModeBean;
import com.allavio.mall.personal.app.mvp.contract.IDebugContract;
import com.allavio.mall.personal.app.mvp.presenter.setting.DebugPresenter;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.List;

public class DebugActivity extends BaseMallActivity implements IDebugContract.View {

    /**
     * This is created along with the activity, so createPresenter returns the same instance whose
     * list and listener initViews uses.
     */
    private DebugPresenter debugPresenter = new DebugPresenter();
    private DialogListAdapter mDialogListAdapter;
    private DebugAdapter debugAdapter;

    @Override
    public IMvpPresenter createPresenter() {
        return debugPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_debug_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ListView listView = findViewById(R.id.common_debug_list_view);
        listView.setAdapter(debugAdapter = new DebugAdapter(getContext(), debugPresenter.getMainBeanList()));
        listView.setOnItemClickListener(debugPresenter);
    }

    @Override
    public void notifyDataSetChanged() {
        // Guards calls that arrive before initViews has created the adapter.
        if (null != debugAdapter) {
            debugAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showServerModeDialog(List<ServerModeBean> dataList) {
        mDialogListAdapter = new DialogListAdapter<>(getLayoutInflater(), dataList);
        // The dialog is built over the presenter's own option list, so check states set by the
        // listener are read from the same objects.
        EpetDialog.showListDialog(getContext(), "选择访问模式", 0, mDialogListAdapter, debugPresenter.onServerModeItemClickListener, null);
    }
}
