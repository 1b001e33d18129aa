/*
 * Builds one group of wheel slots from a JSON object. It reads the name, subtitle and select_num
 * fields and turns goods_list into a single ImageBean list. It decides from selected_indexs
 * whether the box counts as opened, then creates selectNum TigerTypeItemBean entries that all
 * share that image list. The remaining members are plain accessors.
 */
package com.allavio.bone.mall.view.openbox.tiger.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

public class TigerTypeBean {
    private String goodsTypeName;
    private String subtitle;
    private String boxSeries;
    private int selectNum;
    private boolean isOpenBoxed;
    private ArrayList<Integer> selectedIndexList;
    private ArrayList<TigerTypeItemBean> items;
    /**
     * isDouble and boxSeries are never set by the JSON constructor; they stay false and null until
     * their setters are called.
     */
    private boolean isDouble;
    private boolean isEndItem;

    public TigerTypeBean() {
    }

    public TigerTypeBean(JSONObject itemJson, boolean isOpneBoxCallback, boolean isEndItem) {
        // Only this constructor creates items; the no-argument constructor leaves it null until
        // setItems is called.
        this.items = new ArrayList<>();
        setEndItem(isEndItem);
        setGoodsTypeName(itemJson.getString("goods_type_name"));
        setSubtitle(itemJson.getString("subtitle"));
        setSelectNum(itemJson.getIntValue("select_num"));

        JSONArray selectedIndexJson = itemJson.getJSONArray("selected_indexs");
        if (null != selectedIndexJson && !selectedIndexJson.isEmpty()){
            this.selectedIndexList = JSON.parseObject(itemJson.getString("selected_indexs"), ArrayList.class);
        }

        //盲盒对应的item图片
        JSONArray imgJsonArray = itemJson.getJSONArray("goods_list");
        // Each goods_list entry yields one ImageBean from its img object, with the target object
        // parsed and attached; a missing or empty goods_list leaves this list empty.
        ArrayList<ImageBean> _imageBeans = new ArrayList<>();
        if (null != imgJsonArray && !imgJsonArray.isEmpty()) {
            int size = imgJsonArray.size();
            for (int i = 0; i < size; i++) {
                ImageBean imageBean = new ImageBean();
                JSONObject jsonObj = imgJsonArray.getJSONObject(i);
                imageBean.parserJson4(jsonObj.getJSONObject("img"));

                EpetTargetBean epetTargetBean = new EpetTargetBean();
                epetTargetBean.parse(jsonObj.getJSONObject("target"));
                imageBean.setTarget(epetTargetBean);
                _imageBeans.add(imageBean);
            }
        }

        // The box counts as opened only when selected_indexs has exactly selectNum entries. For
        // example, select_num 3 with [4, 0, 7] is opened, while [4, 0] is not, and then every item
        // is built closed. The local variable hides the field, so the setter below is what stores
        // it.
        boolean isOpenBoxed = null != selectedIndexList && !selectedIndexList.isEmpty();
        if (isOpenBoxed) {
            if (selectedIndexJson.size() == selectNum) isOpenBoxed = true;
            else isOpenBoxed = false;
        }
        setOpenBoxed(isOpenBoxed);

        // One item is built per selected slot, and a selectNum of 0 builds none. Only the last
        // item of an end group is marked: with selectNum 3 and isEndItem true, items 0 and 1 get
        // false and item 2 gets true.
        for (int i = 0; i < selectNum; i++) {
            TigerTypeItemBean typeItemBean = new TigerTypeItemBean();
            typeItemBean.setOpenBoxed(isOpenBoxed);
            typeItemBean.setOpenBoxCallback(isOpneBoxCallback);
            typeItemBean.setEndItem(isEndItem && i == selectNum - 1);
            if (isOpenBoxed) {
                // The i-th selected index picks a goods_list entry, whose color and num are copied
                // and whose index is stored as round; an index outside goods_list throws here.
                int index = selectedIndexList.get(i);
                JSONObject jsonObject = imgJsonArray.getJSONObject(index);
                typeItemBean.setColor(jsonObject.getString("color"));
                typeItemBean.setNum(jsonObject.getString("num"));
                typeItemBean.setRound(index);
            }
            // Every item receives the same list instance, so a change made through one item's
            // getImageBeans is seen by all of them.
            typeItemBean.setImageBeans(_imageBeans);
            this.items.add(typeItemBean);
        }
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public void setOpenBoxed(boolean openBoxed) {
        isOpenBoxed = openBoxed;
    }

    public void setSelectedIndexList(ArrayList<Integer> selectedIndexList) {
        this.selectedIndexList = selectedIndexList;
    }

    public void setItems(ArrayList<TigerTypeItemBean> items) {
        this.items = items;
    }

    public void setDouble(boolean aDouble) {
        isDouble = aDouble;
    }

    public void setEndItem(boolean endItem) {
        isEndItem = endItem;
    }

    public void setBoxSeries(String boxSeries) {
        this.boxSeries = boxSeries;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public boolean isOpenBoxed() {
        return isOpenBoxed;
    }

    public ArrayList<Integer> getSelectedIndexList() {
        return selectedIndexList;
    }

    public ArrayList<TigerTypeItemBean> getItems() {
        return items;
    }

    public boolean isDouble() {
        return isDouble;
    }

    public boolean isEndItem() {
        return isEndItem;
    }

    public String getBoxSeries() {
        return boxSeries;
    }
}
