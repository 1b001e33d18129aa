/*
 * Gathers the psychic section of a pet home page. parse fills a progress bean and a level bean,
 * rebuilds the attribute list from attr_list and reads the button array. The progress bean, level
 * bean and attribute list are created once and refilled in place. A null JSON object leaves
 * everything as it was.
 */
package com.allavio.pet.life.charm.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.psychic.bean.CharmBean;
import com.allavio.mall.common.android.psychic.bean.CharmProgressBean;
import com.allavio.mall.common.android.psychic.bean.HomeWxBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class PHPsychicInfoBean {

    private final CharmProgressBean progressBean;
    private final List<HomeWxBean> attrList;
    private final CharmBean charmBean;
    private List<ButtonBean> buttons;

    public PHPsychicInfoBean() {
        progressBean = new CharmProgressBean();
        attrList = new ArrayList<>();
        charmBean = new CharmBean();
    }

    public void parse(JSONObject jsonObject){
        if(null == jsonObject){
            return;
        }
        progressBean.parse(jsonObject);
        charmBean.setValue(jsonObject.getString("current_level"));
        charmBean.setIconImage(new ImageBean().parserJson4(jsonObject.getJSONObject("level_icon")));

        // Cleared first, so a second parse replaces the attributes. A missing attr_list counts as
        // size 0 and leaves the list empty.
        attrList.clear();
        JSONArray jsonArray = jsonObject.getJSONArray("attr_list");

        int size = jsonArray == null ? 0 : jsonArray.size();
        if(size > 0){
            for (int i=0;i<size;i++){
                HomeWxBean homeWxBean = new HomeWxBean(0);
                homeWxBean.parse(jsonArray.getJSONObject(i));
                attrList.add(homeWxBean);
            }
        }

        // Replaced on every non-null parse, so getButtons returns null before the first parse and
        // otherwise whatever JSONHelper produced.
        buttons = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("buttons"));
    }

    public CharmProgressBean getProgressBean() {
        return progressBean;
    }

    public List<HomeWxBean> getAttrList() {
        return attrList;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    /**
     * Falls back to a new empty ButtonBean when buttons is null or empty, so callers can read the
     * first button without a null check.
     */
    public ButtonBean getButton() {
        if(buttons != null && !buttons.isEmpty()){
            return buttons.get(0);
        }
        return new ButtonBean();
    }

    public CharmBean getCharmBean() {
        return charmBean;
    }
}
