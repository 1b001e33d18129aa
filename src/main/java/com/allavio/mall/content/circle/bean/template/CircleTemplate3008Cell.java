/*
 * Tangram cell for a heap of collectible items: it parses link, content, detail and target data,
 * binds them to its view, and drives two network flows through ShitModel. Tapping the heap posts a
 * generate request, reparses the detail bean from the returned 'dung' object and, after a 500 ms
 * delay on the main thread, refreshes the hung items through a Runnable. Tapping a hung item asks
 * for confirmation in a dialog, while a double tap picks it up at once. The join flag is shared
 * with AccountServiceImpl: parseWith writes it there and onResume reads it back to redraw the
 * lock.
 */
package com.allavio.mall.content.circle.bean.template;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.content.circle.bean.CircleLinkBean;
import com.allavio.mall.content.circle.interfase.IBaseCellLife;
import com.allavio.mall.content.circle.view.CircleTemplateView3008;
import com.allavio.mall.content.shit.ShitModel;
import com.allavio.mall.content.shit.bean.DungHeapBean;
import com.allavio.mall.content.shit.bean.DungItemBean;
import com.allavio.mall.content.shit.view.CircleTemplate3008ShitView;
import com.allavio.mall.content.shit.view.PickShitDialog;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleTemplate3008Cell extends BaseCell<CircleTemplateView3008> implements IBaseCellLife {
    private final CircleLinkBean linkBean = new CircleLinkBean();
    private JSONArray content;
    /**
     * Final and reparsed in place by every response, so the view and all callbacks read the same
     * instance.
     */
    private final DungHeapBean detail3008Bean = new DungHeapBean();
    private EpetTargetBean target;
    /**
     * Captured in bindView and null until the first bind; onResume and the pick-up callback check
     * it before use.
     */
    private CircleTemplateView3008 circleTemplateView3008;

    private final ShitModel shitModel = new ShitModel();
    /**
     * Index of the last hung item tapped; httpPickupHung copies it when it sends a request.
     */
    private int currentHungIndex;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        linkBean.parse(data.optJSONObject("link"));
        this.content = data.optJSONArray("content");
        this.detail3008Bean.parse(data.optJSONObject("detail"));
        this.target = new EpetTargetBean(data.optJSONObject("target"));
        // Publishes the join flag parsed from the server to the shared account service, where
        // onResume reads it back.
        AccountServiceImpl.getInstance().setJoinActivity(detail3008Bean.isJoin());
    }

    @Override
    public void onResume() {
        // Re-reads the join flag from the account service, so a change made through the service
        // while paused shows in the lock state on resume.
        if(null != this.detail3008Bean && null != circleTemplateView3008){
            detail3008Bean.setJoin(AccountServiceImpl.getInstance().isJoinActivity());
            circleTemplateView3008.bindLockStatus(this.detail3008Bean.isJoin());
        }
    }

    @Override
    public void bindView(@NonNull CircleTemplateView3008 view) {
        super.bindView(view);
        this.circleTemplateView3008 = view;
        view.handledShitTipStatus();

        view.setOnClickHungHeapListener(this::onClickHungHeap);
        view.setOnHungItemListener(new CircleTemplate3008ShitView.OnHungItemListener() {
            @Override
            public void onClickHungItemView(View itemView, int index) {
                circleTemplateView3008.onClickShitTip();
                currentHungIndex = index;
                // getHungItemByIndex may give null for an index with no item; then no dialog opens
                // and nothing is sent.
                currentHungItem = CircleTemplate3008Cell.this.detail3008Bean.getHungItemByIndex(index);
                if (null != currentHungItem) {
                    final PickShitDialog dialog = new PickShitDialog(itemView.getContext());
                    // The confirm button reads currentHungItem when it is pressed, not when the
                    // dialog opened.
                    dialog.setOnButtonClickListener((dialog1, which) -> {
                        httpPickupHung(currentHungItem.getDung_id());
                        return false;
                    });
                    dialog.bindBean(currentHungItem);
                    dialog.show();
                }
            }

            @Override
            public void onDoubleClickHungItemView(View itemView, int index) {
                circleTemplateView3008.onClickShitTip();
                currentHungIndex = index;
                currentHungItem = CircleTemplate3008Cell.this.detail3008Bean.getHungItemByIndex(index);
                if (null != currentHungItem) {
                    httpPickupHung(currentHungItem.getDung_id());
                }
            }
        });
        view.bindLinkBean(this.linkBean);
        view.bindDungBean(this.detail3008Bean, this.content);
        // Clicks on the whole view go to the parsed target through TargetOnclickListener.
        view.setOnClickListener(new TargetOnclickListener(target));
    }

    /**
     * The last hung item tapped. Each tap overwrites it, so each pick-up request keeps its own
     * index and item for its result.
     */
    private DungItemBean currentHungItem;


    private void onClickHungHeap(View view) {
        circleTemplateView3008.onClickShitTip();
        final long currentTimeMillis = System.currentTimeMillis();
        // A tap within BACK_PRESSED_TIME (1000 ms) of the previous one only logs. The timestamp is
        // stored on every tap, even a rejected one, so taps 600 ms apart keep being rejected: at 0
        // ms accepted, at 600 ms rejected (600 < 1000), and at 1200 ms rejected again because the
        // gap from 600 is 600.
        if (currentTimeMillis - mLastBackPressedTime > BACK_PRESSED_TIME) {
            // State 1 is the only state that starts a generate request; any other state shows a
            // "no items left" toast.
            if (detail3008Bean.getState() == 1) {
                // The animation starts before the request and is stopped by the error path, by a
                // null data payload, or by the delayed runnable after success.
                circleTemplateView3008.showPickAnim(true);
                shitModel.httpPostGenerateShit(detail3008Bean.getRecord_id(), null, new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean bean) {
                        final com.alibaba.fastjson.JSONObject data = JSON.parseObject(bean.getData());
                        if (data == null) {
                            circleTemplateView3008.showPickAnim(false);
                            return false;
                        }
                        // Reparses the shared detail bean in place; the view is not redrawn until
                        // the runnable runs.
                        detail3008Bean.parse(data.getJSONObject("dung"));
                        // Starts loading the pick image before the delayed refresh shows it.
                        ImageLoader.preLoad(view.getContext(), detail3008Bean.getPick_pic());
                        mHandler.postDelayed(runnable, 500);
                        return false;
                    }

                    @Override
                    public boolean onError(String requestTag, ReponseResultBean bean) {
                        circleTemplateView3008.showPickAnim(false);
                        return super.onError(requestTag, bean);
                    }
                });
            } else {
                EpetToast.getInstance().show("没有物品了~");
            }
        } else {
            MLog.d("点击过快，请稍后再试！");
        }
        mLastBackPressedTime = currentTimeMillis;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static final long BACK_PRESSED_TIME = 1000;
    private long mLastBackPressedTime = 0;
    /**
     * Runs 500 ms after a successful generate: it stops the pick animation and redraws the hung
     * items from the updated bean, passing true where the pick-up path passes false.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            circleTemplateView3008.showPickAnim(false);
            if(null != circleTemplateView3008) {
                circleTemplateView3008.notifyHungBean(detail3008Bean, true);
            }
        }
    };

    /**
     * 领取
     * @param dungID 领取便便ID
     */
    private void httpPickupHung(String dungID) {
        final int pickIndex = currentHungIndex;
        final DungItemBean pickItem = detail3008Bean.getHungItemByIndex(pickIndex);
        shitModel.httpPostPickUpShit(dungID, null, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestTag, ReponseResultBean bean) {
                // There is no onError override, so a failed pick-up goes to HttpRequestCallBack's
                // default and leaves the bean and view as they were.
                if (null != circleTemplateView3008) {
                    final com.alibaba.fastjson.JSONObject resultData = JSON.parseObject(bean.getData());
                    if (resultData == null) {
                        return false;
                    }
                    final com.alibaba.fastjson.JSONObject cloudData = resultData.getJSONObject("dung");
                    if (cloudData == null) {
                        return false;
                    }
                    // The tip uses the index and item taken when the request was sent, so it
                    // shows the item just picked up.
                    if (cloudData.getBooleanValue("pick_success")) {
                        circleTemplateView3008.showTip(pickIndex, pickItem);
                    }
                    // The bean is reparsed only after the tip is shown, and the redraw passes
                    // false to notifyHungBean, unlike the generate path.
                    detail3008Bean.parse(cloudData);
                    circleTemplateView3008.notifyHungBean(detail3008Bean, false);
                }
                return false;
            }
        });
    }

}
