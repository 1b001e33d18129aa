/*
 * Backs a Tangram shop card with a collect button. parseWith fills one reused CT3022Mode from the
 * data object; bindView keeps the view, wires the button and binds the model; unbindView drops the
 * view reference. A click posts a favourite request for the shop and shows a loading dialog while
 * it runs. On success it stores the returned favourite flag in the model and pushes it to the view
 * if one is still bound.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.content.circle.bean.template.CT3022.CT3022Mode;
import com.allavio.mall.content.circle.view.CircleTemplateView3022;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.TreeMap;

import org.json.JSONObject;

public class CircleTemplate3022Cell extends BaseCell<CircleTemplateView3022> {
    /**
     * Non-null only between bindView and unbindView; the request callback checks it before
     * updating the view.
     */
    private CircleTemplateView3022 templateView3022;
    private final CT3022Mode ct3022Mode = new CT3022Mode();

    @Override
    public void parseWith(JSONObject jsonObject, MVHelper mvHelper) {
        super.parseWith(jsonObject, mvHelper);
        ct3022Mode.parse(jsonObject.optJSONObject("data"));

    }

    @Override
    public void bindView(CircleTemplateView3022 view) {
        super.bindView(view);
        templateView3022 = view;
        view.setOnClickCollectListener(this::onClickCollect);
        view.bindData(ct3022Mode);
    }

    @Override
    public void unbindView(CircleTemplateView3022 view) {
        super.unbindView(view);
        // Clearing it keeps a late response from updating a view this cell no longer owns.
        templateView3022 = null;
    }

    private void onClickCollect(View view){
        final TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("third_id", ct3022Mode.getShopId());
        parameters.put("item_type", "1");
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setParameters(parameters)
                .setHttpCallBack(new HttpRequestCallBack(){

                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        // The dialog attaches to whichever activity is current when the request
                        // starts, and onComplete dismisses it.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean reponseResultBean) {
                        final com.alibaba.fastjson.JSONObject data = JSON.parseObject(reponseResultBean.getData());
                        if (JSONHelper.isEmpty(data)) {
                            return false;
                        }
                        // getBooleanValue gives false when is_favourite is absent; an empty or
                        // missing data object skips the update entirely.
                        ct3022Mode.setFavourite(data.getBooleanValue("is_favourite"));
                        if (templateView3022 != null){
                            templateView3022.notifyCollectStatus(ct3022Mode.isFavourite());
                        }
                        return false;
                    }
                })
                .setUrl("member/favourite.html")
                .setRequestTag("member/favourite.html")
                .builder()
                .httpPost();
    }
}
