/*
 * Loads the account safety page with one GET and splits the response into a header, a list of
 * middle entries and one footer. Each part is pushed to the view as soon as it is parsed. The
 * three objects live in final fields and are refreshed in place by each load. So the getters
 * return the same instances the view received.
 */
package com.allavio.mall.personal.app.mvp.presenter.setting;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerBean;
import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerFooter;
import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerHead;
import com.allavio.mall.personal.app.mvp.contract.IAccountSafetyContract;

import java.util.ArrayList;
import java.util.List;

public class AccountSafetyPresenter extends BaseEpetPresenter<IAccountSafetyContract.View> {
    private final AccountManagerHead mHeaderInfo = new AccountManagerHead();
    private final List<AccountManagerBean> mManagerBeans = new ArrayList<>();
    private final AccountManagerFooter mManagerFooter = new AccountManagerFooter();

    public void initManagerPage() {
        doGet("member/OauthInfo.html", "member/OauthInfo.html", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                JSONObject data = JSON.parseObject(bean.getData());
                // head
                mHeaderInfo.parse(data.getJSONObject("head"));
                getView().handledHeadView(mHeaderInfo);

                // Clearing before refilling stops a repeated load from piling up entries. The view
                // gets the same list object each time.
                mManagerBeans.clear();
                JSONArray jsonArray = data.getJSONArray("middle");
                // A missing middle array counts as size zero, so the view then receives an empty
                // list.
                int size = jsonArray == null ? 0 : jsonArray.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        AccountManagerBean item = new AccountManagerBean().parse(jsonArray.getJSONObject(i));
                        mManagerBeans.add(item);
                    }
                }
                getView().handledMiddles(mManagerBeans);
                JSONArray footer = data.getJSONArray("footer");
                // Only the first footer element is parsed. A missing or empty footer array leaves
                // the previous footer contents in place, and the view still receives that object.
                if(footer != null && footer.size() > 0) {
                    mManagerFooter.parse(footer.getJSONObject(0));
                }
                getView().handledFooterView(mManagerFooter);
                return false;
            }
        });
    }

    public AccountManagerHead getHeaderInfo() {
        return mHeaderInfo;
    }

    public List<AccountManagerBean> getManagerBeans() {
        return mManagerBeans;
    }

    public AccountManagerFooter getManagerFooter() {
        return mManagerFooter;
    }

    @Override
    public void destroy() {

    }
}
