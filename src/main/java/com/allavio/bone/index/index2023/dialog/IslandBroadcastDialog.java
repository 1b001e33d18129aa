/*
 * Bottom sheet that lists island broadcast messages. Calling show(parameters) does not open the
 * sheet at once. It starts a GET on the NotifyList endpoint and shows a loading indicator for the
 * length of the request. When the reply has data, box_list entries become MessageTemplateOrder
 * beans and notify_list entries become MessageTemplateTrade beans. These are merged into one list,
 * and handledData opens the sheet and fills the RecyclerView adapter or reveals the empty view.
 */
package com.allavio.bone.index.index2023.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.index.R;
import com.allavio.bone.index.index2023.adapter.BroadCastAdapter;
import com.allavio.bone.index.index2023.bean.message.MessageTemplateOrder;
import com.allavio.bone.index.index2023.bean.message.MessageTemplateTrade;
import com.allavio.bone.index.index2023.support.BroadCastDialogCloseSupport;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class IslandBroadcastDialog extends Dialog {

    /**
     * Used both as the request path and as the request tag passed to the callbacks.
     */
    private static final String URL = "island/map.html?do=NotifyList";

    private final TextView titleView;
    private final BroadCastAdapter mBroadCastAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.index_island_2023_dialog_broadcast_layout;
    }

    /**
     * Layout, width, gravity and slide animations are all configured here, before any request can
     * open the sheet.
     */
    public IslandBroadcastDialog(Context context) {
        super(context);

        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());

        /**
         * 点击空白处关闭
         */
        final View view = findViewById(R.id.index_island_2023_dialog_broadcast_line_group);
        // The touch listener and the click listener are both attached to the blank area; the click
        // dismisses the sheet.
        view.setOnTouchListener(new BroadCastDialogCloseSupport(this));
        view.setOnClickListener(v -> dismiss());

        /**
         * 点击关闭按钮
         */
        findViewById(R.id.index_island_2023_dialog_broadcast_close).setOnClickListener(v -> dismiss());

        titleView = findViewById(R.id.index_island_2023_dialog_broadcast_title);

        mBroadCastAdapter = new BroadCastAdapter(context);

        final RecyclerView mRecyclerView = findViewById(R.id.index_island_2023_dialog_broadcast_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mBroadCastAdapter);
    }

    /**
     * The sheet appears only once a successful reply with a non-empty data object arrives;
     * otherwise it stays closed.
     */
    public void show(JSONObject parameters){
        httpRequestData(parameters);
    }

    private void handledData(List<BaseBean> list){
        // Shows the sheet before deciding what to display, so an empty reply still opens it with
        // the empty view.
        super.show();

        if(list == null||list.isEmpty()){
            findViewById(R.id.index_island_2023_dialog_empty).setVisibility(View.VISIBLE);
            return;
        }
        // The empty view is hidden again explicitly, because an earlier show of the same instance
        // may have left it visible.
        findViewById(R.id.index_island_2023_dialog_empty).setVisibility(View.GONE);
        mBroadCastAdapter.replaceData(list);
    }

    private void httpRequestData(JSONObject parameters){
        // The caller's JSON parameters are copied into a sorted map, which is what the request
        // builder receives.
        final TreeMap<String, Object> requestParameters = new TreeMap<>();
        JSONHelper.putParamByJson(requestParameters, parameters);

        // The request is tied to the application's main lifecycle, not to this dialog.
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        // The loading indicator is shown on whichever activity is current and
                        // hidden in onComplete.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String successTag, ReponseResultBean response) {
                        final JSONObject data = JSON.parseObject(response.getData());
                        // A null or empty data object opens nothing at all, not even the empty
                        // view.
                        if(data != null&&!data.isEmpty()){
                            final List<MessageTemplateOrder> orderDataList = new ArrayList<>();
                            final List<MessageTemplateTrade> tradeDataList = new ArrayList<>();
                            JSONHelper.parseArray(orderDataList, data.getJSONArray("box_list"), MessageTemplateOrder.class);
                            JSONHelper.parseArray(tradeDataList, data.getJSONArray("notify_list"), MessageTemplateTrade.class);

                            // Box entries come first, then notify entries, so the adapter shows
                            // orders above trade messages.
                            final List<BaseBean> baseBeans = new ArrayList<>();
                            baseBeans.addAll(orderDataList);
                            baseBeans.addAll(tradeDataList);

                            handledData(baseBeans);
                        }
                        return false;
                    }
                })
                .setParameters(requestParameters)
                .setUrl(URL)
                .setRequestTag(URL)
                .builder()
                .httpGet();
    }
}
