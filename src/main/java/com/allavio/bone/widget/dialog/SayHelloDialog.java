/*
 * Offers pages of greeting phrases for a camp and sends the one the user chooses. bindData stores
 * the pages, puts the camp id into the shared request parameters and shows a page. The change
 * button cycles through the pages and wraps around at the end. Tapping an item hands selection to
 * the adapter. Send posts camp_id and words_id while a loading indicator is shown. On success it
 * passes the parsed response to the listener and closes the dialog. The back key and outside
 * touches cannot cancel it.
 */
package com.allavio.bone.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.camp.adapter.CampWelcomeAdapter;
import com.allavio.bone.camp.bean.setting.CampWelcomeBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SayHelloDialog extends Dialog {
    /**
     * Each inner list is one page of phrases, so the outer list's size is the page count.
     */
    private List<List<CampWelcomeBean>> mData;
    private final CampWelcomeAdapter campWelcomeAdapter;
    private final List<CampWelcomeBean> mCurrentData = new ArrayList<>();
    private OnMessageSendListener onMessageSendListener;
    /**
     * The same map is reused for every send. camp_id is set once in bindData, and words_id is
     * overwritten on each send, so a stale phrase id never lingers.
     */
    private final TreeMap<String, Object> params = new TreeMap<>();

    /**
     * Starting at -1 lets the first increment in onClickChange land on page 0.
     */
    private int mCurrentPage = -1;
    private final View mNextPageData;
    private int mTotalPage = 0;

    @Override
    protected int getLayoutRes() {
        return R.layout.chat_dialog_say_hello_layout;
    }

    public SayHelloDialog(@NonNull Context context) {
        super(context);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);

        mNextPageData = findViewById(R.id.chat_dialog_say_hello_change);
        findViewById(R.id.chat_dialog_say_hello_close_btn)
                .setOnClickListener(v -> dismiss());
        findViewById(R.id.chat_dialog_say_hello_change)
                .setOnClickListener(this::onClickChange);
        findViewById(R.id.chat_dialog_say_hello_send)
                .setOnClickListener(this::onClickSend);
        campWelcomeAdapter = new CampWelcomeAdapter();
        campWelcomeAdapter.setOnItemClickListener((adapter, view, position) -> onClickListItem(view, position));

        RecyclerView list = findViewById(R.id.chat_dialog_say_hello_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(campWelcomeAdapter);
    }

    public void setOnMessageSendListener(OnMessageSendListener onMessageSendListener) {
        this.onMessageSendListener = onMessageSendListener;
    }

    public void bindData(List<List<CampWelcomeBean>> welcomeBeans, String campId) {
        mData = welcomeBeans;
        mTotalPage = mData == null ? 0 : mData.size();
        if (mTotalPage == 0) {
            return;
        }
        params.put("camp_id", campId);
        // With a single page, the change button is hidden but keeps its space in the layout,
        // because INVISIBLE is used rather than GONE.
        if (mTotalPage == 1) mNextPageData.setVisibility(View.INVISIBLE);
        else mNextPageData.setVisibility(View.VISIBLE);
        // mCurrentPage is not reset here, so a second bindData continues from the old position.
        // For example, old page 1 with 5 new pages shows page 2, and old page 2 with 3 new pages
        // wraps to 0.
        onClickChange(mNextPageData);
    }

    private void onClickChange(View v) {
        // This guard keeps mData.get from running when no pages are bound.
        if (mTotalPage == 0) return;
        mCurrentPage++;
        // With 3 pages, repeated taps show 0, 1, 2 and then wrap back to 0.
        if (mCurrentPage >= mTotalPage) mCurrentPage = 0;
        // The adapter is always given the same list object, refilled with the current page.
        mCurrentData.clear();
        mCurrentData.addAll(mData.get(mCurrentPage));
        campWelcomeAdapter.bindData(mCurrentData);
    }

    public void onClickListItem(View view, int position) {
        campWelcomeAdapter.onClickItemView(position);
    }

    private void onClickSend(View v) {
        // Selection state lives in the adapter. A null result means nothing is selected, and the
        // user sees the toast "还未选择招呼语哦 ~" (no greeting chosen yet).
        CampWelcomeBean bean = campWelcomeAdapter.findSelectedData();
        if (bean == null) {
            EpetToast.getInstance().show("还未选择招呼语哦 ~");
            return;
        }
        params.put("words_id", bean.getWordsId());
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        // The loading indicator attaches to the current foreground activity, not
                        // to this dialog's context.
                        EpetDialog.showLoading(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        EpetDialog.dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean data) {
                        // The dialog closes even when no listener is set. The listener receives
                        // the response data parsed as a JSON object.
                        if (null != onMessageSendListener) onMessageSendListener.sendSayHelloSucceed(JSON.parseObject(data.getData()));
                        SayHelloDialog.this.dismiss();
                        return false;
                    }
                }).setRequestTag("camp/main.html?do=SendHello")
                .setUrl("camp/main.html?do=SendHello")
                .setParameters(params)
                .builder()
                .httpPost();
    }

    public interface OnMessageSendListener {
        void sendSayHelloSucceed(JSONObject data);
    }
}
