/*
 * Base for blind-box purchase dialogs. The constructor inflates the subclass's layout, wires the
 * close button and calls the subclass's view lookups. show(ConfirmDialogBean) then copies the
 * bean's parameters into mParam before displaying. A subclass triggers requestHttp, which posts
 * mParam to getUrl() behind a loading overlay; on a non-empty reply it passes the data to
 * handlerRequestResult, and it dismisses the dialog in every success case.
 */
package com.allavio.bone.mall.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.mall.R;
import com.allavio.bone.mall.bean.buybox.ConfirmDialogBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.TreeMap;

public abstract class BaseBuyBoxDialog extends Dialog {
    protected EpetImageView mCloseBtn;
    /**
     * Parameters accumulate across bindData calls and are never cleared, so a second show keeps
     * the keys from the first.
     */
    protected final TreeMap<String, Object> mParam = new TreeMap<>();

    public BaseBuyBoxDialog(Context context){
        super(context);
        setContentView(getContentLayoutRes());

        mCloseBtn = findViewById(R.id.close_btn);
        // This runs inside the super constructor, before subclass field initializers. Fields set
        // here must have no initializer, or the initializer would overwrite them.
        handlerFindById(context);

        initEvent();
    }

    protected abstract void handlerFindById(Context context);

    protected void initEvent() {
        mCloseBtn.setOnClickListener(v -> dismiss());
    }

    protected abstract int getContentLayoutRes();

    protected void bindData(ConfirmDialogBean confirmDialogBean) {
        TreeMap<String, Object> param = confirmDialogBean.getParam();
        // A null map is treated as empty, which later makes requestHttp refuse to send.
        if (param == null) param = new TreeMap<>();

        mParam.putAll(param);
    }

    public void show(ConfirmDialogBean confirmDialogBean) {
        bindData(confirmDialogBean);
        show();
    }

    protected abstract String getUrl();

    protected void requestHttp() {
        // With no parameters nothing is sent; a toast reports the missing request parameters
        // instead.
        if (mParam.isEmpty()) {
            EpetToast.getInstance().show("缺少必要的请求参数");
            return;
        }
        new HttpRequest.Builder(null)
                .setRequestTag(getUrl())
                .setUrl(getUrl())
                .setParameters(mParam)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean bean) {
                        String data = bean.getData();
                        // Empty, "{}" and "[]" replies skip handlerRequestResult, but the dialog
                        // is dismissed either way.
                        if (TextUtils.isEmpty(data)
                                || "{}".equals(data)
                        || "[]".equals(data)) {
                            dismiss();
                            return false;
                        }

                        handlerRequestResult(data);
                        dismiss();
                        return false;
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        LoadingHelper.newInstance().dismiss();
                    }
                })
                .builder()
                .httpPost();
    }

    protected abstract void handlerRequestResult(String data);
}
