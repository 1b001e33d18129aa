/*
 * Loads the paged circle template list for one menu tab and hands it to the view. It also acts as
 * the swipe-to-refresh listener. initParam should run before the first request: it sets the page
 * name on the parser and merges the menu's type and JSON param string into the request parameters,
 * which start with type "all". Each response updates the shared pagination and stores the
 * response's global object for the next request. It then either shows the empty view or passes the
 * parsed template data on.
 */
package com.allavio.mall.content.circle.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.content.circle.mvp.contract.ICircleTemplateContract;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

public class CircleTemplatePresenter extends BaseCirclePresenter<ICircleTemplateContract.IView> implements SwipeRefreshLayout.OnRefreshListener {
    public final CircleDataParse mDataParse;
    public MenuBean mMenuBean;
    private final Map<String, String> mParams;

    public CircleTemplatePresenter() {
        super();
        this.mParams = new HashMap<>();
        mDataParse = new CircleDataParse("circle_list");
        // This default type stays in place when initParam gets a null menu.
        mParams.put("type", "all");
    }

    public void initParam(MenuBean menuBean, String pageName) {
        this.mDataParse.setPageName(pageName);
        this.mMenuBean = menuBean;
        if (mMenuBean != null) {
            mParams.put("type", mMenuBean.getType());
            final String param = mMenuBean.getParam();
            if (!TextUtils.isEmpty(param)) {
                final JSONObject parseObj = JSON.parseObject(param);
                JSONHelper.putParamByJson(mParams, parseObj);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads page 1, with the request bound until the fragment is
        // destroyed.
        httpRequestCircleData(true, FragmentEvent.DESTROY, "onRefresh");
    }

    public void httpRequestCircleData(final boolean isFirstData, FragmentEvent event, String requestTag) {
        // mParams is kept between calls, so values merged here stay in later requests unless they
        // are overwritten. mGlobalParam is still null before the first response arrives.
        JSONHelper.putParamByJson(mParams, mGlobalParam);
        mCircleModel.httpRequestCircle(getPostPage(isFirstData), mParams, getView().getRxLifecycle(), event, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(@NonNull String aid, @NonNull ReponseResultBean reponseResultBean) {
                // Pagination is copied first, so the next getPostPage call uses the page
                // information from this response.
                mPaginationBean.copy(reponseResultBean.getPagination());
                final JSONObject parseObj = JSON.parseObject(reponseResultBean.getData());
                // Replaced on every response, and set to null when the response has no global
                // object.
                mGlobalParam = parseObj.getJSONObject("global");
                mDataParse.parse(parseObj);

                if (mDataParse.isEmpty()) {
                    // The empty view gets the current menu and the response's tip text instead of
                    // any list data.
                    getView().handledEmptyView(mPaginationBean, mMenuBean, parseObj.getString("tip"));
                } else {
                    getView().handledTemplateData(mPaginationBean, mDataParse.getData());
                }
                return false;
            }

            @Override
            public void onComplete(@NonNull String aid) {
                super.onComplete(aid);
                // The view is told the load has finished, with the tag passed to this callback.
                getView().handledDataComplete(aid);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
