/*
 * Top-level data of the mine page. parse hands member_power to the single MemberPowerBean and
 * fills the ore stack and tree lists through JSONHelper.parseArray with OreStackBean and TreeBean
 * elements. The three holders are final and created once, so the getters return the same instances
 * across parses.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;

public class MinePageData {
    private final MemberPowerBean memberPower = new MemberPowerBean();
    private final ArrayList<OreStackBean> oreStackList = new ArrayList<>();
    private final ArrayList<TreeBean> treeList = new ArrayList<>();

    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        memberPower.parse(object.getJSONObject("member_power"));
        JSONHelper.parseArray(oreStackList, true, object.getJSONArray("ore_stack_list"), OreStackBean.class);
        JSONHelper.parseArray(treeList, true, object.getJSONArray("tree_list"), TreeBean.class);
    }


    public ArrayList<TreeBean> getTreeList() {
        return treeList;
    }

    public ArrayList<OreStackBean> getOreStackList() {
        return oreStackList;
    }

    public MemberPowerBean getMemberPower() {
        return memberPower;
    }
}
