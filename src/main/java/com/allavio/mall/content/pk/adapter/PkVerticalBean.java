/*
 * Holds one PK round: its id, its list of entries, and the index of the entry selected in the
 * horizontal pager. parse reads "round_id" and "list". It marks the bean checked when the round id
 * equals the one requested, and marks the first entry whose aid equals itemId as selected and
 * checked. Every parsed entry also gets its zero-based position and a "current/total" indicator.
 * PkVerticalAdapter reads the list and overwrites the selected index as pages change.
 */
package com.allavio.mall.content.pk.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;

import java.util.ArrayList;

public class PkVerticalBean extends BaseBean {

    private String roundId;

    private ArrayList<ConfrontationItemUserData> list;

    /**
     * Stays 0 when no entry matches the requested item id.
     */
    private int selectHorizontalItemPosition;

    public PkVerticalBean() {
    }

    public PkVerticalBean(JSONObject jsonObject) {
        // With null ids, neither the round nor any entry can match, so nothing is pre-checked.
        parse(jsonObject, null, null);
    }

	public PkVerticalBean(JSONObject jsonObject, String roundIdIn,String itemId) {
        parse(jsonObject, roundIdIn, itemId);
    }

    public void parse(JSONObject jsonObject, String roundIdIn,String itemId) {
        if (jsonObject == null) {
            return;
        }
        setRoundId(jsonObject.getString("round_id"));
        // A round id equal to the requested one sets the inherited check flag on the whole round.
        if (getRoundId().equals(roundIdIn)) {
            setCheck(true);
        }
        JSONArray list = jsonObject.getJSONArray("list");
        ArrayList<ConfrontationItemUserData> datas = new ArrayList<>();
        // A missing or empty "list" leaves the list field unchanged, null for a new bean.
        if (list != null && list.size() > 0) {
            int size = list.size();
            // Ensures that only the first entry with a matching aid is selected when aids repeat.
            boolean find=false;
            for (int index = 0; index < size; index++) {
                ConfrontationItemUserData confrontationItemUserData = new ConfrontationItemUserData();
                confrontationItemUserData.parse(list.getJSONObject(index));
                //有的时候需要滑动到指定的位置
                if (confrontationItemUserData.getAid().equals(itemId)&&!find) {
                    setSelectHorizontalItemPosition(index);
                    confrontationItemUserData.setCheck(true);
                    find=true;
                }
                confrontationItemUserData.setPosition(index);
                // Example: the second of three entries gets "2/3".
                confrontationItemUserData.setIndicator(String.format("%s/%s", index + 1, size));
                datas.add(confrontationItemUserData);
            }
            setList(datas);
        }
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public ArrayList<ConfrontationItemUserData> getList() {
        return list;
    }

    public void setList(ArrayList<ConfrontationItemUserData> list) {
        this.list = list;
    }

    /**
     * 当前选中的横向的position
     */
    public int getSelectHorizontalItemPosition() {
        return selectHorizontalItemPosition;
    }

    /**
     * 设置当前选中的横向的位置
     */
    public void setSelectHorizontalItemPosition(int selectHorizontalItemPosition) {
        this.selectHorizontalItemPosition = selectHorizontalItemPosition;
    }
}
