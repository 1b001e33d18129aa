/*
 * Bottom-sheet menu that offers block or unblock, report and cancel for the person described by a
 * ChatMoreBean. setData stores the bean and builds the three rows, and the click listener attached
 * in the constructor dispatches on each row's type string and then closes the sheet. Report opens
 * a ReportDialog on the current activity. Blocking asks for confirmation first, while unblocking
 * posts straight away. A successful POST inverts the bean's block flag and forwards a named
 * callback to the current BaseMallActivity. setData must run before any row is clicked, because
 * every handler reads mMoreBean.
 */
package com.allavio.mall.common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.AccusationAdapter;
import com.allavio.mall.common.android.bean.AccusationBean;
import com.allavio.mall.common.android.bean.ChatMoreBean;
import com.allavio.mall.common.android.bean.ReportBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetRecyclerView;

import java.util.ArrayList;
import java.util.TreeMap;

public class AccusationDialog extends Dialog {
    private final AccusationAdapter mAccusationAdapter;
    /**
     * Assigned only by setData and null until then; initData, createReport, setBlackList and
     * handlerBlack all dereference it.
     */
    private ChatMoreBean mMoreBean;
    public AccusationDialog(Context context) {
        super(context);
        super.setContentView(R.layout.common_dialog_accusation_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        mAccusationAdapter = new AccusationAdapter();
        final EpetRecyclerView recyclerView = (EpetRecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAccusationAdapter);
        // The listener is attached while the adapter is still empty; rows only arrive when setData
        // calls initData.
        initEvent();

        // 显示和消失动画
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

    }

    /**
     * Rows are always block, report, cancel in that order, and the block label follows the current
     * flag, so calling setData again after a toggle refreshes the wording.
     */
    private void initData() {
        // 添加黑名单
        AccusationBean blackItem = new AccusationBean();
        blackItem.setType("block");
        //是否 黑名单
        blackItem.setText(mMoreBean.isInBlackList() ? "移除黑名单" : "加入黑名单");

        // 举报
        AccusationBean accusationItem = new AccusationBean();
        accusationItem.setType("accusation");
        accusationItem.setText("举报");

        // 取消
        AccusationBean cancelItem = new AccusationBean();
        cancelItem.setType("cancel");
        cancelItem.setText("取消");

        final ArrayList<AccusationBean> arrayList = new ArrayList<>();
        arrayList.add(blackItem);
        arrayList.add(accusationItem);
        arrayList.add(cancelItem);
        mAccusationAdapter.setNewData(arrayList);
    }

    private void initEvent() {
        // The type string set in initData is matched here; "cancel" matches neither branch, so it
        // only dismisses.
        mAccusationAdapter.setOnItemClickListener((adapter, view, position) -> {
            final AccusationBean item = mAccusationAdapter.getItem(position);
            final String type = item.getType();
            if("accusation".equals(type)){
                showDialog(createReport());
            }else if("block".equals(type)){
                setBlackList();
            }
            // Runs after either branch, so this sheet closes while the report or confirm dialog it
            // just opened stays up.
            dismiss();
        });
    }

    public void setData(ChatMoreBean bean){
        mMoreBean = bean;
        initData();
    }

    private ReportBean createReport() {
        final ReportBean report = new ReportBean();
        report.setType(mMoreBean.getType());
        report.setRelationId(mMoreBean.getRelationId());
        return report;
    }

    /**
     * 打开举报
     */
    private void showDialog(ReportBean report){
        // Built on the foreground activity from AppManager rather than on this dialog's context,
        // so it outlives the dismissal that follows.
        ReportDialog dialog = new ReportDialog(AppManager.newInstance().currentActivity());
        dialog.bindBean(report);
        dialog.show();
    }

    /**
     * 处理黑名单
     */
    private void setBlackList(){
        // Unblocking skips the confirmation and sends the request at once.
        if(mMoreBean.isInBlackList()){
            //处理黑名单
            handlerBlack();
            return;
        }
        // Both buttons dismiss the confirm dialog, but only the second one ("确定") sends the
        // request.
        EpetDialog.showConfirmDialog(
                getContext(),
                "",
                "拉黑后，你将不会再收到TA的私聊消息，确定拉黑TA吗？",
                "",
                true,
                "取消",
                "确定",
                (confirmDialog,v)->{
                    confirmDialog.dismiss();
                    return false;
                },
                (confirmDialog,v)->{
                    //处理黑名单
                    handlerBlack();
                    confirmDialog.dismiss();
                    return false;
                });
    }

    /**
     * 黑名单操作
     */
    private void handlerBlack(){
        //拉黑：look_type=black_list
        TreeMap<String,Object> map = new TreeMap<>();
        // Blocking and unblocking send identical parameters; only the local flag inversion on
        // success tells them apart.
        map.put("relation_uid",mMoreBean.getRelationUid());
        map.put("look_type","black_list");
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String responseString, ReponseResultBean responeResultInfo) {
                // The flag flips before the activity check, so it changes even when no
                // BaseMallActivity is in front. For example, true becomes false, and the callback
                // then sent is "handler_out_black_list".
                mMoreBean.setInBlackList(!mMoreBean.isInBlackList());
                final Activity activity = AppManager.newInstance().currentActivity();
                if(!(activity instanceof BaseMallActivity)){
                    return false;
                }
                BaseMallActivity baseMallActivity = (BaseMallActivity)activity;
                //触发黑名单回调
                TargetCallBackBean callBack = new TargetCallBackBean();
                callBack.setCallBack(mMoreBean.isInBlackList() ? "handler_in_black_list" : "handler_out_black_list");
                baseMallActivity.handlerTargetCallback(callBack);
                return false;
            }
        }).setRequestTag("member/relation.html?do=setLookState")
                .setParameters(map)
                .setUrl("member/relation.html?do=setLookState")
                .builder().httpPost();
    }
}
