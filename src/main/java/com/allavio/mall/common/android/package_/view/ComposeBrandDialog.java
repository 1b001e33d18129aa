/*
 * A brand picker dialog in which an item with brand_id "0" means a custom name typed in an input
 * field. show(JSONObject) fills the shared parameter map and requests the brand list by GET. On
 * non-empty data it labels the button by is_update, fills a four-column grid and only then shows
 * the dialog. The button's enabled state is recomputed after every selection change and every
 * edit. Saving posts brand_id and brand_name with the same map and dismisses on success. The
 * dialog can't be cancelled by touching outside it.
 */
package com.allavio.mall.common.android.package_.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.android.package_.adapter.ComposeBrandAdapter;
import com.allavio.mall.common.android.package_.bean.ComposeBrandBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.system.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 品牌选择弹框
 */
public class ComposeBrandDialog extends Dialog {

    private EpetTextView buttonView;
    private View editGroupView;
    private EpetEditText editTextView;
    /**
     * Shows the typed length against a fixed 4, e.g. "abc" gives "3/4".
     */
    private EpetTextView editCountView;

    private ComposeBrandAdapter mBrandAdapter;
    /**
     * A new handler is made by each keyboard call; dismiss sets it to null.
     */
    private Handler mHandler;


    /**
     * Mirrors the edit text through the watcher, so button checks and saving read it instead of
     * the view.
     */
    private String mCustomName = "";
    /**
     * Caller parameters plus brand_id and brand_name; never cleared, so a later save overwrites
     * the same keys.
     */
    protected final TreeMap<String, Object> parameter = new TreeMap<>();

    public ComposeBrandDialog(@NonNull Context context) {
        super(context);
        super.setCanceledOnTouchOutside(false);
        initView(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_prop_dialog_compose_brand_layout;
    }

    /**
     * Clears the handler so pending keyboard runnables skip their removeCallbacks step after the
     * dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mHandler = null;
    }

    protected void initView(Context context) {
        //关闭
        findViewById(R.id.common_compose_brand_dialog_close).setOnClickListener(v -> dismiss());
        //输入框
        editGroupView = findViewById(R.id.common_compose_brand_dialog_edit_group);
        editTextView = findViewById(R.id.common_compose_brand_dialog_edit);
        // Each edit updates the stored name, the counter and the button state together, so they
        // cannot drift apart.
        editTextView.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                mCustomName = s;
                editCountView.setText(String.format("%s/4", mCustomName.length()));
                notifyButtonStatus();
            }
        });
        editCountView = findViewById(R.id.common_compose_brand_dialog_edit_count);

        // 底部按钮
        buttonView = findViewById(R.id.common_compose_brand_dialog_button);
        buttonView.setOnClickListener(this::onClickSaveBrand);
        // 选择品牌
        mBrandAdapter = new ComposeBrandAdapter();
        // Selection is applied before notifyButtonStatus, which reads the adapter's selected item.
        mBrandAdapter.setOnItemClickListener((adapter, view, position) -> {
            mBrandAdapter.onClickItemView(position);
            notifyButtonStatus();
            // The edit group is shown only for the custom brand and hidden for every other, along
            // with the keyboard.
            if ("0".equals(mBrandAdapter.getItem(position).getBrand_id())) {
                editGroupView.setVisibility(View.VISIBLE);
                showInputWindow(position);
            } else {
                editGroupView.setVisibility(View.GONE);
                hideInputWindow(position);
            }
        });
        RecyclerView bonePriceListView = findViewById(R.id.common_compose_brand_dialog_brand_list);
        // Brands are laid out four per row.
        bonePriceListView.setLayoutManager(new GridLayoutManager(context, 4));
        bonePriceListView.setAdapter(mBrandAdapter);
    }

    public void show(JSONObject object) {
        JSONHelper.putParamByJson(parameter, object);
        // 请求数据源
        httpRequestDialogData();
    }

    /**
     * Disabled with no selection, or with the custom brand and an empty name; enabled in every
     * other case.
     */
    public void notifyButtonStatus() {
        final ComposeBrandBean brandBean = mBrandAdapter.getSelected();
        if (brandBean == null) {
            buttonView.setEnabled(false);
            return;
        }
        if ("0".equals(brandBean.getBrand_id()) && TextUtils.isEmpty(mCustomName)) {
            buttonView.setEnabled(false);
        } else {
            buttonView.setEnabled(true);
        }
    }

    private void showInputWindow(int position) {
        // Replaces any earlier handler, and the keyboard is shown 500 ms later on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtils.showSoftInputWindow(editTextView);
                if (mHandler != null) mHandler.removeCallbacks(this);
            }
        }, 500);
    }

    private void hideInputWindow(int position) {
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtils.hideSoftInputFromWindow(editTextView);
                if (mHandler != null) mHandler.removeCallbacks(this);
            }
        }, 500);
    }

    /**
     * 请求弹框的数据源
     */
    private void httpRequestDialogData() {
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestId) {
                        super.onStart(requestId);
                        // The loading dialog is attached to the current activity, since this
                        // dialog is not shown yet.
                        EpetDialog.showLoading(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestId) {
                        super.onComplete(requestId);
                        EpetDialog.dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestId, ReponseResultBean resultBean) {
                        final JSONObject data = JSON.parseObject(resultBean.getData());
                        // An empty response closes the dialog before it was ever shown.
                        if (data == null || data.isEmpty()) {
                            ComposeBrandDialog.this.dismiss();
                            return false;
                        }
                        final boolean isUpdate = data.getBooleanValue("is_update");
                        buttonView.setText(isUpdate ? "确认更换" : "下一步");
                        // A missing or unparsable brand_list gives null, which is replaced by an
                        // empty list so the adapter always gets a list.
                        final List<ComposeBrandBean> brandBeans = JSON.parseArray(data.getString("brand_list"), ComposeBrandBean.class);
                        mBrandAdapter.replaceData(brandBeans == null ? new ArrayList<>() : brandBeans);
                        // Calls the base show() directly, so show(JSONObject) is not re-entered.
                        ComposeBrandDialog.super.show();
                        return false;
                    }
                })
                .setRequestTag("member/prop/petCollection.html?do=brandList")
                .setParameters(parameter)
                .setUrl("member/prop/petCollection.html?do=brandList")
                .builder()
                .httpGet();
    }


    private void onClickSaveBrand(View view) {
        final ComposeBrandBean brandBean = mBrandAdapter.getSelected();
        if (brandBean == null) {
            EpetToast.getInstance().show("请选择一个品牌~");
            return;
        }
        // Repeats the button rule, so a custom brand with no name is stopped with a toast even if
        // the button was tapped.
        if ("0".equals(brandBean.getBrand_id())) {
            if(TextUtils.isEmpty(mCustomName)){

                EpetToast.getInstance().show("请输入品牌名称~");
                return;
            }
        }
        parameter.put("brand_id", brandBean.getBrand_id());
        // The custom brand sends the typed name, and any other brand sends its own brand_name.
        if("0".equals(brandBean.getBrand_id())) {
            parameter.put("brand_name", mCustomName);
        }else{
            parameter.put("brand_name", brandBean.getBrand_name());
        }
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestId) {
                        super.onStart(requestId);
                        EpetDialog.showLoading(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestId) {
                        super.onComplete(requestId);
                        EpetDialog.dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestId, ReponseResultBean resultBean) {
                        // Any successful save closes the dialog; the response body is not read.
                        dismiss();
                        return false;
                    }
                })
                .setRequestTag("member/prop/petCollection.html?do=SaveBrand")
                .setParameters(parameter)
                .setUrl("member/prop/petCollection.html?do=SaveBrand")
                .builder()
                .httpPost();
    }
}
