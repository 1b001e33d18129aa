/*
 * Loads the island home page data from "island/map.html" and sends each part to Index2023View:
 * island info, the sign-in button image, the notify count and icon, the notify list and the cp
 * target. The request is bound to the view's lifecycle until DESTROY_VIEW. The same success
 * callback fills a map of four menu entries, and onClickMenuListener later reads that map to
 * resolve a clicked view's String tag into a navigation target.
 */
package com.allavio.bone.index.index2023.mvp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.index2023.bean.IslandInfoBean;
import com.allavio.bone.index.index2023.bean.IslandMenuBean1;
import com.allavio.bone.index.index2023.bean.IslandNotifyBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Index2023Presenter extends BaseEpetPresenter<Index2023View> {
    /**
     * One list is kept for the presenter's lifetime and refilled on every successful request, so
     * the view receives the same list instance each time.
     */
    private final List<IslandNotifyBean> notifyBeans = new ArrayList<>();

    /**
     * Clicks on views whose tag is not a String, or whose key is not yet in the map (for example
     * before the first reply), do nothing.
     */
    public View.OnClickListener onClickMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag() instanceof String) {
                final IslandMenuBean1 islandMenuBean1 = mMenuBean1HashMap.get(v.getTag().toString());
                if (islandMenuBean1 != null) {
                    ViewClickUtils.goTarget(islandMenuBean1.getTargetBean(), v.getContext());
                }
            }
        }
    };

    /**
     * Keyed by "foster", "trade", "jmd_shop" and "attack_beast", the four keys written in
     * onSuccess.
     */
    private final HashMap<String, IslandMenuBean1> mMenuBean1HashMap = new HashMap<>(4);

    @Override
    public void destroy() {

    }

    public void httpRequestData(){
        // The same string serves as both URL and request tag, and no parameters are sent.
        doGet("island/map.html", "island/map.html", null, getView().getRxLifecycle(), FragmentEvent.DESTROY_VIEW, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String successTag, ReponseResultBean response) {
                JSONObject data = JSON.parseObject(response.getData());
                // An empty reply makes no view callbacks, so the view keeps whatever it showed
                // before.
                if(JSONHelper.isEmpty(data))
                    return false;

                final IslandInfoBean infoBean = new IslandInfoBean();
                infoBean.parse(data.getJSONObject("island_info"));
                getView().handledIslandInfo(infoBean);
                //下面是打卡部分
                if(data.containsKey("sign_button")){
                    final ImageBean signImage = new ImageBean();
                    signImage.parserJson4(data.getJSONObject("sign_button"));
                    getView().handledSignData(signImage);
                }

                //通知Icon
                if(data.containsKey("notify_obj")){
                    final JSONObject notifyObject = data.getJSONObject("notify_obj");
                    // The count defaults to 0 through getIntValue when "num" is missing, but an
                    // empty notify_obj skips the callback entirely.
                    if(!JSONHelper.isEmpty(notifyObject)){
                        final ImageBean notifyIcon = new ImageBean();
                        notifyIcon.parserJson4(notifyObject.getJSONObject("icon"));
                        getView().handledMessage(notifyObject.getIntValue("num"), notifyIcon);
                    }
                }

                // notify_list is parsed into the shared list, and the view is then told about it
                // even when the array is absent.
                JSONHelper.parseArray(notifyBeans, true, data.getJSONArray("notify_list"), IslandNotifyBean.class);
                getView().handledNotifyList(notifyBeans);

                final JSONObject positionObject = data.getJSONObject("positions");
                // When positions is empty the map is left as is, so menu targets from an earlier
                // reply keep working.
                if(!JSONHelper.isEmpty(positionObject)){
                    mMenuBean1HashMap.put("foster", new IslandMenuBean1().parse(positionObject.getJSONObject("foster")));
                    mMenuBean1HashMap.put("trade", new IslandMenuBean1().parse(positionObject.getJSONObject("trade")));
                    mMenuBean1HashMap.put("jmd_shop", new IslandMenuBean1().parse(positionObject.getJSONObject("jmd_shop")));
                    mMenuBean1HashMap.put("attack_beast", new IslandMenuBean1().parse(positionObject.getJSONObject("attack_beast")));
                }

                // The cp target is reported only when the key exists and its object is not empty.
                if(data.containsKey("cp_target")){
                    final JSONObject targetObject = data.getJSONObject("cp_target");
                    if(!JSONHelper.isEmpty(targetObject)){
                        getView().handledCpTarget(new EpetTargetBean(targetObject));
                    }
                }

                return false;
            }
        });
    }
}
