/*
 * Loads the shop-type page with a GET request and parses the reply into a header image, a page
 * title and a list of ShopTypeBean. It then passes all three to the attached view in a single
 * initData call. A JSON error drops the whole update, leaving the view as it was.
 */
package com.allavio.bone.shop.shoptype;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopTypePresenter extends BaseEpetPresenter<IShopTypeView> {

    @Override
    public void destroy() {

    }

    public void initData() {
        String url = "shop/apply.html?do=getShopTypes";
        // Sends no query parameters, and passes the view's RxLifecycle along with the request.
        doGet(url, url, new TreeMap<String, Object>(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                try {
                    // The reply's data must be a JSON object. Anything else throws JSONException,
                    // which is caught below.
                    JSONObject jsonData = new JSONObject(bean.getData());

                    ImageBean headImage = new ImageBean();
                    headImage.parserJson4(jsonData.optJSONObject("header_image"));

                    List<ShopTypeBean> typeList = new ArrayList<>();
                    // getJSONArray throws if "types" is missing or is not an array, which skips
                    // the initData call. The header image and title are read with opt methods and
                    // do not throw.
                    JSONArray types = jsonData.getJSONArray("types");
                    JSONObject jsonObject;
                    for (int i = 0; types.length() > 0 && i < types.length(); i++) {
                        jsonObject = types.getJSONObject(i);
                        typeList.add(new ShopTypeBean(jsonObject));
                    }
                    getView().initData(jsonData.optString("page_title"), headImage, typeList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }
}
