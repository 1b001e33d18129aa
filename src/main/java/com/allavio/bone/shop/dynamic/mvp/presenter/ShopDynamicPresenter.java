/*
 * Loads a shop service's detail data, hands the parsed model and its raw list to the view, and
 * lets the user post a new ask or reply to one. After either post succeeds, it reloads page 1 so
 * the change shows. Call setServiceId before any request, because every request reads that field.
 * The shared model keeps the current page, and getPostPage uses it to choose the next page. The
 * header fade works only after setRecyclerView is given the list and getOnScrollListener is added
 * to that list; scroll events then drive changeColorAndAlpha.
 */
package com.allavio.bone.shop.dynamic.mvp.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.dynamic.mvp.model.ShopDynamicModel;
import com.allavio.bone.shop.dynamic.mvp.view.IShopDynamicView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDynamicPresenter extends BaseEpetPresenter<IShopDynamicView> {
    /**
     * Updated from every getServiceDetail response; its current page becomes the base for the next
     * non-first request.
     */
    private ShopDynamicModel model = new ShopDynamicModel();
    private String serviceId;
    /**
     * Recomputes the header alpha on every scroll step; if mRecyclerView was never set, the
     * measured distance is 0 and the alpha stays at 0.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            changeLayoutAlpha();
        }
    };

    private RecyclerView mRecyclerView;
    /**
     * Both maps are fields that are reused across calls, so each call overwrites the same keys
     * instead of building fresh parameters.
     */
    private TreeMap<String,Object> mVideoAuthParam  = new TreeMap<>();
    private TreeMap<String,Object> mShopDetailsAskParam  = new TreeMap<>();

    /**
     * firstPage true asks for page 1; false asks for the page after the model's current one.
     * Loading is shown in onStart and hidden in onComplete, whatever the result.
     */
    public void initData(final boolean firstPage) {

        mVideoAuthParam.put("service_id",serviceId);
        mVideoAuthParam.put("page", getPostPage(firstPage));
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(mVideoAuthParam)
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {
                        // The sensor info is read from meta before the data is parsed, so the view
                        // gets it even when the data JSON later fails to parse.
                        getView().setSensor(bean.getMeta().getSensorPage());
                        try {
                            final JSONObject dataJson = new JSONObject(bean.getData());
                            // The model is updated before the view is called, so initData sees the
                            // new state; optJSONArray passes null when the response has no "list".
                            model.parseJson(dataJson, false);
                            getView().initData(model,dataJson.optJSONArray("list"),firstPage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .setUrl("shop/main.html?do=getServiceDetail")
                .builder()
                .httpGet();
    }

    /**
     * 发布咨询
     */
    public void publishServiceAsk(String content) {
        // Posts a new ask for the current service; on success, the first page is reloaded so the
        // ask appears.
        mShopDetailsAskParam.put("service_id",serviceId);
        mShopDetailsAskParam.put("content", content);
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(mShopDetailsAskParam)
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {

                        try {
                            EpetLogger.d("---huifu---" + bean.getData());
                            // The parsed object is not used; a JSON error is only printed, and the
                            // reload below still runs.
                            new JSONObject(bean.getData());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        initData(true);
                        return false;
                    }
                })
                .setUrl("shop/main.html?do=publishServiceAsk")
                .builder()
                .httpGet();
    }

    /**
     * 回复咨询
     */
    public void publishServiceAsk(String askId,String content) {
        // Uses the same map as the one-argument overload, so any service_id put there by an
        // earlier call is also sent with the reply.
        mShopDetailsAskParam.put("ask_id",askId);
        mShopDetailsAskParam.put("content", content);

        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(mShopDetailsAskParam)
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {

                        try {
                            EpetLogger.d("---huifu---" + bean.getData());
                            new JSONObject(bean.getData());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reloads page 1 after a reply, which brings pagination back to the start.
                        initData(true);
                        return false;
                    }
                })
                .setUrl("merchant/service.html?do=replyServiceAsk")
                .builder()
                .httpGet();
    }

    /**
     * Static helper, not tied to any view lifecycle because the builder gets null. It picks the
     * page from pagination, which must be non-null. For example, current 2 with hasNext gives page
     * 3; without a next page it starts again at page 1.
     */
    public static void getCommentList(String serviceId, PaginationBean pagination, HttpRequestCallBack callback) {
        int page = 1;
        if (pagination.hasNext()) {
            page = pagination.getCurrent() + 1;
        }
        // A double-brace initializer creates an anonymous TreeMap subclass that holds service_id;
        // the page is added below as a string.
        TreeMap<String, Object> postParams = new TreeMap<String, Object>() {{
            put("service_id", serviceId);
        }};
        postParams.put("page", String.valueOf(page));
        new HttpRequest.Builder(null)
                .setParameters(postParams)
                .setHttpCallBack(callback)
                .setUrl("shop/main.html?do=getCommentList")
                .builder()
                .httpGet();
    }

    /**
     * Maps scroll distance linearly onto alpha over 0–100 px. For example, 40 px gives 0.4, 0 or
     * less gives 0, and anything past 100 gives 1.
     */
    private void changeLayoutAlpha() {
        final int scrollYDistance = getSCollYDistance();
        if (scrollYDistance <= 0) {
            getView().changeColorAndAlpha(0);
        } else if (scrollYDistance <= 100) {
            getView().changeColorAndAlpha(scrollYDistance / 100f);
        } else {
            getView().changeColorAndAlpha(1);
        }
    }

    /**
     * Estimates the vertical offset as the first visible position times that child's height, minus
     * its top, which assumes all rows share that height. For example, position 2, height 300 and
     * top -50 give 650. The layout manager must be a LinearLayoutManager for the cast to work. It
     * returns 0 when there is no list, no manager or no child.
     */
    private int getSCollYDistance() {
        int result = 0;
        if (null != mRecyclerView) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (null != layoutManager) {
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                if (null != firstVisiableChildView) {
                    int itemHeight = firstVisiableChildView.getHeight();
                    result = (position) * itemHeight - firstVisiableChildView.getTop();
                }
            }
        }
        return result;
    }

    /**
     * For example, a model with current 3 gives 4 for a later page and 1 for the first page.
     */
    protected int getPostPage(boolean isFirst) {
        return isFirst ? 1 : model.getCurrent() + 1;
    }

    public ShopDynamicModel getModel() {
        return model;
    }

    @Override
    public void destroy() {

    }

    /**
     * Must be set before initData or publishServiceAsk, since both put this value into their
     * parameters.
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Gives the scroll listener the list whose first visible child it measures.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }
}
