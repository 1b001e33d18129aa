/*
 * Parses a camp level detail page into header strings, dialog, comfort and aura target beans, a
 * tab list and a level track. After parse on a non-null object, the track starts with a default
 * CPLevelBean and then holds one node for each level_list entry. The last entry is marked "end"
 * and the others "center".
 */
package com.allavio.bone.camp.bean.level;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class CampLevelDetail {
    public String title;
    public String bgImage;
    public CLDialogBean dialogBean;
    public CLComfortBean comfortBean;
    public EpetTargetBean auraTarget;
    public String levelDescription;
    public final List<CLTabBean> tabBeans = new ArrayList<>();
    public List<CPLevelBean> levelBeans = new ArrayList<>();

    public void parse(JSONObject object) {
        if (null == object) {
            return;
        }
        this.title = object.getString("title");
        this.bgImage = object.getString("bg_image");
        this.levelDescription = object.getString("level_description");
        // These beans are built even when the nested objects are absent, and CLDialogBean and
        // CLComfortBean then keep null fields.
        this.dialogBean = new CLDialogBean(object.getJSONObject("dialog_info"));
        this.comfortBean = new CLComfortBean(object.getJSONObject("comfort"));
        this.auraTarget = new EpetTargetBean(object.getJSONObject("aura_target"));
        JSONHelper.parseArray(tabBeans, true, object.getJSONArray("tab_list"), CLTabBean.class);
        // Cleared before refilling so that a repeated parse does not append to the previous track.
        levelBeans.clear();
        levelBeans.add(new CPLevelBean());
        // 加入等级列表
        JSONArray jsonArray = object.getJSONArray("level_list");
        int size = jsonArray == null ? 0 : jsonArray.size();
        if (size > 0) {
            String gravity;
            for (int i = 0; i < size; i++) {
                // Example: three levels give center, center, end, and with the start node the list
                // holds four entries. A single level is marked end.
                gravity = i == size - 1 ? "end" : "center";
                levelBeans.add(new CPLevelBean(jsonArray.getJSONObject(i), gravity));
            }
        }

    }


}
